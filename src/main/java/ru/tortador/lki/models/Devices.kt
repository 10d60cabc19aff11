/*
 * Data class for one device entry. Every field is nullable, and instances compare by value.
 */
package ru.tortador.lki.models

data class Devices(
    val dateTime: String?,
    val ipAddress: String?,
    val deviceId: String?,
    val deviceType: Int?,
    val userAgent: String?,
    val isLocked: Boolean?,
    val deviceName: String?,
)
