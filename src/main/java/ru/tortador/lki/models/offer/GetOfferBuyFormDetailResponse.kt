/*
 * A BrokerResponse whose data is a non-null OfferBuyFormDetails.
 */
package ru.tortador.lki.models.offer

import ru.tortador.lki.models.BrokerResponse

class GetOfferBuyFormDetailResponse(val data: OfferBuyFormDetails) : BrokerResponse()
