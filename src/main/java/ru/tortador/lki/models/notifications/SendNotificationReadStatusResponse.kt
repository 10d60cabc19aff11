/*
 * A BrokerResponse whose data is a nullable SendNotificationReadStatus.
 */
package ru.tortador.lki.models.notifications

import ru.tortador.lki.models.BrokerResponse

class SendNotificationReadStatusResponse(val data: SendNotificationReadStatus?) : BrokerResponse()
