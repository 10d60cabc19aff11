/*
 * Carries InformationOperationData as a BrokerResponse payload, empty by default.
 */
package ru.tortador.lki.models.securities.inform

import ru.tortador.lki.models.BrokerResponse

class InformationOperationDataResponse(
    val data: InformationOperationData = InformationOperationData()
) : BrokerResponse()
