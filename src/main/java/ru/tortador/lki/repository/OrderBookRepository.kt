/*
 * Passes a prepared GetRestOrderBookBody straight to BrokerAPI and returns its Retrofit Response
 * unchanged.
 */
package ru.tortador.lki.repository

import retrofit2.Response
import ru.tortador.lki.api.BrokerAPI
import ru.tortador.lki.models.orderBook.GetOrderBookResponse
import ru.tortador.lki.models.orderBook.GetRestOrderBookBody

class OrderBookRepository(
    private val api: BrokerAPI
) {

    suspend fun getRestOrderBook(body: GetRestOrderBookBody): Response<GetOrderBookResponse> {
        return api.getRestOrderBook(body)
    }
}
