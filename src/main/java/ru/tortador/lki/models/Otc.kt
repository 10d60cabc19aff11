/*
 * Holds two nullable flags, isEnabled and hasOtc, carried inside SettingsData.
 */
package ru.tortador.lki.models

data class Otc(
    val isEnabled: Boolean?,
    val hasOtc: Boolean?
)
