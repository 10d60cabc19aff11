/*
 * Broker reply whose data is a nullable list of number rows.
 */
package ru.tortador.lki.models.instrument

import java.util.ArrayList

import ru.tortador.lki.models.BrokerResponse

class GetInstrumentGraphResponse(val data: ArrayList<ArrayList<Number>>?) : BrokerResponse()
