/*
 * Holds the state of the portfolio screen: it loads the currency list, then the portfolio for the
 * selected currency, and turns each account in the response into a list of display items. Saved
 * group-collapse states and asset orderings in portfolioSort are applied to the accounts before
 * the items are built. Calling updateCurrencyIdList with the currency response starts the
 * portfolio request, and updatePortfolioList must then be called with that response before items
 * can be read. Stories load on their own, and getCombinedListForChosenAccount puts them in front
 * of the selected account's items.
 */
package ru.tortador.lki.presentation.modules.portfolio

import androidx.lifecycle.MutableLiveData
import ru.tortador.lki.api.ErrorHandler
import ru.tortador.lki.models.CurrencyList
import ru.tortador.lki.models.CurrencyResponse
import ru.tortador.lki.models.portfolio.PortfolioList
import ru.tortador.lki.models.portfolio.PortfolioResponse
import ru.tortador.lki.models.stories.StoriesResponse
import ru.tortador.lki.presentation.helper.adapters.multitype.MultiTypeItem
import ru.tortador.lki.presentation.modules.OpenViewModel
import ru.tortador.lki.presentation.modules.portfolio.adapter.PortfolioStoriesItem
import ru.tortador.lki.presentation.modules.portfolio.adapter.StoryItem
import ru.tortador.lki.presentation.modules.portfolio.adapter.mapFromPortfolioGroup
import ru.tortador.lki.presentation.modules.portfolio.adapter.mapStories
import ru.tortador.lki.repository.PortfolioRepository
import ru.tortador.lki.util.preferences.BrokerPreferences
import ru.tortador.lki.util.preferences.JsonMapper

class PortfolioViewModel(
    private val portfolioRepository: PortfolioRepository,
    private val preferences: BrokerPreferences,
    errorHandler: ErrorHandler
) : OpenViewModel() {

    /**
     * Indexes both accountsList and portfolioList, which mapAssetGroups keeps in the same order
     * with one entry per account.
     */
    var selectedAccountIndex = 0
    var selectedStoryIndex = -1
    // позиция скролла у plaсeholder на саммом верху
    var portfolioTopBlockProgress = 0f

    /**
     * Index into accountCurrencyList used by getPortfolio; any index outside the list gives a null
     * currency code.
     */
    private var accountCurrencyIdPointer = 0

    var lastUpdateTime = 0L // последнее время обновления портфеля
    /**
     * groupMap maps account type to group id to collapsed flag; sortMap maps account type to group
     * id to a saved asset order.
     */
    var portfolioSort = JsonMapper()

    val currencies = BrokerLiveData<CurrencyResponse>(errorHandler)
    val portfolio = BrokerLiveData<PortfolioResponse>(errorHandler)
    val stories = BrokerLiveData<StoriesResponse>(errorHandler)

    var loadingFlag = true
    var accountCurrencyList = ArrayList<CurrencyList>()
    var isScrolledTheTop = MutableLiveData(false)

    var accountsList = mutableListOf<PortfolioList>()
    var portfolioList = mutableListOf<MutableList<MultiTypeItem>>() // списки активов для каждого счета
    var storiesList = arrayListOf<StoryItem>()

    fun getCurrencies() = currencies.query {
        portfolioRepository.getCurrencies()
    }

    fun getPortfolio() = portfolio.query {
        portfolioRepository.getPortfolio(
            accountCurrencyList.getOrNull(accountCurrencyIdPointer)?.code,
            "AssetType",
            preferences.personal.loadActiveOtc()
        )
    }

    /**
     * Маппинг ответа портфолио и применение к нему сортировки и фильтра.
     */
    fun updatePortfolioList(response: PortfolioResponse?) {
        accountsList.clear()
        accountsList.addAll(response?.data ?: emptyList())

        // When no collapse states are saved, group flags are left as received, and mapAssetGroups
        // passes true to mapFromPortfolioGroup.
        if (portfolioSort.groupMap.isNotEmpty()) {
            mapPortfolioParentList()
        }

        if (portfolioSort.sortMap.isNotEmpty()) {
            mapPortfolioChildList()
        }
        mapAssetGroups()
    }

    // применение сохраненных предпочтений в группах
    private fun mapPortfolioParentList() {
        for (parentList in accountsList) {
            parentList?.groups?.forEach {
                // A group with no saved entry for its account type and id is collapsed by default.
                it.isCollapsed = portfolioSort.groupMap[parentList.type.toString()]?.get(it.id) ?: true
            }
        }
    }

    // применение сохраненных предпочтений в позициях
    private fun mapPortfolioChildList() {
        for (parentList in accountsList) {
            parentList?.groups?.forEach {
                portfolioSort.sortMap.get(parentList.type.toString())?.get(it.id)?.let { parentId ->
                    if (parentId.isNotEmpty() && it.assets.size > 1) {
                        // Assets not found in the saved order get -1 and move ahead of the found
                        // ones; sortBy is stable, so ties keep their original order.
                        it.assets.sortBy { child -> parentId.indexOf(child.id) }
                    }
                }
            }
        }
    }

    private fun mapAssetGroups() {
        // Rebuilt from scratch on each update so that entry i always belongs to accountsList[i].
        portfolioList.clear()
        for (list in accountsList) {
            portfolioList.add(mapFromPortfolioGroup(list?.groups!!, portfolioSort.groupMap.isEmpty()))
        }
    }

    fun updateCurrencyIdList(response: CurrencyResponse?) {
        accountCurrencyList.clear()
        response?.data?.forEach {
            // Currencies without a code are skipped, so they are neither cached nor selectable.
            if (!it.code.isNullOrEmpty()) {
                portfolioRepository.currencyList[it.code!!] = it // сохранение валют с запроса currencies
                accountCurrencyList.add(it)
            }
        }
        // The pointer is not reset here, so after a shorter list arrives the request may go out
        // with a null code until switchCurrency runs.
        getPortfolio()
    }

    /**
     * Список валют с символами.
     */
    fun getCurrencyList() = portfolioRepository.currencyList

    /**
     * Переключение между валютами.
     */
    fun switchCurrency() {
        // Wraps round: after the last currency the pointer goes to -1 and then to 0. With three
        // currencies the pointer runs 0, 1, 2, 0. With an empty list, or a pointer past the end, it
        // goes back to 0; with no currencies the code is null and the portfolio is requested
        // without a currency.
        if (isLastCurrency()) {
            accountCurrencyIdPointer = -1
        }
        accountCurrencyIdPointer += 1
        getPortfolio()
    }

    fun getNextCurrencySymbol(): String {
        // With three currencies, pointer 1 gives the symbol at index 2 and pointer 2 gives index
        // 0; with no currencies the result is an empty string.
        return accountCurrencyList.getOrNull(if (isLastCurrency()) 0 else accountCurrencyIdPointer + 1)?.symbol ?: ""
    }

    private fun isLastCurrency() = accountCurrencyIdPointer >= accountCurrencyList.size - 1

    // сохраняем новый статус группы
    fun saveNewGroupCollapseState(parentId: String, newState: Boolean) {
        // With no account at the selected index, the states are stored under the key "".
        val type = accountsList.getOrNull(selectedAccountIndex)?.type ?: ""
        // An existing non-empty map is updated in place; a missing or empty one is replaced by a
        // one-entry map. The whole groupMap is then written to preferences.
        if (portfolioSort.groupMap[type]?.isNotEmpty() == true) {
            portfolioSort.groupMap[type]?.set(parentId, newState)
        } else {
            portfolioSort.groupMap[type] = hashMapOf(parentId to newState)
        }
        preferences.personal.saveBriefcaseGroupMap(portfolioSort.groupToJson())
    }

    fun getStories() = stories.query {
        portfolioRepository.getStories()
    }

    fun setStories(response: StoriesResponse?) {
        // A null or empty response keeps the previously loaded stories.
        if (response?.data.isNullOrEmpty()) return

        storiesList.clear()
        storiesList.addAll(mapStories(response?.data))
    }

    fun getCombinedListForChosenAccount() : List<MultiTypeItem> {
        val list = mutableListOf<MultiTypeItem>()
        // An index with no account gives a list that holds only the stories block, or an empty
        // list if no stories are loaded.
        if (storiesList.isNotEmpty()) {
            list.add(PortfolioStoriesItem(stories = storiesList))
        }
        list.addAll(portfolioList.getOrNull(selectedAccountIndex) ?: emptyList())
        return list
    }
}
