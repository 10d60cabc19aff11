/*
 * A BrokerResponse whose data is a nullable NotificationHistory.
 */
package ru.tortador.lki.models.notifications

import ru.tortador.lki.models.BrokerResponse

class GetNotificationHistoryResponse(val data: NotificationHistory?) : BrokerResponse()
