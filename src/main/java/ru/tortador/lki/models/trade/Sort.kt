/*
 * Holds the chosen sort criterion and a direction that directionRevert flips in place.
 */
package ru.tortador.lki.models.trade

import ru.tortador.lki.presentation.modules.buy.quotes.SortOrderType

data class Sort(
    var selectedSortCriterion: String,
    var selectedSortDirection: SortOrderType
) {

    fun directionRevert() {
        selectedSortDirection = selectedSortDirection.revert()
    }

}
