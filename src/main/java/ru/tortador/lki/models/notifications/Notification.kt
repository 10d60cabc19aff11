/*
 * A notification record with every server field nullable, where isRead and descriptionIsShort can
 * change after construction.
 */
package ru.tortador.lki.models.notifications

data class Notification(
    val id: String?,
    val sentDateTime: String?,
    val notificationType: String?,
    val text: String?,
    var isRead: Boolean?,
    val iconUrl: String?,
    val instrumentName: String?
) {
    var descriptionIsShort: Boolean = true
}
