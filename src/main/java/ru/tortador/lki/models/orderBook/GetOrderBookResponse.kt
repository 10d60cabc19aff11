/*
 * Order book reply extending BrokerResponse, where bids and asks are non-null lists while seccode,
 * secclass, currency and ts may be null.
 */
package ru.tortador.lki.models.orderBook

import java.util.ArrayList

import ru.tortador.lki.models.BrokerResponse

class GetOrderBookResponse(
    val seccode: String?,
    val secclass: String?,
    val currency: String?,
    val bids: ArrayList<Glass>,
    val asks: ArrayList<Glass>,
    val ts: String?
) : BrokerResponse()
