/*
 * Wraps the nullable result returned for an order cancellation.
 */
package ru.tortador.lki.models.trade

data class TradeOrderCancelData(
    val result: TradeOrderCancelResult?
)
