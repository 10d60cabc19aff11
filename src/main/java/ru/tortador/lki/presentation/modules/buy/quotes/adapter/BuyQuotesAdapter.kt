/*
 * Turns a QuoteGroups value into one flat list of rows and submits it: advertised quotes first,
 * then, for each non-empty group, an optional title row followed by its instrument rows. The
 * groups are kept so that a title tap can rebuild or remove that group's instrument rows in the
 * current list without a new setData. Swipe, click and favorite callbacks come in through the
 * constructor and are handed to the delegates and items. handleExpandCollapse and updateFavorite
 * act on the list from the last setData, so setData has to run first.
 */
package ru.tortador.lki.presentation.modules.buy.quotes.adapter

import ru.tortador.lki.models.buy.Quote
import ru.tortador.lki.models.quotes.QuoteGroup
import ru.tortador.lki.models.quotes.QuoteGroups
import ru.tortador.lki.presentation.helper.adapters.multitype.AbstractMultiTypeAdapter
import ru.tortador.lki.presentation.helper.adapters.multitype.MultiTypeItem

/**
 * inFavorites sets which callback a favorite toggle uses (delete when true, add when false), and
 * isShowCollapseBtn is copied into every title row.
 */
class BuyQuotesAdapter(
    private val isShowCollapseBtn: Boolean,
    private val inFavorites: Boolean,
    private val addFavorite: (String) -> Unit,
    private val deleteFavorite: (String) -> Unit,
    private val swipeAsset: (Int) -> Unit,
    private val onQuoteClick: (Quote) -> Unit
) : AbstractMultiTypeAdapter<MultiTypeItem>() {

    /**
     * Kept from the last setData so that expanding a title can rebuild its rows; it is emptied by
     * clearData, after which expanding adds nothing and collapsing removes nothing.
     */
    private var quoteGroups: List<QuoteGroup> = emptyList()

    init {
        // The title and instrument types are also checked in
        // BuyQuotesMultiTypeItemMoveCallback.getSwipeDirs: titles can't be swiped, instruments can.
        registerDelegate(TYPE_TITLE, QuoteTitleDelegate(::handleExpandCollapse))
        registerDelegate(TYPE_INSTRUMENT, QuoteInstrumentDelegate(swipeAsset))
        registerDelegate(TYPE_ADVERTISE, QuoteAdvertiseDelegate())
    }

    /**
     * Example: one advertised quote and groups A (2 quotes) and B (0 quotes) give 4 rows: ad,
     * title A, two instruments. B is left out only if quoteGroupsIsNotEmpty filters it. With
     * isShowHeaders false there are no title rows, so nothing can be collapsed.
     */
    fun setData(data: QuoteGroups, isShowHeaders: Boolean = true) {
        quoteGroups = data.quoteGroups
        val newList = mutableListOf<MultiTypeItem>()

        // Add advertised instruments at top
        data.advertisedInstruments.forEach { quote ->
            newList.add(QuoteAdvertiseItem(quote, onQuoteClick))
        }

        // Add regular groups
        data.quoteGroupsIsNotEmpty.forEach { group ->
            if (isShowHeaders) newList.add(
                QuoteTitleItem(title = group.name, quotesCount = group.quotes.size, isShowCollapseBtn = isShowCollapseBtn)
            )
            group.quotes.forEach { quote ->
                newList.add(QuoteInstrumentItem(quote, onQuoteClick))
            }
        }

        submitList(newList)
    }

    /**
     * isCollapsed is the title's state before the tap. Example: a title at index 3 whose group has
     * 4 quotes inserts rows at 4–7 on expand, or removes up to 4 rows after index 3 on collapse,
     * stopping at the end of the list. Groups are matched by name, so with duplicate names the
     * first group is used.
     */
    private fun handleExpandCollapse(id: String, isCollapsed: Boolean) {
        val currentList = currentList.toMutableList()
        val index = currentList.indexOfFirst { it.id == id }
        if (index == -1) return

        val item = currentList.getOrNull(index) as? QuoteTitleItem ?: return
        val groupName = item.title

        if (isCollapsed) {
            // Expand - add items
            val quotesList = getQuotesForGroup(groupName)
            currentList.addAll(index + 1, quotesList)
            currentList[index] = item.copy(isCollapsed = false)
        } else {
            // Collapse - remove items
            val quotesCount = getQuotesCountForGroup(groupName)
            repeat(quotesCount) {
                if (index + 1 < currentList.size)
                    currentList.removeAt(index + 1)
            }
            currentList[index] = item.copy(isCollapsed = true)
        }

        submitList(currentList)
    }

    /**
     * Makes new item objects on each expand, with the current onQuoteClick.
     */
    private fun getQuotesForGroup(groupName: String): List<QuoteInstrumentItem> {
        return quoteGroups.find { it.name == groupName }?.quotes?.map {
            QuoteInstrumentItem(it, onQuoteClick)
        } ?: emptyList()
    }

    private fun getQuotesCountForGroup(groupName: String): Int {
        return quoteGroups.find { it.name == groupName }?.quotes?.size ?: 0
    }

    /**
     * Does nothing for non-instrument rows or a quote without instrumentId.
     */
    fun updateFavorite(position: Int) {
        getItemSafe(position)?.let {
            (it as? QuoteInstrumentItem)?.quote?.instrumentId?.let { id ->
                if (inFavorites) deleteFavorite(id) else addFavorite(id)
            }
        }
    }

    /**
     * Positions are clamped to the list first. Example: with 10 items, (-1, 15) scans 0..9. Only
     * instrument rows whose quote type is not primary are collected.
     */
    fun getVisibleIdQuotes(firstPos: Int, lastPos: Int): Set<String> {
        val visibleQuotes = mutableSetOf<String>()
        if (itemCount == 0) return visibleQuotes
        val safeFirstVisible = firstPos.coerceIn(0, itemCount - 1)
        val safeLastVisible = lastPos.coerceIn(0, itemCount - 1)
        for (position in safeFirstVisible..safeLastVisible) {
            val item = getItemSafe(position) as? QuoteInstrumentItem
            item?.quote?.let { quote ->
                quote.instrumentId?.let { id ->
                    val type = quote.type()
                    if (!type.isPrimary()) {
                        visibleQuotes.add(id)
                    }
                }
            }
        }
        return visibleQuotes
    }

    /**
     * The emptied groups keep later expand and collapse taps from touching stale data.
     */
    fun clearData() {
        quoteGroups = emptyList()
        resetFirstLoadFlag()
        submitList(emptyList())
    }

    /**
     * Changes each matching quote in place with updateValueSymbols (the first match by
     * isEqualsById), then notifies with a payload so bound rows can refresh just the price.
     */
    fun updateVisibleQuotes(newQuotes: List<Quote>) {
        val positions: MutableList<Int> = mutableListOf()
        currentList.forEachIndexed { index, item ->
            if (item is QuoteInstrumentItem) {
                newQuotes.firstOrNull { item.quote.isEqualsById(it) }?.let {
                    item.quote.updateValueSymbols(it)
                    positions.add(index)
                }
            }
        }
        positions.forEach { position ->
            notifyItemChanged(position, "price_update")
        }
    }
}
