/*
 * Response wrapper whose data holds a flat list of quotes.
 */
package ru.tortador.lki.models.quotes

import ru.tortador.lki.models.BrokerResponse

class GetInstantQuotesResponse(
  val data: Quotes,
) : BrokerResponse()
