/*
 * Carries a nullable TradeOrderScreen as the data of a BrokerResponse subclass.
 */
package ru.tortador.lki.models.trade

import ru.tortador.lki.models.BrokerResponse

class GetOrderScreenResponse(
    val data: TradeOrderScreen?,
) : BrokerResponse()
