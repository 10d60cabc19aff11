/*
 * Response that carries the SavedSurvey outcome, built on BrokerResponse.
 */
package ru.tortador.lki.models.accreditation

import ru.tortador.lki.models.BrokerResponse

class SaveSurveyResponse(
    val data: SavedSurvey
) : BrokerResponse()
