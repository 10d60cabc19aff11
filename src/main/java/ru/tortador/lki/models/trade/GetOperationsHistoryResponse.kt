/*
 * Wraps operation history data in a BrokerResponse subclass; data may be null.
 */
package ru.tortador.lki.models.trade

import ru.tortador.lki.models.BrokerResponse

class GetOperationsHistoryResponse(
    val data: HistoryData?,
) : BrokerResponse()
