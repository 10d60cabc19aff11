/*
 * Carries a nullable TradeOrderInstant as the data of a BrokerResponse subclass.
 */
package ru.tortador.lki.models.trade

import ru.tortador.lki.models.BrokerResponse

class GetOrderInstantResponse(
    val data: TradeOrderInstant?,
) : BrokerResponse()
