// Part of the plain stand-in broker server for tests and the launcher.
package ru.tortador.lki.stub

import java.math.BigDecimal
import java.math.RoundingMode
import java.time.Instant
import ru.tortador.lki.models.orderBook.GetOrderBookResponse
import ru.tortador.lki.models.orderBook.Glass

/**
 * The order book: REST (OrderBook/GetOrderBook) and its live hub (OrderBookViewModel, event
 * ConsumeOrderBook). Each instrument's book has five price levels a side around its base price;
 * every [update] of a book moves one lot onto each level and sends the book to the hub.
 */
class OrderBookArea : StubArea {

    val hub = SignalRHub("api/v1/obfeeder/orderbooks")

    /** Updates made per instrument. */
    private val versions = mutableMapOf<String, Int>()

    override fun register(routes: Routes) {
        hub.register(routes)
        routes.post("api/v1/OrderBook/GetOrderBook") { call ->
            val instrument = stubInstrument(call.string("instrumentId")) ?: return@post brokerError(404, "Инструмент не найден")
            json(book(instrument))
        }
    }

    /** The current book: asks then bids, each from the highest price down. */
    fun book(instrument: StubInstrument): GetOrderBookResponse {
        val version = versions[instrument.id] ?: 0
        val tick = instrument.basePrice.movePointLeft(3).setScale(2, RoundingMode.HALF_UP)
        fun level(n: Int) = Glass(instrument.basePrice + tick * BigDecimal(n), BigDecimal(10 * (6 - kotlin.math.abs(n)) + version))
        return GetOrderBookResponse(
            instrument.ticker, "TQBR", "RUB",
            bids = ArrayList((1..5).map { level(-it) }),
            asks = ArrayList((5 downTo 1).map { level(it) }),
            ts = Instant.now().toString(),
        )
    }

    /** Changes the book of an instrument and sends it to the connections open for it. */
    fun update(instrumentId: String) {
        val instrument = stubInstrument(instrumentId) ?: return
        versions[instrumentId] = (versions[instrumentId] ?: 0) + 1
        consumeOrderBook(gson.toJson(book(instrument)), instrumentId)
    }

    /**
     * Sends an order book (the JSON text of a GetOrderBookResponse) to the open connections, or
     * only to those whose instrumentId header matches.
     */
    fun consumeOrderBook(book: String, instrumentId: String? = null) {
        hub.send("ConsumeOrderBook", book) { instrumentId == null || it.headers["instrumentId"] == instrumentId }
    }
}
