/*
 * Extends BrokerResponse with the nullable cancellation data it carries.
 */
package ru.tortador.lki.models.trade

import ru.tortador.lki.models.BrokerResponse

class TradeOrderCancelResponse(
    val data: TradeOrderCancelData?
) : BrokerResponse()
