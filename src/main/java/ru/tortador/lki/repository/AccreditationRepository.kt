/*
 * Forwards client-category, survey fetch and survey save requests to the broker API.
 */
package ru.tortador.lki.repository

import ru.tortador.lki.api.BrokerAPI
import ru.tortador.lki.models.accreditation.SaveSurveyBody

class AccreditationRepository(
    private val api: BrokerAPI
) {

    suspend fun getClientCategories() = api.getClientCategories()

    /**
     * The numeric category code is sent to the API as its decimal string, so 7 goes out as "7".
     */
    suspend fun getSurvey(categoryCode: Int) = api.getSurvey(categoryCode.toString())

    suspend fun saveSurvey(testAnswers: SaveSurveyBody) = api.saveSurvey(testAnswers)
}
