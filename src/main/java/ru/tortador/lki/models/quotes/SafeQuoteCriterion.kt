/*
 * A sort criterion with every field present; getOrderName returns the ascending or descending
 * label for a SortOrderType, and an empty string for Error.
 */
package ru.tortador.lki.models.quotes

import ru.tortador.lki.presentation.modules.buy.quotes.SortOrderType

data class SafeQuoteCriterion(
  val id: String,
  val name: String,
  val ascName: String,
  val descName: String,
) {
  fun getOrderName(type: SortOrderType): String =
    when (type) {
      SortOrderType.Asc -> ascName
      SortOrderType.Desc -> descName
      SortOrderType.Error -> ""
    }
}
