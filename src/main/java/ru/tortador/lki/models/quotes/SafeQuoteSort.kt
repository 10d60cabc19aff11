/*
 * Bundles the sort criteria with the selected criterion id and the order direction.
 */
package ru.tortador.lki.models.quotes

import ru.tortador.lki.presentation.modules.buy.quotes.SortOrderType

data class SafeQuoteSort(
    val criteria: List<SafeQuoteCriterion>,
    val selectedCriterionId: String,
    val selectedOrderType: SortOrderType
) {
    /**
     * Returns the first criterion whose id matches, or null when none does.
     */
    fun getCriterion(id: String): SafeQuoteCriterion? = criteria.firstOrNull {
        it.id == id
    }
}
