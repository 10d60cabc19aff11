/*
 * Extends BrokerResponse with a nullable SettingsData payload that holds the Otc flags.
 */
package ru.tortador.lki.models

class SettingsResponse(
    val data: SettingsData?,
) : BrokerResponse()
