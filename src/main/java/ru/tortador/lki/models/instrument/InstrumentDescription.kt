/*
 * Broker reply describing an instrument, with statistics and an info link.
 */
package ru.tortador.lki.models.instrument

import java.util.ArrayList

import ru.tortador.lki.models.BrokerResponse
import ru.tortador.lki.presentation.modules.buy.InstrumentTypeEnum

data class InstrumentDescription(
    val instrumentType: String?,
    val instrumentId: String?,
    val name: String?,
    val subTitle: String?,
    val exchange: String?,
    val statistics: ArrayList<InstrumentFilter>?,
    val instrumentInfoUrl: String?
) : BrokerResponse() {
    /**
     * Converts instrumentType anew on each call, without caching the result.
     */
    fun type(): InstrumentTypeEnum = InstrumentTypeEnum.from(instrumentType)
    /**
     * Relies on type(), so it repeats that conversion.
     */
    fun isIndexType(): Boolean = type().isIndex()
}
