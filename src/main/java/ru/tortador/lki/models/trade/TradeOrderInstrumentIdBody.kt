package ru.tortador.lki.models.trade

/**
 * Запрос с идентификатором инструмента
 *
 * @property instrumentId идентификатор инструмента
 */
class TradeOrderInstrumentIdBody(
    val instrumentId: String?
)
