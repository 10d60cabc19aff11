/*
 * Holds historic orders with their sort options, and builds a SafeQuoteSort from those options
 * only when every part is present and consistent.
 */
package ru.tortador.lki.models.trade

import ru.tortador.lki.models.quotes.SafeQuoteSort
import ru.tortador.lki.presentation.modules.buy.quotes.SortOrderType

data class HistoryData(
    val historicOrders: ArrayList<Operation>?,
    val availableSortCriteria: ArrayList<SortCriteria>?,
    val selectedSortCriterion: String?,
    val selectedSortDirection: String?
) {
    fun toSafeOrNull(): SafeQuoteSort? {
        val sortCriteria = availableSortCriteria?.mapNotNull { it.toSafeOrNull() } ?: return null
        val sortCriterion = selectedSortCriterion ?: return null
        val sortDirection = SortOrderType.get(selectedSortDirection)
        // A criterion that fails conversion shrinks the list: three criteria with one failing give
        // two, so the whole result is rejected.
        if (sortCriteria.size != availableSortCriteria?.size) return null
        if (sortDirection == SortOrderType.Error) return null

        // The selected criterion must match a converted criterion's id.
        return if (sortCriteria.any { it.id == sortCriterion }) {
            SafeQuoteSort(sortCriteria, sortCriterion, sortDirection)
        } else {
            null
        }
    }
}
