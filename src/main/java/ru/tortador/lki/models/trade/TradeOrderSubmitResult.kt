package ru.tortador.lki.models.trade

/**
 * Результат запроса ордера на покупку/продажу
 *
 * @param success Признак успеха
 * @param message Текст ошибки
 */
data class TradeOrderSubmitResult(
    val success: Boolean?,
    val message: String?
)
