/*
 * Forwards quote-screen requests to the broker API: enabling and listing filters, fetching full
 * quote lists and fetching instant quotes. List and set arguments are wrapped in FiltersBody or
 * InstrumentIdsBody before sending.
 */
package ru.tortador.lki.repository

import ru.tortador.lki.api.BrokerAPI
import ru.tortador.lki.models.quotes.FiltersBody
import ru.tortador.lki.models.quotes.InstrumentIdsBody

class BuyRepository(
    private val api: BrokerAPI
) {

    suspend fun enableFilters(filters: List<String>) = api.enableFilters(FiltersBody(filters))

    suspend fun getFilters(isEnabled: Boolean) = api.getFilters(isEnabled)

    /**
     * All parameters default to null, so a call with no arguments asks for quotes with no filter,
     * search or sort. Only sortOrder is normalised: an empty string becomes null, while an empty
     * searchText is forwarded unchanged.
     */
    suspend fun getFullQuotes(
        filterId: String? = null,
        searchText: String? = null,
        sortCriterionId: String? = null,
        sortOrder: String? = null
    ) = api.getFullQuotes(
        filterId,
        searchText,
        sortCriterionId,
        sortOrder?.ifEmpty { null }
    )

    suspend fun getInstantQuotes(quoteIds: Set<String>) = api.getInstantQuotes(InstrumentIdsBody(quoteIds))
}
