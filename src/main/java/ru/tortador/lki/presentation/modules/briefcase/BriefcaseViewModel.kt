/*
 * Loads the broker's currencies and then the portfolio for one chosen currency, publishing
 * loading, error and success states through briefcase. A successful currency load fills
 * accountCurrencyCodeList and the repository's currency map, then requests the portfolio for the
 * code at accountCurrencyIdPointer. switchCurrency advances that pointer and requests again. A
 * successful portfolio load replaces accountsList, reapplies saved collapse flags and asset order
 * from briefcaseSort, then rebuilds assetGroups.
 */
package ru.tortador.lki.presentation.modules.briefcase

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ru.tortador.lki.api.ErrorHandler
import ru.tortador.lki.models.AssetGroup
import ru.tortador.lki.models.BrokerResponse
import ru.tortador.lki.models.CurrencyList
import ru.tortador.lki.models.CurrencyResponse
import ru.tortador.lki.models.PortfolioList
import ru.tortador.lki.models.PortfolioResponse
import ru.tortador.lki.models.mapFromPortfolioGroup
import ru.tortador.lki.presentation.modules.OpenViewModel
import ru.tortador.lki.repository.BriefcaseRepository
import ru.tortador.lki.util.Resource
import ru.tortador.lki.util.preferences.BrokerPreferences
import ru.tortador.lki.util.preferences.JsonMapper

class BriefcaseViewModel(
    private val briefcaseRepository: BriefcaseRepository,
    private val preferences: BrokerPreferences,
    private val errorHandler: ErrorHandler
) : OpenViewModel() {
    /**
     * Carries both requests' states; a successful currency result is never posted here but starts
     * the portfolio request instead.
     */
    val briefcase: MutableLiveData<Resource<out BrokerResponse>> = MutableLiveData()
    var currentPage: MutableLiveData<Int?> = MutableLiveData(0)
    var briefcaseTopBlockProgress = 0f
    var briefcaseAccountBlockHeight = 0

    var loadingFlag: Boolean = true
    var lastUpdateTime = 0L
    var refreshRate = 5L
    var accountCurrencyIdPointer = 0
    var isCurrencyMode = false
    var accountCurrencyCodeList = arrayListOf<String>()
    var isScrolledTheTop : MutableLiveData<Boolean?> = MutableLiveData(false)
    var accountsList: MutableList<PortfolioList> = mutableListOf()
    var assetGroups = mutableListOf<ArrayList<AssetGroup.AssetGroupItem>>()
    /**
     * groupMap and sortMap are keyed by account type, then group id; an empty map skips the
     * matching remap step.
     */
    var briefcaseSort = JsonMapper()

    fun getCurrencies() = viewModelScope.launch {
        briefcase.postValue(Resource.Loading())
        errorHandler.handle(responseBlock = {
            briefcaseRepository.getCurrencies()
        }, successBlock = {
            if (it is Resource.Success) {
                updateCurrencyIdList(it.data)
            } else {
                briefcase.postValue(it)
            }
        })
    }

    fun getPortfolio(currencyCode: String? = null, isCurrency: Boolean) = viewModelScope.launch {
        // Loading is posted only before any currency code is known, so switching currency keeps
        // the current data visible until the new result arrives.
        if (accountCurrencyCodeList.isEmpty()) {
            briefcase.postValue(Resource.Loading())
        }
        errorHandler.handle(responseBlock = {
            briefcaseRepository.getPortfolio(
                currencyCode,
                if (isCurrency) "Currency" else "AssetType",
                preferences.personal.loadActiveOtc()
            )
        }, successBlock = {
            if (it is Resource.Success) {
                // Lists are rebuilt before posting, so observers read fresh accountsList and
                // assetGroups.
                updatePortfolioList(it.data)
            }
            briefcase.postValue(it)
        })
    }

    fun updatePortfolioList(assetList: PortfolioResponse?) {
        accountsList.clear()
        // A null response or null data leaves accountsList empty after the clear.
        assetList?.data?.forEach {
            accountsList.add(it)
        }

        if (briefcaseSort.groupMap.isNotEmpty()) mapPortfolioParentList()
        if (briefcaseSort.sortMap.isNotEmpty()) mapPortfolioChildList()
        mapAssetGroups()
    }

    /**
     * Рабочий способ для маппинга родительских групп в портфолио
     */
    private fun mapPortfolioParentList() {
        accountsList.forEach { acc ->
            acc.groups?.forEach { group ->
                val parent = briefcaseSort.groupMap[acc.type.toString()]?.get(group.id) ?: false
                group.collapsed = parent
            }
        }
    }

    /**
     * Рабочий способ для маппинга внутренних бумаг в портфолио групп
     */
    private fun mapPortfolioChildList() {
        accountsList.forEach { acc ->
            acc.groups?.forEach { group ->
                val oldList = briefcaseSort.sortMap[acc.type.toString()]?.get(group.id)
                if (oldList != null && oldList.isNotEmpty()) {
                    val newList = group.assets

                    if (newList.size > 1) {
                        // Ids missing from the saved order get index -1 and move to the front, and
                        // sortBy keeps their relative order. For example, saved [b, a] and assets
                        // [a, b, c] give keys 1, 0, -1, so the result is [c, b, a].
                        newList.sortBy {
                            oldList.indexOf(it.id)
                        }
                    }
                }
            }
        }
    }

    private fun mapAssetGroups() {
        assetGroups.clear()
        // One list is added per account, in the same order, so indexes match accountsList; an
        // account with null groups throws here.
        accountsList.forEach {
            assetGroups.add(
                it.groups!!.mapFromPortfolioGroup()
            )
        }
    }

    fun updateCurrencyIdList(briefcaseItem: CurrencyResponse?) {
        accountCurrencyCodeList.clear()
        briefcaseItem?.data?.forEach {
            // A repeated code overwrites its map entry but is added to the list again.
            if (!it.code.isNullOrEmpty()) {
                briefcaseRepository.currencyList[it.code] = it
                accountCurrencyCodeList.add(it.code)
            }
        }

        // The pointer is not reset, so the previously chosen index is reused; an index past the
        // end gives a null code.
        getPortfolio(accountCurrencyCodeList.getOrNull(accountCurrencyIdPointer), false)
    }

    /**
     * Returns the map filled by updateCurrencyIdList, keyed by currency code.
     */
    fun getCurrencyList(): HashMap<String, CurrencyList> {
        return briefcaseRepository.currencyList
    }

    fun switchCurrency(isCurrency: Boolean) {
        // Wraps round: with three codes and the pointer at 2 it becomes -1, then 0. With no codes
        // the pointer stays at 0 and getOrNull yields null, so the portfolio is requested with a
        // null currency code.
        if (accountCurrencyIdPointer >= accountCurrencyCodeList.size - 1) {
            accountCurrencyIdPointer = -1
        }
        accountCurrencyIdPointer++
        getPortfolio(accountCurrencyCodeList.getOrNull(accountCurrencyIdPointer), isCurrency)
    }
}
