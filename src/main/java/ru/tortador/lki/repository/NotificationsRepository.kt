/*
 * Wraps BrokerAPI's notification read-status, history and unread-count calls, building the request
 * body objects from plain arguments and returning Retrofit responses untouched.
 */
package ru.tortador.lki.repository

import retrofit2.Response
import ru.tortador.lki.api.BrokerAPI
import ru.tortador.lki.models.notifications.GetNotificationHistoryBody
import ru.tortador.lki.models.notifications.GetNotificationHistoryResponse
import ru.tortador.lki.models.notifications.SendNotificationReadStatusBody
import ru.tortador.lki.models.notifications.SendNotificationReadStatusResponse

class NotificationsRepository(private val api: BrokerAPI) {
    /**
     * With no arguments this sends readAll = false and a null idList. Both values go into
     * SendNotificationReadStatusBody exactly as given, with no check that one of them is set.
     */
    suspend fun sendNotificationReadStatus(
        readAll: Boolean = false,
        idList: ArrayList<String>? = null
    ): Response<SendNotificationReadStatusResponse> {
        return api.sendNotificationReadStatus(SendNotificationReadStatusBody(readAll, idList))
    }

    /**
     * The cursor is wrapped in GetNotificationHistoryBody unchanged, and the default is used when
     * the caller passes none.
     */
    suspend fun getNotificationHistory(
        cursor: String = ""
    ): Response<GetNotificationHistoryResponse> {
        return api.getNotificationHistory(GetNotificationHistoryBody(cursor))
    }
    
    /**
     * Shares its response type with sendNotificationReadStatus, so both calls are parsed into
     * SendNotificationReadStatusResponse.
     */
    suspend fun getUnreadNotificationCount(): Response<SendNotificationReadStatusResponse> {
        return api.getUnreadNotificationCount()
    }
}
