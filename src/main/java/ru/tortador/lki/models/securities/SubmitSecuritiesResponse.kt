/*
 * Wraps SubmitSecuritiesData in a BrokerResponse and defaults to an empty data instance.
 */
package ru.tortador.lki.models.securities

import ru.tortador.lki.models.BrokerResponse

class SubmitSecuritiesResponse(
    val data: SubmitSecuritiesData = SubmitSecuritiesData()
) : BrokerResponse()
