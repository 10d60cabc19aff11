// Part of the plain stand-in broker server for tests and the launcher.
package ru.tortador.lki.stub

/** The order book: for now only its live hub (OrderBookViewModel, event ConsumeOrderBook). */
class OrderBookArea : StubArea {

    val hub = SignalRHub("api/v1/obfeeder/orderbooks")

    override fun register(routes: Routes) {
        hub.register(routes)
    }

    /**
     * Sends an order book (the JSON text of a GetOrderBookResponse) to the open connections, or
     * only to those whose instrumentId header matches.
     */
    fun consumeOrderBook(book: String, instrumentId: String? = null) {
        hub.send("ConsumeOrderBook", book) { instrumentId == null || it.headers["instrumentId"] == instrumentId }
    }
}
