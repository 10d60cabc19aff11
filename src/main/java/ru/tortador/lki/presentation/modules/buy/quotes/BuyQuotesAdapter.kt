/*
 * Shows quote groups in a RecyclerView as title rows and instrument rows, held as TitleValueModel
 * entries in the list owned by AbstractTitleAdapter. In search mode, tapping a title row expands
 * or collapses its group by inserting the group's quotes, looked up in primaryList by title, or
 * removing them from the list. Value rows bind the icon, badges, price and profit. A price refresh
 * takes two calls in order: getVisibleIdQuotes records the visible range and returns its ids, then
 * updateVisibleQuotes patches the quotes in that range and notifies it with a payload. Favorite
 * and swipe actions go back to the caller through the constructor callbacks.
 */
package ru.tortador.lki.presentation.modules.buy.quotes

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import ru.tortador.lki.R
import ru.tortador.lki.databinding.ItemInstrumentBinding
import ru.tortador.lki.databinding.ItemTitleGrayExpandableBinding
import ru.tortador.lki.models.buy.Quote
import ru.tortador.lki.models.buy.QuoteTitle
import ru.tortador.lki.models.quotes.QuoteGroup
import ru.tortador.lki.presentation.helper.adapters.AbstractTitleAdapter
import ru.tortador.lki.presentation.helper.adapters.TitleValueModel

class BuyQuotesAdapter(
    val isFavoriteChips: Boolean,
    val isSearch: Boolean,
    list: List<TitleValueModel<QuoteTitle>>,
    private val addFavorite: (tag: String) -> Unit,
    private val deleteFavorite: (tag: String) -> Unit,
    private val swipeAsset: (position: Int) -> Unit,
    private val favAction: ((QuoteTitle) -> Unit)? = null
) : AbstractTitleAdapter<QuoteTitle>(list) {

    /**
     * Source of group contents for expandGroup, matched by QuoteGroup.name against the title row's
     * title; a title with no match inserts nothing.
     */
    var primaryList: ArrayList<QuoteGroup> = arrayListOf()

    /**
     * Range last passed to getVisibleIdQuotes, stored without clamping; while it is -1,
     * updateVisibleQuotes returns without doing anything.
     */
    private var firstVisiblePosition: Int = -1
    private var lastVisiblePosition: Int = -1

    override fun getTitleBinding(parent: ViewGroup): ItemTitleGrayExpandableBinding =
        ItemTitleGrayExpandableBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    override fun getValueBinding(parent: ViewGroup): ItemInstrumentBinding =
        ItemInstrumentBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    override fun bindTitleItem(
        binding: ViewBinding,
        holder: RecyclerView.ViewHolder,
        position: Int,
        item: TitleValueModel.Title<QuoteTitle>
    ) {
        binding as ItemTitleGrayExpandableBinding
        binding.title.text = item.title
        binding.description.text = item.value?.size.toString()

        // Outside search, headers are static: no toggle button, no count and no click listener.
        if (!isSearch) {
            binding.hideButton.visibility = View.GONE
            binding.description.visibility = View.GONE
        } else {
            // The count shows only while collapsed, so the user sees how many rows are hidden.
            when {
                item.isCollapsed -> {
                    binding.hideButton.setImageResource(R.drawable.ic_closed_dark)
                    binding.description.visibility = View.VISIBLE
                }
                else -> {
                    binding.hideButton.setImageResource(R.drawable.ic_opened_dark)
                    binding.description.visibility = View.GONE
                }
            }

            // The listener reads isCollapsed and layoutPosition at click time, because expanding
            // or collapsing other groups shifts header positions after bind.
            binding.hideButton.setOnClickListener {
                when {
                    item.isCollapsed -> {
                        binding.hideButton.setImageResource(R.drawable.ic_opened_dark)
                        binding.description.visibility = View.GONE
                        expandGroup(holder.layoutPosition)
                    }
                    else -> {
                        binding.hideButton.setImageResource(R.drawable.ic_closed_dark)
                        binding.description.visibility = View.VISIBLE
                        collapseGroup(holder.layoutPosition)
                    }
                }
            }
        }
    }

    override fun bindValueItem(
        binding: ViewBinding,
        holder: RecyclerView.ViewHolder,
        position: Int,
        item: TitleValueModel.Value<QuoteTitle>
    ) {
        binding as ItemInstrumentBinding

        // Rows whose value is null ignore the click.
        binding.container.setOnClickListener {
            item.value?.let { item.clickListener.invoke(it) }
        }
        item.value?.quote?.let { quote ->
            binding.apply {
                icon.load(quote.iconUrl, quote.name)
                // Primary quotes show the primary marker instead of the favorite star, and they
                // get no more button or swipe listeners.
                star.isVisible = quote.inFavorites && !quote.type().isPrimary()
                primary.isVisible = quote.type().isPrimary()
                setText(name, quote.name)
                setText(textGray, quote.subTitle)
                setText(textBlack, quote.price?.spaceValueSymbolPercent())

                // Saves the view's original colors in its tag on first bind, so a recycled view
                // that was turned green for a primary quote gets its default color back when it
                // next shows a non-primary quote.
                if (textBlack.tag == null) textBlack.tag = textBlack.textColors
                if (quote.type().isPrimary())
                    textBlack.setTextColor(textBlack.context.getColor(R.color.text_green))
                else (textBlack.tag as? ColorStateList)?.let { textBlack.setTextColor(it) }

                name.isSelected = true
                showProfit(quote)

                iconPinkPortfolio.isGone = !quote.inPortfolio
                iconGrayTest.isGone = !quote.requiresTesting
                more.isGone = quote.type().isPrimary()
                if (!quote.type().isPrimary()) {
                    more.setOnClickListener {
                        // Uses adapterPosition at click time, so the callback gets the row's
                        // current index even after groups were expanded above it.
                        swipeAsset.invoke(holder.adapterPosition)
                    }
                    rightView.setOnClickListener {
                        swipeAsset.invoke(holder.adapterPosition)
                    }
                }
            }
        }
    }

    /**
     * Refreshes only price, subtitle and profit, or days-to-close for primary quotes; icon, badges
     * and listeners stay as bindValueItem set them.
     */
    override fun updateValueItem(
        binding: ViewBinding,
        holder: RecyclerView.ViewHolder,
        position: Int,
        item: TitleValueModel.Value<QuoteTitle>
    ) {
        binding as ItemInstrumentBinding
        item.value?.quote?.let { quote ->
            binding.apply {
                setText(textGray, quote.subTitle)
                setText(textBlack, quote.price?.spaceValueSymbolPercent())
                name.isSelected = true
                showProfit(quote)
            }
        }
    }

    /**
     * position indexes the adapter list. isFavoriteChips picks the callback: in the favorites view
     * it deletes, otherwise it adds. Rows without a quote or instrumentId do nothing.
     */
    fun updateFavorite(position: Int) {
        val instruments = list[position]

        instruments.value?.quote?.instrumentId?.let {
            if (isFavoriteChips) deleteFavorite.invoke(it)
            else addFavorite.invoke(it)
        }
    }

    /**
     * Null or empty text hides the view, so a missing field takes no space instead of leaving a
     * blank line.
     */
    fun setText(view: TextView, text: String?) {
        if (text.isNullOrEmpty()) view.visibility = View.GONE
        else {
            view.text = text
            view.visibility = View.VISIBLE
        }
    }

    /**
     * Stores the raw range for updateVisibleQuotes, then clamps its own copy to the list bounds.
     * For example, with 5 rows the range -2..10 becomes 0..4. Collects ids only from non-primary
     * value rows, and the set drops duplicates.
     */
    fun getVisibleIdQuotes(
        firstVisiblePosition: Int,
        lastVisiblePosition: Int
    ): Set<String> {
        this.firstVisiblePosition = firstVisiblePosition
        this.lastVisiblePosition = lastVisiblePosition
        val ids = mutableSetOf<String>()

        if (list.isEmpty()) return ids

        val start = firstVisiblePosition.coerceIn(0, list.size - 1)
        val end = lastVisiblePosition.coerceIn(0, list.size - 1)
        if (start > end) return ids

        for (pos in start..end) {
            val item = list.getOrNull(pos) ?: continue
            if (item.isValue) {
                val quote = item.value?.quote
                if (quote != null && !quote.type().isPrimary()) {
                    quote.instrumentId?.let { ids.add(it) }
                }
            }
        }
        return ids
    }

    fun updateVisibleQuotes(
        newQuotes: List<QuoteTitle>
    ) {
        // Checks the stored unclamped range, so a range that ran past the list (last 10 with 5
        // rows), or a call made before getVisibleIdQuotes, skips the refresh entirely.
        if (firstVisiblePosition < 0 || lastVisiblePosition >= list.size || lastVisiblePosition < 0)
            return

        if (firstVisiblePosition <= lastVisiblePosition) {
            for (i in firstVisiblePosition..lastVisiblePosition) {
                // Title rows and rows without a quote are skipped.
                val item = list[i].value?.quote ?: continue

                // Matches by id through isEqualsById, and the first match wins. Quotes missing
                // from newQuotes keep their old values.
                val updItem = newQuotes.find {
                    it.quote?.let { quote ->
                        item.isEqualsById(quote)
                    } == true
                }

                // Changes the existing quote object in place, so the row entry in list stays the
                // same.
                updItem?.quote?.let { item.updateValueSymbols(it) }
            }
        }

        // Notifies the whole stored range with payload true, title rows included. The count is
        // last - first + 1, so 3..7 gives 5 items.
        notifyItemRangeChanged(
            firstVisiblePosition,
            lastVisiblePosition - firstVisiblePosition + 1,
            true
        )
    }

    /** Profit, or days-to-close for a primary quote; a bond shows its percent without the icon. */
    private fun ItemInstrumentBinding.showProfit(quote: Quote) {
        // The currency icon shows only for the plain profit case.
        textGreen.setShowIcon(!quote.type().isBond() && !quote.type().isPrimary())
        if (quote.type().isPrimary()) {
            textGreen.setOnlyText(quote.daysToClose.orEmpty())
        } else if (quote.type().isBond()) {
            quote.profitInPercent?.let {
                textGreen.setNoAbs(it)
            }
        } else textGreen.set(quote.profitInCurrency, quote.profitInPercent)
    }

    /**
     * position is the header's layout position. Each inserted row gets a click action that passes
     * its quote to favAction. The rows go directly after the header, and the flag is flipped so
     * the next click collapses the group.
     */
    private fun expandGroup(position: Int) {
        val name = list[position].title
        val group = primaryList.find { it.name == name }
        val groupList = mutableListOf<TitleValueModel<QuoteTitle>>()
        group?.quoteTitle?.forEach { quoteTitle ->
            groupList.add(TitleValueModel.Value(quoteTitle) { favAction?.invoke(quoteTitle) })
        }

        list.addAll(position + 1, groupList)
        notifyItemRangeInserted(position + 1, groupList.size)
        list[position].isCollapsed = false
    }

    private fun collapseGroup(position: Int) {
        // Removes as many rows as the header's value size, which is the count shown in its
        // description, and expects those rows to follow the header directly. For example, a header
        // at 2 with 4 quotes removes rows 3..6. A null value removes nothing.
        val child = list[position].value?.size ?: 0
        list.subList(position + 1, position + 1 + child).clear()
        notifyItemRangeRemoved(position + 1, child)
        list[position].isCollapsed = true
    }
}
