/*
 * Holds the screen state for one selected instrument: the chosen asset, the account list, the
 * filters and statistics, and two BrokerLiveData holders that load the description and exchange
 * info through InstrumentRepository. Callers set selectedAssetId, either directly or through
 * setOrder, before querying, because both queries send an empty id when it is null. Statistics go
 * from updateStats into statsList, and groupStats regroups them using the filter keys stored in
 * filtersMap for the current asset type. The same keys decide which filters go into the
 * exchange-info request. clearInstrument resets most per-instrument state but keeps
 * selectedAssetId, the icon, filtersMap and the record of test dialogs already shown.
 */
package ru.tortador.lki.presentation.modules.instrument

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Job
import ru.tortador.lki.api.ErrorHandler
import ru.tortador.lki.models.instrument.GetInstrumentDescriptionResponse
import ru.tortador.lki.models.instrument.GetInstrumentExchangeInfoResponse
import ru.tortador.lki.models.instrument.InstrumentAgreement
import ru.tortador.lki.models.instrument.InstrumentExchangeBody
import ru.tortador.lki.models.instrument.InstrumentFilter
import ru.tortador.lki.models.instrument.InstrumentStatistics
import ru.tortador.lki.models.trade.OrderCard
import ru.tortador.lki.presentation.modules.OpenViewModel
import ru.tortador.lki.repository.InstrumentRepository
import ru.tortador.lki.util.preferences.JsonMapper

class InstrumentViewModel(
    private val instrumentRepository: InstrumentRepository,
    errorHandler: ErrorHandler
) : OpenViewModel() {

    /*
       ----- Common -----
     */

    var selectedAssetId: String? = null
    var selectedAssetIcon: String? = null

    var selectedInstrumentName: String? = ""

    var selectedAssetType: String = ""

    var isBuy = true

    var selectedAccountIndex = 0

    var briefcaseExpandedFlag = true

    // список возможных счетов
    var accountsList = ArrayList<InstrumentAgreement>()

    /*
        ----- Instrument -----
     */

    val description = BrokerLiveData<GetInstrumentDescriptionResponse>(errorHandler)

    val instrument = BrokerLiveData<GetInstrumentExchangeInfoResponse>(errorHandler)

    // Инструменты, для которых диалог "тестовый счёт" уже был показан
    private val shownTestDialogForInstruments = mutableSetOf<String>()

    /*
        Статистика по бумагам
     */

    // общий готовый список фильтров
    var filtersMap = JsonMapper()

    var filtersList = ArrayList<InstrumentFilter>()

    // общий список статистик
    private var initialStatsList = ArrayList<InstrumentStatistics>()

    // статистики по выбранной секции
    private var statsList = ArrayList<InstrumentStatistics>()

    // группированные статистики по 3 штуки
    var groupedStatsList: List<List<InstrumentStatistics>> = listOf()

    /**
     * Private flag exposed as mutable LiveData through the accessor below; clearInstrument sets it
     * back to false with postValue.
     */
    private val isInstrumentChildScrolledDown = MutableLiveData(false)

    fun isInstrumentChildScrolledDown(): MutableLiveData<Boolean> {
        return isInstrumentChildScrolledDown
    }

    // Должен ли показываться диалог "тестовый счёт" для текущего инструмента
    // Показываем только один раз для каждого инструмента
    // Возвращает true, если диалог еще не был показан для этого инструмента
    fun shouldShowTestDialog(): Boolean {
        // With no selected asset this returns false, so the dialog is never offered without an id;
        // the shown set is not emptied by clearInstrument.
        return selectedAssetId?.let { assetId ->
            !shownTestDialogForInstruments.contains(assetId)
        } ?: false
    }

    // Отмечает, что диалог с "тестовый счёт" был показан для текущего инструмента
    fun markTestDialogAsShown() {
        selectedAssetId?.let { assetId ->
            shownTestDialogForInstruments.add(assetId)
        }
    }

    fun groupStats() {
        statsList.clear()

        // Keeps only statistics whose key is among the filter keys saved for selectedAssetType; if
        // that type has no entry, the result is empty.
        initialStatsList.forEach {
            if (it.key
                in filtersMap.instrumentFiltersMap[selectedAssetType].orEmpty()
            ) {
                statsList.add(it)
            }
        }

        // Rows of three for display, e.g. seven matching statistics become rows of 3, 3 and 1.
        groupedStatsList = statsList.chunked(3)
    }

    private fun getFilters(): ArrayList<String> {
        val filters = ArrayList<String>()
        // Collects the enabled filter keys in filtersList order and skips filters whose key is
        // null; the result is the filter list for the exchange-info request.
        filtersList.forEach { f ->
            if (f.key in filtersMap.instrumentFiltersMap[selectedAssetType].orEmpty()) {
                f.key?.let { filters.add(it) }
            }
        }
        return filters
    }

    /**
     * Only an index of -1 counts as not fully visible.
     */
    fun isFullyVisibleAccountItem() = selectedAccountIndex != -1


    /**
     * Получаем описание
     */
    fun getInstrumentDescription(): Job {
        return description.query {
            // A null selectedAssetId is sent as an empty string.
            instrumentRepository.getInstrumentDescription(
                selectedAssetId ?: ""
            )
        }
    }

    /**
     * Получаем биржевую информацию
     */
    fun getInstrumentExchangeInfo(): Job {
        return instrument.query {
            val body = InstrumentExchangeBody(
                selectedAssetId ?: "",
                getFilters()
            )
            instrumentRepository.getInstrumentExchangeInfo(body)
        }
    }

    // обновление списка счетов
    fun updateAccounts(accounts: ArrayList<InstrumentAgreement>?) {
        accountsList.clear()
        if (accounts != null) {
            accountsList.addAll(accounts)
        }
    }

    // обновление список статистик
    fun updateStats(
        instrumentType: String,
        stats: ArrayList<InstrumentStatistics>?
    ) {
        initialStatsList.clear()
        statsList.clear()

        if (stats != null) {
            // The caller's list becomes initialStatsList itself; matching uses the instrumentType
            // argument, and groupedStatsList stays stale until groupStats runs.
            initialStatsList = stats
            stats.forEach {
                if (it.key in filtersMap.instrumentFiltersMap[instrumentType].orEmpty()) {
                    statsList.add(it)
                }
            }
        }
    }

    // обновление список фильтров
    fun updateFilters(filters: ArrayList<InstrumentFilter>?) {
        filtersList.clear()
        if (filters != null) {
            // The passed list becomes filtersList itself; with null, the list that was already
            // there is left empty.
            filtersList = filters
        }
    }

    // первая загрузка этой бумаги
    fun isFirstTypeLoad(): Boolean {
        // A missing or empty entry is seeded with every filter key, and null keys are stored as an
        // empty string, so all filters start enabled on a type's first load. Call it after
        // updateFilters: with an empty filtersList the set stays empty, and later calls return
        // true again.
        val currentValue = filtersMap.instrumentFiltersMap[selectedAssetType]
        if (currentValue.isNullOrEmpty()) {
            filtersMap.instrumentFiltersMap[selectedAssetType] = mutableSetOf()
            for(el in filtersList) {
                filtersMap.instrumentFiltersMap[selectedAssetType]?.add(el.key ?: "")
            }
            return true
        }
        return false
    }

    fun reloadInfo() {
        // With no description yet, the description is loaded; otherwise only the exchange info is
        // refreshed.
        if (description.data == null) {
            getInstrumentDescription()
        } else {
            getInstrumentExchangeInfo()
        }
    }

    /**
     * Returns false while the exchange info has not loaded.
     */
    fun isBondType() = instrument.data?.data?.isBondType() ?: false

    fun isIndexType() = instrument.data?.data?.isIndexType() ?: false

    // Clear instrument
    fun clearInstrument() {
        instrument.clear()
        isInstrumentChildScrolledDown.postValue(false)
        description.clear()

        briefcaseExpandedFlag = true
        accountsList = ArrayList()
        selectedAccountIndex = 0

        selectedAssetType = ""

        filtersList = ArrayList()
        statsList = ArrayList()
        groupedStatsList = listOf()
    }

    fun setOrder(order: OrderCard) {
        selectedAssetId = order.instrumentId
        selectedAssetIcon = order.iconUrl
        // The direction comes from the order's market side.
        isBuy = order.marketSide().isBuy()
    }
}
