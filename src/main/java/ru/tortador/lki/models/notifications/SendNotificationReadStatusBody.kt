/*
 * Request body with an optional readAll flag and an optional id list, both null by default.
 */
package ru.tortador.lki.models.notifications

import java.util.ArrayList

class SendNotificationReadStatusBody(
    val readAll: Boolean? = null,
    val notificationsIds: ArrayList<String>? = null
)
