/*
 * Holds an agreement's balances and fee settings; getSymbol uses the balance's symbol, else the
 * fee's, else an empty string.
 */
package ru.tortador.lki.models.trade

import ru.tortador.lki.models.ValueSymbol

class TradeOrderAgreement(
    val id: String?,
    val code: String?,
    val moneyBalance: ValueSymbol?,
    val portfolioAmount: ValueSymbol?,
    val title: String?,
    var fee: TradeOrderFee?
) {
    fun getSymbol(): String = (moneyBalance?.symbol ?: fee?.symbol).orEmpty()
}
