/*
 * Broker response carrying submission data, with an empty data object when none is given.
 */
package ru.tortador.lki.models.securities.transfer

import ru.tortador.lki.models.BrokerResponse

class SubmitSecuritiesTransferResponse(
    val data: SubmitSecuritiesTransferData = SubmitSecuritiesTransferData()
) : BrokerResponse()
