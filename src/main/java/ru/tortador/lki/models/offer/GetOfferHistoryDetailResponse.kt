/*
 * A BrokerResponse whose data is a non-null OfferHistoryDetails value.
 */
package ru.tortador.lki.models.offer

import ru.tortador.lki.models.BrokerResponse

class GetOfferHistoryDetailResponse(val data: OfferHistoryDetails): BrokerResponse()
