/*
 * Forwards trading actions to BrokerAPI as suspend calls that return the raw Response: the order
 * screen and instant data, primary orders, order submission, operations history, order cards and
 * cancellation. Lookups by instrument all share one body type that holds only the instrument id.
 * submitOrder turns two booleans into the string fields that its request body carries. Floater
 * data comes from a JSON file URL built from a host constant, not from a fixed API endpoint. The
 * class keeps no state besides the api.
 */
package ru.tortador.lki.repository

import java.math.BigDecimal
import java.math.BigInteger
import retrofit2.Response
import ru.tortador.lki.api.BrokerAPI
import ru.tortador.lki.models.POFloaterResponse
import ru.tortador.lki.util.Constants
import ru.tortador.lki.models.trade.FilterSortBody
import ru.tortador.lki.models.trade.GetOperationsHistoryResponse
import ru.tortador.lki.models.trade.GetOrderInstantResponse
import ru.tortador.lki.models.trade.GetOrderScreenResponse
import ru.tortador.lki.models.trade.GetPrimaryOrderResponse
import ru.tortador.lki.models.trade.TradeIdBody
import ru.tortador.lki.models.trade.TradeOrderCancelResponse
import ru.tortador.lki.models.trade.TradeOrderIdBody
import ru.tortador.lki.models.trade.TradeOrderInstrumentIdBody
import ru.tortador.lki.models.trade.TradeOrderSubmitBody
import ru.tortador.lki.models.trade.TradeOrderSubmitResponse
import ru.tortador.lki.models.trade.TradingHistoryOrderCardResponse

class TradeRepository(
    private val api: BrokerAPI
) {
    suspend fun getOrderScreen(instrumentId: String): Response<GetOrderScreenResponse> {
        return api.getTradeOrderScreen(body = TradeOrderInstrumentIdBody(instrumentId = instrumentId))
    }

    suspend fun getOrderInstant(instrumentId: String): Response<GetOrderInstantResponse> {
        return api.getTradeOrderInstant(body = TradeOrderInstrumentIdBody(instrumentId = instrumentId))
    }

    /**
     * guid is sent as requestStamp. For example, isSell = false and isLimit = true give marketSide
     * "Buy" and orderType "Limit". Quantity, amount, the prices and settleCode are forwarded as
     * given with no checks, so matching limitPrice to a limit order is up to the caller.
     */
    suspend fun submitOrder(
        guid: String,
        instrumentId: String,
        agreementId: String,
        isSell: Boolean,
        isLimit: Boolean,
        quantity: BigInteger,
        amount: BigDecimal?,
        limitPrice: BigDecimal? = null,
        marketPrice: BigDecimal? = null,
        settleCode: String? = null
    ): Response<TradeOrderSubmitResponse> {
        return api.submitOrder(
            body = TradeOrderSubmitBody(
                requestStamp = guid,
                instrumentId = instrumentId,
                agreementId = agreementId,
                marketSide = if (isSell) "Sell" else "Buy",
                orderType = if (isLimit) "Limit" else "Market",
                quantity = quantity,
                amount = amount,
                limitPrice = limitPrice,
                marketPrice = marketPrice,
                settleCode = settleCode
            )
        )
    }

    /**
     * The filter and sort body is passed through as is, and the two order card calls below wrap
     * nothing either.
     */
    suspend fun getHistory(body: FilterSortBody): Response<GetOperationsHistoryResponse> =
        api.getOperationsHistory(body = body)

    suspend fun postOrderCard(body: TradeIdBody): Response<TradingHistoryOrderCardResponse> =
        api.postOrderCard(body = body)

    suspend fun postOrderCardInstantData(body: TradeIdBody): Response<TradingHistoryOrderCardResponse> =
        api.postOrderCardInstantData(body = body)

    /**
     * The order id is wrapped in TradeOrderIdBody and sent to the API's cancelOrder.
     */
    suspend fun cancelHistoryOperation(orderId: String): Response<TradeOrderCancelResponse> =
        api.cancelOrder(
            body = TradeOrderIdBody(
                orderId = orderId
            )
        )

    suspend fun getTradePrimaryOrder(instrumentId: String): Response<GetPrimaryOrderResponse> =
        api.getTradePrimaryOrder(body = TradeOrderInstrumentIdBody(instrumentId = instrumentId))

    /**
     * For instrumentId "ABC", the URL ends in /broker_s3/ABC.json on the host from
     * Constants.S3_HOST_NAME. The id is put in without encoding, so characters such as "/" would
     * change the path.
     */
    suspend fun getPOFloater(instrumentId: String): Response<POFloaterResponse> =
        api.getPOFloater(fileUrl = "https://${Constants.S3_HOST_NAME}/broker_s3/${instrumentId}.json")

}
