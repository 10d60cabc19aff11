/*
 * Response that carries the client categories data, built on BrokerResponse.
 */
package ru.tortador.lki.models.accreditation

import ru.tortador.lki.models.BrokerResponse

class GetClientCategoriesResponse (
    val data: ClientCategoriesData
): BrokerResponse()
