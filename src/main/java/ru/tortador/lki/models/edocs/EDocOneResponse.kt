/*
 * Wraps a broker response around a single document entry, defaulting to an entry whose fields are
 * all null or false.
 */
package ru.tortador.lki.models.edocs

import ru.tortador.lki.models.BrokerResponse

class EDocOneResponse(
    val data: EDocListDataListItem = EDocListDataListItem()
) : BrokerResponse()
