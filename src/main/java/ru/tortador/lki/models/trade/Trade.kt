/*
 * Holds a single trade record's identifier, amounts and timestamp, every field nullable.
 */
package ru.tortador.lki.models.trade

import ru.tortador.lki.models.ValueSymbol

data class Trade(
    val tradeId: String?,
    val quantity: ValueSymbol?,
    val total: ValueSymbol?,
    val price: ValueSymbol?,
    val tradeDateTime: String?
)
