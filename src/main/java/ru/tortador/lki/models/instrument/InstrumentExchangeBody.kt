/*
 * Request body for exchange info; statisticKeys may be omitted, defaulting to null.
 */
package ru.tortador.lki.models.instrument

class InstrumentExchangeBody(
    val instrumentId: String?,
    val statisticKeys: List<String>? = null,
)
