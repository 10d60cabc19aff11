/*
 * Response model wrapping a nullable list of CurrencyList entries in data.
 */
package ru.tortador.lki.models

import java.util.ArrayList

class CurrencyResponse(val data: ArrayList<CurrencyList>?) : BrokerResponse()
