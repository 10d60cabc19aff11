/*
 * Response wrapper carrying the list of portfolios as data, which may be null.
 */
package ru.tortador.lki.models.portfolio

import ru.tortador.lki.models.BrokerResponse

class PortfolioResponse(
  val data: ArrayList<PortfolioList>?,
) : BrokerResponse()
