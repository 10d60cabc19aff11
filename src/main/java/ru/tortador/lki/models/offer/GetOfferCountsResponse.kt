/*
 * A BrokerResponse whose data is a non-null OfferCounts value.
 */
package ru.tortador.lki.models.offer

import ru.tortador.lki.models.BrokerResponse

class GetOfferCountsResponse(val data: OfferCounts) : BrokerResponse()
