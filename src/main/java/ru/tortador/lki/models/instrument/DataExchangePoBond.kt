/*
 * Describes one traded instrument: identifiers, name and icon; coupon, face value, price and lot
 * size as ValueSymbol values; trading, booking and maturity dates as strings; testing
 * requirements; and attachments. Only name, tradeCurrency, maturityDate, couponPeriod, isin and
 * instrumentType are non-null. type() maps the raw instrumentType string to InstrumentTypeEnum.
 */
package ru.tortador.lki.models.instrument

import java.util.ArrayList

import ru.tortador.lki.models.ValueSymbol
import ru.tortador.lki.presentation.modules.buy.InstrumentTypeEnum

data class DataExchangePoBond(
    val instrumentId: String?,
    val name: String,
    val iconUrl: String?,
    val couponValue: ValueSymbol?,
    val couponValueEx: ValueSymbol?,
    val couponRate: ValueSymbol?,
    val faceValue: ValueSymbol?,
    val price: ValueSymbol?,
    val tradeCurrency: String,
    val maturityDate: String,
    val couponPeriod: String,
    val isin: String,
    val lotSize: ValueSymbol?,
    val tradingStart: String?,
    val minValue: ValueSymbol?,
    val bookingEnd: String?,
    val accruedInterest: ValueSymbol?,
    val requiredTesting: Boolean?,
    val testCategory: Int?,
    val instrumentType: String,
    val attachments: ArrayList<Attachment>?,

    val instrumentInfoUrl: String?,
    val payBackDate: String?
) {
    /**
     * Converts on every call; equality and copy() still work on the stored raw string.
     */
    fun type(): InstrumentTypeEnum = InstrumentTypeEnum.from(instrumentType)
}
