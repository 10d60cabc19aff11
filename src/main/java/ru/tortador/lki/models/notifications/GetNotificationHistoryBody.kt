/*
 * Request body holding one optional cursor string, null unless the caller passes one.
 */
package ru.tortador.lki.models.notifications

class GetNotificationHistoryBody(
    val cursor: String? = null
)
