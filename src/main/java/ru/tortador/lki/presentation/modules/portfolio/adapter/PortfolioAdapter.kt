/*
 * Draws a portfolio list of story, group header, instrument and collapse rows, each through a
 * delegate registered under its type key that forwards clicks to the constructor callbacks. A
 * collapse click rebuilds the group's rows in the adapter and only then reports the new state to
 * the caller. Each group must be a header, its instrument rows, then a collapse row, with header
 * and collapse sharing one id.
 */
package ru.tortador.lki.presentation.modules.portfolio.adapter

import ru.tortador.lki.presentation.helper.adapters.multitype.AbstractMultiTypeAdapter
import ru.tortador.lki.presentation.helper.adapters.multitype.MultiTypeItem

class PortfolioAdapter(
    private val onCollapseClick: (itemId: String, isCollapsed: Boolean) -> Unit,
    private val onInstrumentClick: (itemId: String, icon: String) -> Unit,
    private val onOtcInfoClick: () -> Unit,
    private val onStoryClick: (position: Int) -> Unit,
) : AbstractMultiTypeAdapter<MultiTypeItem>() {

    /**
     * View type keys must match item types.
     */
    init {
        registerDelegate(TYPE_STORIES, StoriesDelegate { position -> onStoryClick(position) })
        registerDelegate(TYPE_HEADER, HeaderDelegate { onOtcInfoClick() })
        registerDelegate(TYPE_INSTRUMENT, InstrumentDelegate { itemId, icon -> onInstrumentClick(itemId, icon) })
        registerDelegate(TYPE_COLLAPSE, CollapseDelegate { itemId, isCollapsed ->
            handleExpandCollapse(itemId, isCollapsed)
        })
    }

    private fun handleExpandCollapse(itemId: String, isCollapsed: Boolean) {
        updateListState(itemId, isCollapsed)
        onCollapseClick(itemId, isCollapsed)
    }

    private fun updateListState(itemId: String, isCollapsed: Boolean) {
        // A mutable copy shadows the adapter's list and becomes the shown list only through
        // submitList.
        val currentList = currentList.toMutableList()

        val headerIndex = currentList.indexOfFirst { it.type == TYPE_HEADER && it.id == itemId }
        val collapseIndex =
            currentList.indexOfFirst { it.type == TYPE_COLLAPSE && it.id == itemId }

        // Both rows are needed because the instrument rows being replaced are exactly those
        // between them.
        if (headerIndex == -1 || collapseIndex == -1) {
            return
        }

        // Обновляем состояния
        (currentList[headerIndex] as? PortfolioHeaderItem)?.isCollapsed = isCollapsed
        currentList[collapseIndex] =
            (currentList[collapseIndex] as PortfolioCollapseItem).copy(isCollapsed = isCollapsed)

        // Вставляем или удаляем список инструментов
        (currentList[headerIndex] as? PortfolioHeaderItem)?.items?.let { list ->
            val trimmedItems = if (isCollapsed) list.take(3) else list

            // Удаляем старые инструменты (если есть)
            val firstItemIndex = headerIndex + 1
            // subList is end-exclusive: header 2 and collapse 6 clear rows 3 to 5, while a
            // collapse row right after the header gives 3 > 2 and clears nothing.
            val lastItemIndex = collapseIndex - 1
            if (firstItemIndex <= lastItemIndex) {
                currentList.subList(firstItemIndex, collapseIndex).clear()
            }

            // Добавляем новые (выборочно)
            currentList.addAll(firstItemIndex, trimmedItems)

            // Collapsing inserts only the first three items, so ten items become three rows;
            // expanding inserts all ten.
            submitList(currentList)
        }
    }
}
