/*
 * Holds a single nullable notificationCount integer as response data.
 */
package ru.tortador.lki.models.notifications

data class SendNotificationReadStatus(
    val notificationCount: Int?
)
