package ru.tortador.lki.models.trade

/**
 * Результат запроса ордера на покупку/продажу
 *
 * @property result Результат
 */
data class TradeOrderSubmitData(
    val result: TradeOrderSubmitResult?
)
