/*
 * A BrokerResponse whose data is a non-null NotifyData.
 */
package ru.tortador.lki.models.notify

import ru.tortador.lki.models.BrokerResponse

class NotifyResponse(
    val data: NotifyData
) : BrokerResponse()
