/*
 * Holds the nullable Otc settings carried by SettingsResponse.
 */
package ru.tortador.lki.models

data class SettingsData(
    val otc: Otc?
)
