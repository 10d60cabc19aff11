/*
 * Holds one agreement's figures for an instrument: three text fields plus nine nullable
 * ValueSymbol values.
 */
package ru.tortador.lki.models.instrument

import ru.tortador.lki.models.ValueSymbol

/**
 * As a data class, equals, hashCode and copy cover all twelve fields.
 */
data class InstrumentAgreement(
    val title: String?,
    val agreement: String?,
    val currency: String?,
    val quotePriceChange: ValueSymbol?,
    val quotePriceChangePercent: ValueSymbol?,
    val quantity: ValueSymbol?,
    val cost: ValueSymbol?,
    val purchase: ValueSymbol?,
    val profit: ValueSymbol?,
    val profitPercent: ValueSymbol?,
    val percentage: ValueSymbol?,
    val totalDeposit: ValueSymbol?
)
