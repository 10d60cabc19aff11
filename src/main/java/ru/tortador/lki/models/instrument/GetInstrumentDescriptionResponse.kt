/*
 * Wraps a broker response around an optional InstrumentDescription; data has no default and must
 * always be passed.
 */
package ru.tortador.lki.models.instrument

import ru.tortador.lki.models.BrokerResponse

class GetInstrumentDescriptionResponse(
    val data: InstrumentDescription?
) : BrokerResponse()
