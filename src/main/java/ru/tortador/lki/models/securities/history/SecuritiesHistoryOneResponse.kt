/*
 * Wraps one transfer's detailed data in the common broker response type.
 */
package ru.tortador.lki.models.securities.history

import ru.tortador.lki.models.BrokerResponse

class SecuritiesHistoryOneResponse(val data: SecuritiesHistoryOneData) : BrokerResponse()
