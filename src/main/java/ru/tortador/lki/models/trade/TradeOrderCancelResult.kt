/*
 * Holds a nullable success flag and message for a cancellation.
 */
package ru.tortador.lki.models.trade

data class TradeOrderCancelResult(
    val success: Boolean?,
    val message: String?
)
