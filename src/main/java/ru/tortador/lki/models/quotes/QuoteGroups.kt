/*
 * Holds advertised instruments, quote groups and optional sort settings; quoteGroupsIsNotEmpty is
 * recomputed on each read and keeps only groups with quotes.
 */
package ru.tortador.lki.models.quotes

import ru.tortador.lki.models.buy.Quote

class QuoteGroups(
  val advertisedInstruments: ArrayList<Quote>,
  val quoteGroups: ArrayList<QuoteGroup>,
  val sort: QuoteSort?,
) {
  val quoteGroupsIsNotEmpty: List<QuoteGroup>
    get() = quoteGroups.filter { it.quotes.isNotEmpty() }
}
