/*
 * A BrokerResponse whose data is a non-null OfferDetails value.
 */
package ru.tortador.lki.models.offer

import ru.tortador.lki.models.BrokerResponse

class GetOfferDetailResponse(
    val data: OfferDetails
) : BrokerResponse()
