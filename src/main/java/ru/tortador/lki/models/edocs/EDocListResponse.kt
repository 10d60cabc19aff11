/*
 * Wraps a broker response around a list of document entries; data defaults to an empty list but
 * may still be null.
 */
package ru.tortador.lki.models.edocs

import ru.tortador.lki.models.BrokerResponse

class EDocListResponse(
    val data: List<EDocListDataListItem>? = arrayListOf()
) : BrokerResponse()
