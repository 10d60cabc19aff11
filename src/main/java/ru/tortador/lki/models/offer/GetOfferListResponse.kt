/*
 * A BrokerResponse whose data is a nullable list of Offer items.
 */
package ru.tortador.lki.models.offer

import java.util.ArrayList

import ru.tortador.lki.models.BrokerResponse

class GetOfferListResponse(val data: ArrayList<Offer>?) : BrokerResponse()
