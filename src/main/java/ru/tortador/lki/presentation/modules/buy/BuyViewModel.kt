/*
 * Holds the state for a buy screen: quote lists, instant quotes and filters, each fetched through
 * BuyRepository into its own BrokerLiveData. requestFullQuotes reads chip, sortId and sortType at
 * the moment it is called, so set them first. The filters list drives both getChips and the
 * enable-filters request. Chip changes are published through chipIdLiveData.
 */
package ru.tortador.lki.presentation.modules.buy

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Job
import ru.tortador.lki.api.ErrorHandler
import ru.tortador.lki.models.BrokerResponse
import ru.tortador.lki.models.quotes.Filter
import ru.tortador.lki.models.quotes.FiltersResponse
import ru.tortador.lki.models.quotes.GetFullQuotesResponse
import ru.tortador.lki.models.quotes.GetInstantQuotesResponse
import ru.tortador.lki.models.quotes.QuoteGroups
import ru.tortador.lki.presentation.modules.OpenViewModel
import ru.tortador.lki.presentation.modules.buy.quotes.SortOrderType
import ru.tortador.lki.presentation.views.layout.squidview.SquidChip
import ru.tortador.lki.repository.BuyRepository
import ru.tortador.lki.util.Resource

class BuyViewModel(
    private val buyRepository: BuyRepository,
    errorHandler: ErrorHandler
) : OpenViewModel() {

    val fullQuotes = BrokerLiveData<GetFullQuotesResponse>(errorHandler)
    val searchQuotes = BrokerLiveData<GetFullQuotesResponse>(errorHandler)

    fun requestFullQuotes(): Job = fullQuotes.query { buyRepository.getFullQuotes(chip.validId, sortCriterionId = sortId, sortOrder = sortType.id) }

    /**
     * Search passes only the text, so the chip and sort settings do not apply to it.
     */
    fun getSearchQuotes(searchText: String): Job = searchQuotes.query { buyRepository.getFullQuotes(searchText = searchText) }

    val instantQuotes = BrokerLiveData<GetInstantQuotesResponse>(errorHandler)

    fun getInstantQuotes(quoteIds: Set<String>) {
        // An empty set sends no request, returns no Job and leaves instantQuotes unchanged.
        if (quoteIds.isNotEmpty()) instantQuotes.query { buyRepository.getInstantQuotes(quoteIds) }
    }

    /**
     * Headers show for favourites, for a primary chip, or when quoteGroupsIsNotEmpty has more than
     * one entry; for example, a non-primary chip with one such entry hides them.
     */
    fun isShowHeaders(data: QuoteGroups) = isFavoriteChip || chip.isPrimary || data.quoteGroupsIsNotEmpty.size > 1

    var isFavoriteChip = false

    private fun enableFilters() = enableFilters.query { buyRepository.enableFilters(filters.filter { it.isEnabled }.map { it.id }) }

    val enableFilters = BrokerLiveData<BrokerResponse>(errorHandler)

    val getFilters = BrokerLiveData<FiltersResponse>(errorHandler)
    fun requestFilters(): Job = getFilters.query { buyRepository.getFilters(isEnabled = true) }

    /**
     * A request goes out only if some filter hasChanged, and it then sends the ids of every
     * enabled filter, not just the changed ones.
     */
    fun saveFilters() {
        var hasChanges = false
        filters.forEach {
            if (it.hasChanged) hasChanges = true
        }
        if (hasChanges) enableFilters()
    }

    val chipIdLiveData = MutableLiveData<String>()

    /**
     * Each assignment posts the new validId to chipIdLiveData.
     */
    var chip:SquidChip = SquidChip.allMarkets
        set(value) {
            field = value
            chipIdLiveData.postValue(value.validId)
        }

    val filters = ArrayList<Filter>()

    /**
     * Chips come in this order: favourites, then the enabled filters in list order, then
     * allMarkets; two enabled filters give four chips.
     */
    fun getChips(): ArrayList<SquidChip> {
        val enabledChips = arrayOf(
            SquidChip.favourites,
            *filters.filter { it.isEnabled }.map { SquidChip.fromFilter(it) }.toTypedArray<SquidChip>(),
            SquidChip.allMarkets,
        )

        return ArrayList(enabledChips.toList())
    }

    /**
     * The property initializer does not run the setter, so the starting chip id is set here
     * directly.
     */
    init {
        chipIdLiveData.value = chip.validId
    }

    var sortId = ""
    var sortType = SortOrderType.Error

    /**
     * True when no group has quotes, including when there are no groups at all.
     */
    fun isEmptySearch(data: QuoteGroups) = !data.quoteGroups.any { it.quotes.isNotEmpty() }

    /**
     * Also true before fullQuotes has received any value.
     */
    fun isLoading() =
       searchQuotes.liveData.value is Resource.Loading
               || fullQuotes.liveData.value == null
               || fullQuotes.liveData.value is Resource.Loading
}
