/*
 * Response wrapper whose data holds the quote groups and may be null.
 */
package ru.tortador.lki.models.quotes

import ru.tortador.lki.models.BrokerResponse

class GetFullQuotesResponse(
  val data: QuoteGroups?,
) : BrokerResponse()
