package ru.tortador.lki.models.securities.search

import ru.tortador.lki.models.BrokerResponse

/**
 * Получение информации о позициях
 *
 * @property data Данные
 */
data class SecuritiesSearchResponse(
    val data: SecuritiesSearchData?
) : BrokerResponse()
