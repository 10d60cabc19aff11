/*
 * Forwards instrument requests to the broker API: exchange info, description, offering info, price
 * graph and offering document downloads. The download methods swallow any exception and return
 * null, so callers treat null as a failed download.
 */
package ru.tortador.lki.repository

import okhttp3.ResponseBody
import ru.tortador.lki.api.BrokerAPI
import ru.tortador.lki.models.instrument.GetInstrumentGraphBody
import ru.tortador.lki.models.instrument.InstrumentExchangeBody

class InstrumentRepository(
    private val api: BrokerAPI
) {

    suspend fun getInstrumentExchangeInfo(body: InstrumentExchangeBody) = api.getInstrumentExchangeInfo(body)

    suspend fun getInstrumentDescription(instrumentId: String) = api.getInstrumentDescription(instrumentId)

    /**
     * The single id is wrapped in an InstrumentExchangeBody before posting.
     */
    suspend fun postInstrumentExchangePoInfo(instrumentId: String) = api.postInstrumentExchangePoInfo(
        InstrumentExchangeBody(instrumentId)
    )

    /**
     * A null result means either the call threw or the API returned no body, and callers cannot
     * tell which.
     */
    suspend fun downloadOfferingCircular(instrumentId: String): ResponseBody? = try {
        api.downloadOfferingCircular(instrumentId)
    } catch (e: Exception) {
        null
    }

    /**
     * Follows the same rule as downloadOfferingCircular: any exception thrown by the call becomes
     * null.
     */
    suspend fun downloadOfferingAttachment(attachmentID: String): ResponseBody? = try {
        api.downloadOfferingAttachment(attachmentID)
    } catch (e: Exception) {
        null
    }

    /**
     * The four values are packed into a GetInstrumentGraphBody in this order. They pass through as
     * strings, with no parsing or range checks here.
     */
    suspend fun getGraph(
        instrumentId: String,
        startDate: String,
        endDate: String,
        interval: String
    ) = api.getInstrumentGraph(GetInstrumentGraphBody(instrumentId, startDate, endDate, interval))
}
