/*
 * Holds the trade-history screen state. Each request wraps a repository call in
 * BrokerLiveData.query and returns its Job. History requests read filterSortBody, and both
 * order-card requests read the shared mutable tradeIdBody, so its fields must be set before
 * calling them. buildOperationsList fills operationsList, which isOperationCancelable and
 * clearClickListeners later read.
 */
package ru.tortador.lki.presentation.modules.trade.history

import kotlinx.coroutines.Job
import ru.tortador.lki.api.ErrorHandler
import ru.tortador.lki.models.trade.FilterSortBody
import ru.tortador.lki.models.trade.GetOperationsHistoryResponse
import ru.tortador.lki.models.trade.Operation
import ru.tortador.lki.models.trade.TradeIdBody
import ru.tortador.lki.models.trade.TradeOrderCancelResponse
import ru.tortador.lki.models.trade.TradingHistoryOrderCardResponse
import ru.tortador.lki.presentation.helper.adapters.TitleValueModel
import ru.tortador.lki.presentation.modules.OpenViewModel
import ru.tortador.lki.repository.TradeRepository
import ru.tortador.lki.util.DateFormatter

class TradeHistoryViewModel(
    private val historyRepository: TradeRepository,
    errorHandler: ErrorHandler
) : OpenViewModel() {
    val operations = BrokerLiveData<GetOperationsHistoryResponse>(errorHandler)

    val cancelOperation = BrokerLiveData<TradeOrderCancelResponse>(errorHandler)
    var isDialogOpen = false
    var savedCancelOrderId: String? = null
    var showLoaderOnNextLoading = false
    var pendingScrollToTop = false

    fun getHistory(): Job = operations.query { historyRepository.getHistory(filterSortBody) }
    val orderCard = BrokerLiveData<TradingHistoryOrderCardResponse>(errorHandler)
    val orderCardInstantDate = BrokerLiveData<TradingHistoryOrderCardResponse>(errorHandler)
    val tradeIdBody = TradeIdBody()
    fun postOrderCard(): Job = orderCard.query { historyRepository.postOrderCard(tradeIdBody) }

    fun postOrderCardInstantDate(): Job =
        orderCardInstantDate.query { historyRepository.postOrderCardInstantData(tradeIdBody) }

    /**
     * A null savedCancelOrderId becomes an empty id, and the cancel request is still sent.
     */
    fun cancelOperation(): Job = cancelOperation(savedCancelOrderId.orEmpty())

    fun cancelOperation(id: String): Job = cancelOperation.query { historyRepository.cancelHistoryOperation(id) }

    val operationsList: MutableList<TitleValueModel<Operation>> = mutableListOf()
    var filterSortBody = FilterSortBody()
    /**
     * getHistory reads only filterSortBody, so changes to this copy have no effect until they are
     * assigned there.
     */
    var tempFilterSortBody = FilterSortBody()

    fun isOperationCancelable(id: String): Boolean {
        val operation = operationsList.find { it.value?.id == id }

        // An id not found in the list, or an item with no value or status, gives false.
        return operation?.value?.statusEnum?.isActive() ?: false
    }

    // Inserts a title item whenever the formatted registration date changes
    fun buildOperationsList(
        operations: ArrayList<Operation>,
        clickListener: (Operation) -> Unit
    ): List<TitleValueModel<Operation>> {
        val items = mutableListOf<TitleValueModel<Operation>>()
        var title = ""

        // Items with a null or empty registrationDateTime are dropped. A title is compared only
        // with the one before it, so unsorted dates A, B, A produce three headers.
        operations.filter { !it.registrationDateTime.isNullOrEmpty() }.forEach {
            val date = DateFormatter.convertDateWithMonth(it.registrationDateTime ?: "")

            if (title != date) {
                items.add(TitleValueModel.Title(date))
                title = date
            }
            items.add(TitleValueModel.Value(it, clickListener))
        }

        // Replaces the earlier contents so that lookups by id match the list just built.
        operationsList.clear()
        operationsList.addAll(items)


        return items
    }

    fun clearClickListeners() {
        operationsList.forEach {
            if (it is TitleValueModel.Value) {
                // Swaps each callback for a no-op, so the stored items no longer hold the previous
                // click handler.
                it.clickListener = {}
            }
        }
    }
}
