/*
 * Holds one portfolio view's totals and asset groups and rotates through its titles: title reads
 * the entry at the current index, and nextTitle moves that index forward.
 */
package ru.tortador.lki.models.portfolio

import ru.tortador.lki.models.ValueSymbol

data class PortfolioList(
  val type: String?,
  val groupBy: String?,
  val clientCode: String?,
  val subTitle: String?,
  val total: ValueSymbol?,
  val profit: ValueSymbol?,
  val profitPercent: ValueSymbol?,
  val currency: String?,
  val groups: ArrayList<ParentAssetsGroup>?,
  val allowGroupByCurrency: Boolean?,
  val titles: ArrayList<String>?,
) {
  /**
   * Declared in the class body, so it is left out of equals, and copy starts it again at zero.
   */
  private var titleIndex = 0

  val title: String
    get() = if (titles.isNullOrEmpty()) {
      ""
    } else {
      titles[titleIndex]
    }

  /**
   * Wraps past the end, so with three titles repeated calls return titles 1, 2 and 0; with no
   * titles it returns an empty string.
   */
  fun nextTitle(): String {
    if (titles.isNullOrEmpty().not()) {
      titleIndex++
      if (titles!!.size <= titleIndex) {
        titleIndex = 0
      }
    }
    return title
  }
}
