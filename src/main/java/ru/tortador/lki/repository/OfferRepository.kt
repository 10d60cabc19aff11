/*
 * Delegates offer listing, details, view marking and submission to BrokerAPI. Every method is an
 * expression body, so each return type is whatever the matching BrokerAPI method declares.
 */
package ru.tortador.lki.repository

import ru.tortador.lki.api.BrokerAPI
import ru.tortador.lki.models.offer.MarkViewedOfferBody
import ru.tortador.lki.models.offer.SubmitOfferBody
import java.math.BigInteger

class OfferRepository(private val api: BrokerAPI) {

    suspend fun getOfferCounts() =
        api.getOfferCounts()

    suspend fun getOfferList() =
        api.getOfferList()
    
    suspend fun getOfferHistoryList() =
        api.getOfferHistoryList()

    suspend fun getOfferDetail(offerId: String) =
        api.getOfferDetail(offerId)
    
    suspend fun getOfferHistoryDetail(offerId: String) =
        api.getOfferHistoryDetail(offerId)
    
    /**
     * A single offer id is sent as a one-element list, for example "42" becomes
     * MarkViewedOfferBody(["42"]).
     */
    suspend fun markViewed(offerId: String) =
        api.markViewed(MarkViewedOfferBody(listOf(offerId)))
    
	suspend fun getOfferBuyFormDetail(offerId: String) =
        api.getOfferBuyFormDetailDetail(offerId)

    /**
     * The three arguments go into SubmitOfferBody in the same order, and the BigInteger quantity
     * is passed with no range or sign check.
     */
    suspend fun submitOffer(
        ownerSecurityId: String,
        optionNumber: String,
        quantity: BigInteger,
    ) =
        api.submitOffer(SubmitOfferBody(ownerSecurityId, optionNumber, quantity))
}
