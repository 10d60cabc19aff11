/*
 * Carries one mutable, nullable trade id that defaults to null.
 */
package ru.tortador.lki.models.trade

class TradeIdBody(
    var id: String? = null
)
