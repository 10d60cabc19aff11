/*
 * Forwards the "more" section's requests to the broker API unchanged: settings, test progress,
 * user data, privacy policy and finished reports.
 */
package ru.tortador.lki.repository

import ru.tortador.lki.api.BrokerAPI

class MoreRepository(
    private val api: BrokerAPI
) {

    suspend fun getSettings() = api.getSettings()

    suspend fun getTestsProgress() = api.getTestsProgress()

    suspend fun getUserData() = api.getUserData()

    suspend fun getPrivacyPolicy() = api.getPrivacyPolicy()

    suspend fun getDoneReports() = api.getDoneReports()
}
