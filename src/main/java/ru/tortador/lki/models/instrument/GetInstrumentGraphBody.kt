/*
 * Request parameters for an instrument graph: instrument, date range, interval.
 */
package ru.tortador.lki.models.instrument

class GetInstrumentGraphBody(
    val instrumentId: String?,
    val startDate: String?,
    val endDate: String?,
    val interval: String?
)
