/*
 * Keeps an order book for one instrument in a broker LiveData holder, filled either once over REST
 * through the repository or continuously from a SignalR hub. connectOrderBookSocket must run first
 * to create the hub and register the ConsumeOrderBook handler. startConnection and stopConnection
 * then open and close that hub on the IO dispatcher, posting Loading, null or Error states to the
 * same LiveData the pushed data uses. updateGlass flattens a response into display rows, and
 * onCleared stops the hub and drops it.
 */
package ru.tortador.lki.presentation.modules.orderBook

import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.microsoft.signalr.HubConnection

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import ru.tortador.lki.api.ErrorHandler
import ru.tortador.lki.api.SignalRClient
import ru.tortador.lki.models.orderBook.GetOrderBookResponse
import ru.tortador.lki.models.orderBook.GetRestOrderBookBody
import ru.tortador.lki.models.orderBook.MappedGlass
import ru.tortador.lki.presentation.modules.OpenViewModel
import ru.tortador.lki.repository.OrderBookRepository
import ru.tortador.lki.util.Resource

class OrderBookViewModel(
    private val orderBookRepository: OrderBookRepository,
    errorHandler: ErrorHandler,
    private val signalRClient: SignalRClient
) : OpenViewModel() {

    // Состояние соединения
    var isConnectionActive = false
        private set

    // Подключение к серверу для получения данных стакана в реальном времени
    private var orderBookConnection: HubConnection? = null
    var selectedPriceSymbol: String? = null
    var selectedPriceText: String? = null

    val orderBook = BrokerLiveData<GetOrderBookResponse>(errorHandler)

    private val gson = Gson()


    var glassList = arrayListOf<MappedGlass>()


    /**
     * Получение стакана цен по REST
     * @param instrumentId - id инструмента
     */
    fun getRestOrderBook(instrumentId: String): Job = orderBook.query {
        orderBookRepository.getRestOrderBook(
            GetRestOrderBookBody(instrumentId = instrumentId)
        )
    }

    /**
     * Builds rows with all asks first and then all bids, each in source order. Ask rows carry the
     * quantity in the third argument and bid rows in the second, so the other slot is null. For
     * example, 2 asks and 1 bid give 3 rows, with the bid row last. A null response gives an empty
     * list.
     */
    fun updateGlass(unmappedGlass: GetOrderBookResponse?): List<MappedGlass> {
        val list = ArrayList<MappedGlass>()
        unmappedGlass?.let { result ->
            result.asks.forEach { glass ->
                list += MappedGlass(glass.price, null, glass.quantity)
            }
            result.bids.forEach { glass ->
                list += MappedGlass(glass.price, glass.quantity, null)
            }
        }
        return list
    }

    /**
     * Posting null makes observers show no order book instead of the last instrument's data.
     */
    fun clearGlass() {
        glassList.clear()
        orderBook.liveData.postValue(null)
    }

    /**
     * Подключение к стакану цен websocket
     * @param instrumentId - id инструмента
     */
    fun connectOrderBookSocket(instrumentId: String) {
        // The instrument is passed to the hub as a connection header.
        val headers = mapOf("instrumentId" to instrumentId)
        val hubConnection = signalRClient.createHubConnection(
            endpoint = "api/v1/obfeeder/orderbooks",
            additionalHeaders = headers
        )
        // Stored so that startConnection, stopConnection and onCleared all act on this hub.
        orderBookConnection = hubConnection

        signalRClient.setupEventHandler(
            connection = hubConnection,
            methodName = "ConsumeOrderBook",
            callback = { glassResponse ->
                try {
                    // Each pushed message is a JSON string parsed into the same type the REST call
                    // returns, so observers handle both sources the same way.
                    val unmappedGlass = gson.fromJson(glassResponse, GetOrderBookResponse::class.java)
                    orderBook.liveData.postValue(Resource.Success(unmappedGlass))
                } catch (e: Exception) {
                    // On a parse failure the raw message text is posted as the error.
                    orderBook.liveData.postValue(Resource.Error(glassResponse))
                }
            }
        )
    }

    fun startConnection() {
        // The flag is set before the start attempt finishes and is reset only if the start throws.
        isConnectionActive = true
        orderBook.liveData.postValue(Resource.Loading())
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Метод start блокирует корутинку и выполняется синхронно
                orderBookConnection?.start()?.blockingAwait()
                // A null value after a successful start clears the Loading state; order book data
                // then arrives through the ConsumeOrderBook handler. If no hub was created, the
                // start is skipped and null is still posted.
                orderBook.liveData.postValue(null)
            } catch (exception: Exception) {
                orderBook.liveData.postValue(Resource.Error(exception.message ?: "Ошибка подключения"))
                isConnectionActive = false
            }
        }
    }

    fun stopConnection() {
        isConnectionActive = false
        // Captured so the finally block can tell whether a newer hub replaced this one while stop
        // was running.
        val connection = orderBookConnection
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Errors from stop are swallowed and no error state is posted.
                connection?.stop()?.blockingAwait()
            } catch (exception: Exception) {

            } finally {
                // Cleared even when stop fails, so connectOrderBookSocket must run again before
                // the next start. A hub created after this stop call is kept.
                if (orderBookConnection === connection) orderBookConnection = null
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Отключаемся при удалении ViewModel
        isConnectionActive = false
        try {
            // The hub is stopped synchronously on the calling thread, and any failure is ignored.
            orderBookConnection?.stop()?.blockingAwait()
        } catch (e: Exception) {
            // Игнорируем ошибки при закрытии
        }
        orderBookConnection = null
        viewModelScope.cancel()
    }
}
