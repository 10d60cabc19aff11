/*
 * Carries one instrument's exchange snapshot, with every field nullable, including prices,
 * agreements, statistics and trading flags. It derives the instrument's kind by passing the raw
 * instrumentType string through InstrumentTypeEnum.
 */
package ru.tortador.lki.models.instrument

import java.util.ArrayList

import ru.tortador.lki.models.ValueSymbol
import ru.tortador.lki.presentation.modules.buy.InstrumentTypeEnum

data class InstrumentExchangeInfo(
    val instrumentType: String?,
    val instrumentId: String?,
    val price: ValueSymbol?,
    val priceChange: ValueSymbol?,
    val priceChangePercent: ValueSymbol?,
    val agreements: ArrayList<InstrumentAgreement>?,
    val statistics: ArrayList<InstrumentStatistics>?,
    val requiredTesting: Boolean?,
    val lastTime: String?,
    val totalPercentage: ValueSymbol?,
    val totalQuantity: ValueSymbol?,
    val testCategory: Int?,
    val inFavorites: Boolean?,
    val tradingAvailable: Boolean?
) {
    /**
     * Recomputed on every call, not cached. Both isBondType and isIndexType go through it, so
     * whatever from returns for a null or unrecognised string decides their answers.
     */
    fun type() = InstrumentTypeEnum.Companion.from(instrumentType)

    fun isBondType() = type().isBond()

    fun isIndexType() = type().isIndex()
}
