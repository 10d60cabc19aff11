/*
 * Models an instrument quote whose price and profit ValueSymbols can be refreshed in place from
 * another quote carrying the same instrument id.
 */
package ru.tortador.lki.models.buy

import ru.tortador.lki.models.ValueSymbol
import ru.tortador.lki.presentation.modules.buy.InstrumentTypeEnum

data class Quote(
    val instrumentId: String?,
    val instrumentType: String,
    val name: String? = null,
    val subTitle: String? = null,
    val iconUrl: String? = null,
    val requiresTesting: Boolean = false,
    val inPortfolio: Boolean = false,
    val inFavorites: Boolean = false,
    var price: ValueSymbol? = null,
    var profitInCurrency: ValueSymbol? = null,
    var profitInPercent: ValueSymbol? = null,
    val daysToClose: String? = null,
    val couponRate: ValueSymbol? = null,
    val maturityDate: String? = null,
    val tradingStart: String? = null,
    val bookingEnd: String? = null
) {
    fun type() = InstrumentTypeEnum.from(instrumentType)

    /**
     * Compares by instrumentId only, so two quotes that both have a null id count as equal.
     */
    fun isEqualsById(quote: Quote) = instrumentId == quote.instrumentId

    /**
     * Updates the existing ValueSymbol objects in place; where a field here is null, the safe call
     * skips it and it stays null.
     */
    fun updateValueSymbols(quote: Quote) {
        price?.updateValue(quote.price)
        profitInCurrency?.updateValue(quote.profitInCurrency)
        profitInPercent?.updateValue(quote.profitInPercent)
    }
}
