/*
 * Wraps a flat list of quotes, used as the data of the instant-quotes response.
 */
package ru.tortador.lki.models.quotes

import ru.tortador.lki.models.buy.Quote

class Quotes(
  val quotes: ArrayList<Quote>,
)
