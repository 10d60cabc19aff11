/*
 * Carries one mutable, nullable order id that defaults to null.
 */
package ru.tortador.lki.models.trade

class TradeOrderIdBody(
    var orderId: String? = null
)
