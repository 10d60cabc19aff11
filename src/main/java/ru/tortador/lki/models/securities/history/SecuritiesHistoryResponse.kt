/*
 * Wraps the securities history list in a broker response, with empty data by default.
 */
package ru.tortador.lki.models.securities.history

import ru.tortador.lki.models.BrokerResponse

class SecuritiesHistoryResponse(
    val data: SecuritiesHistoryData = SecuritiesHistoryData()
) : BrokerResponse()
