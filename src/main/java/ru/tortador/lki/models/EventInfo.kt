/*
 * Data class linking an event code to its message and icon URL.
 */
package ru.tortador.lki.models

data class EventInfo(
    val eventCode: Int?,
    val message: String?,
    val iconUrl: String?
)
