/*
 * Response that carries one Survey as its data, built on BrokerResponse.
 */
package ru.tortador.lki.models.accreditation

import ru.tortador.lki.models.BrokerResponse

class GetSurveyResponse (
    val data: Survey
): BrokerResponse()
