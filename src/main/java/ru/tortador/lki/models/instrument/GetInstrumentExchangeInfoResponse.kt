/*
 * Broker reply carrying an optional InstrumentExchangeInfo payload in data.
 */
package ru.tortador.lki.models.instrument

import ru.tortador.lki.models.BrokerResponse

class GetInstrumentExchangeInfoResponse(val data: InstrumentExchangeInfo?) : BrokerResponse()
