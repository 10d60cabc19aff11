package ru.tortador.lki.models.trade

import ru.tortador.lki.models.BrokerResponse

/**
 * Ответ на запрос ордера на покупку/продажу
 *
 * @property data Поле с данными запроса
 */
class TradeOrderSubmitResponse(
    val data: TradeOrderSubmitData?
) : BrokerResponse()
