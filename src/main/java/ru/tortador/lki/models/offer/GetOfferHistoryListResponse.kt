/*
 * A BrokerResponse whose data is a non-null OfferHistoryData value.
 */
package ru.tortador.lki.models.offer

import ru.tortador.lki.models.BrokerResponse

class GetOfferHistoryListResponse(val data: OfferHistoryData) : BrokerResponse()
