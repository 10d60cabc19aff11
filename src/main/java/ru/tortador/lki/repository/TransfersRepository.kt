/*
 * Forwards money transfer calls to BrokerAPI: listing transfer accounts, creating a transfer order
 * and paging through order history. Each call returns the raw Response.
 */
package ru.tortador.lki.repository

import retrofit2.Response
import ru.tortador.lki.api.BrokerAPI
import ru.tortador.lki.models.MoneyTransferCreateOrderBody
import ru.tortador.lki.models.MoneyTransferCreateOrderResponse
import ru.tortador.lki.models.MoneyTransferGetAccountsResponse
import ru.tortador.lki.models.MoneyTransferOrdersHistoryResponse

class TransfersRepository(
    private val api: BrokerAPI
) {

    suspend fun getTransferAccounts(): Response<MoneyTransferGetAccountsResponse> =
        api.getInTransferAccounts()

    /**
     * The body goes out unchanged as the API's order argument.
     */
    suspend fun createOrder(body: MoneyTransferCreateOrderBody): Response<MoneyTransferCreateOrderResponse> =
        api.createInTransferOrder(order = body)

    /**
     * Both values are sent unchanged, and count goes out under the name pageCount.
     */
    suspend fun getOrderHistory(page: Int, count: Int): Response<MoneyTransferOrdersHistoryResponse> =
        api.getMoneyTransferOrdersHistory(page = page, pageCount = count)

}
