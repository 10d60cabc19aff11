/*
 * Pairs a nullable list of Notification entries with a nullable cursor string.
 */
package ru.tortador.lki.models.notifications

import java.util.ArrayList

data class NotificationHistory(
    val notifications: ArrayList<Notification>?,
    val cursor: String?
)
