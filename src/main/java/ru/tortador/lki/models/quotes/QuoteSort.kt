/*
 * Sort settings with nullable fields; toSafeOrNull gives a SafeQuoteSort only if every criterion
 * converts, the order maps to Asc or Desc, and the selected id names a criterion.
 */
package ru.tortador.lki.models.quotes

import ru.tortador.lki.presentation.modules.buy.quotes.SortOrderType

class QuoteSort(
  val criteria: ArrayList<QuoteCriterion>?,
  val selectedCriterion: String?,
  val selectedOrder: String?,
) {
  fun toSafeOrNull(): SafeQuoteSort? {
    if (this.criteria != null) {
      val criteria: List<SafeQuoteCriterion> =
        this.criteria.mapNotNull { it.toSafeOrNull() }
      if (this.selectedCriterion == null) return null
      val selectedCriterion = this.selectedCriterion
      val selectedOrder = SortOrderType.get(this.selectedOrder)
      // If one of three criteria fails to convert, two remain, so the sizes differ and the whole
      // sort becomes null.
      return if (criteria.size != this.criteria.size) null
      else if (selectedOrder == SortOrderType.Error) null
      else if (criteria.any { it.id == selectedCriterion })
        SafeQuoteSort(criteria, selectedCriterion, selectedOrder)
      else null
    } else return null
  }
}
