/*
 * Loads one page of money-transfer orders through the error handler and publishes the result as
 * LiveData, posting a loading state first. For a successful, non-empty response, it rebuilds a
 * flat list sorted newest first. Each run of orders with the same converted date in that list is
 * preceded by a header Order that carries only the dateTime. The list is filled before the result
 * is posted, so observers reacting to a Success can read rows that match it.
 */
package ru.tortador.lki.presentation.modules.transfers.money.history

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ru.tortador.lki.api.ErrorHandler
import ru.tortador.lki.models.BrokerResponse
import ru.tortador.lki.models.MoneyTransferOrdersHistoryResponse
import ru.tortador.lki.models.Order
import ru.tortador.lki.presentation.modules.OpenViewModel
import ru.tortador.lki.repository.TransfersRepository
import ru.tortador.lki.util.DateFormatter
import ru.tortador.lki.util.Resource
import ru.tortador.lki.util.Resource.Loading
import ru.tortador.lki.util.Resource.Success

class MoneyHistoryViewModel(private val transfersRepository: TransfersRepository,
                            private val errorHandler: ErrorHandler
) : OpenViewModel() {
    /**
     * Observers get Loading first, then whatever resource the handler passes on, including
     * non-success ones.
     */
    val history = MutableLiveData<Resource<out BrokerResponse>>()
    /**
     * Mixes header rows and order rows. It is rebuilt on each successful response rather than
     * extended across pages, and it keeps its old contents when a result is not a Success.
     */
    val mappedHistoryList = arrayListOf<Order>()

    fun getOrdersHistory(page: Int, count: Int): Job = viewModelScope.launch {
        history.postValue(Loading())
        errorHandler.handle(
            response = {
                transfersRepository.getOrderHistory(page, count)
            },
            handler = { res: Resource<out BrokerResponse> ->
                if (res is Success && !(res.data as MoneyTransferOrdersHistoryResponse?)?.data?.items.isNullOrEmpty()) {
                    // The `!!` calls cannot fail here, because the condition above has just
                    // checked that items is neither null nor empty.
                    mapOrdersHistory((res.data as MoneyTransferOrdersHistoryResponse).data!!.items!!)
                } else if (res is Success) {
                    // A successful but empty page clears the list, so rows from an earlier request
                    // are not shown with it.
                    mappedHistoryList.clear()
                }
                history.postValue(res)
            },
        )
    }

    private fun mapOrdersHistory(list: ArrayList<Order>) {
        // Compares the raw dateTime text in descending order, so the result is newest first only
        // where text order matches time order. A null dateTime compares as the text "null".
        list.sortWith(Comparator { o1, o2 -> o2?.dateTime.toString().compareTo(o1?.dateTime.toString()) })
        mappedHistoryList.clear()
        // The first item's date gets its header before the loop, so the loop adds no second header
        // for it. Example: o1 and o2 on day A, then o3 on day B gives header A, o1, o2, header B,
        // o3.
        var lastDate = DateFormatter.convertDate(list.getOrNull(0)?.dateTime ?: "")
        mappedHistoryList.add(
            Order(
                null,
                null,
                null,
                null,
                null,
                null,
                list.getOrNull(0)?.dateTime ?: ""
            )
        )
        for (item in list) {
            if (DateFormatter.convertDate(item.dateTime.toString()) != lastDate) {
                lastDate = DateFormatter.convertDate(item.dateTime.toString())
                mappedHistoryList.add(
                    Order(
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        item.dateTime
                    )
                )
            }
            // Copies the order field by field into a new Order.
            mappedHistoryList.add(
                Order(
                    item.id,
                    item.direction,
                    item.amount,
                    item.from,
                    item.to,
                    item.status,
                    item.dateTime
                )
            )
        }
    }
}
