package ru.tortador.lki.models.trade

import ru.tortador.lki.models.BrokerResponse

/**
 * Ответ метода TradingHistoryOrderCard
 *
 * @property data Содержит сведения о сделке
 */
data class TradingHistoryOrderCardResponse(
    val data: OrderCard
) : BrokerResponse()
