/*
 * A named group of quotes, one entry inside QuoteGroups.
 */
package ru.tortador.lki.models.quotes

import ru.tortador.lki.models.buy.Quote

class QuoteGroup(
  val name: String,
  val quotes: ArrayList<Quote>,
)
