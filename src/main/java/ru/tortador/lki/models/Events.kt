/*
 * Plain holder for an event's date-time string and code, both nullable.
 */
package ru.tortador.lki.models

class Events(
    val dateTime: String?,
    val eventCode: Int?
)
