/*
 * Extends BrokerResponse with a nullable DataExchangePoBond payload held in data.
 */
package ru.tortador.lki.models.instrument

import ru.tortador.lki.models.BrokerResponse

class PostExchangePoInfoResponse(
    val data: DataExchangePoBond?
) : BrokerResponse()
