// Part of the plain stand-in broker server for tests and the launcher.
package ru.tortador.lki.stub

import java.net.InetAddress
import okhttp3.mockwebserver.MockWebServer

/**
 * The stand-in broker: an HTTPS MockWebServer on 127.0.0.1 serving the app's areas. Set the
 * system property lki.host to what start() returns before the app's Constants class loads.
 */
class BrokerStub {

    /** The areas served; an area is added with one line here. Trade, Quotes and More read the trade and portfolio state. */
    private fun newAreas(): List<StubArea> {
        val portfolio = PortfolioArea()
        val trade = TradeArea(portfolio)
        return listOf(
            AuthArea(),
            MainArea(),
            OrderBookArea(),
            trade,
            portfolio,
            QuotesArea(portfolio, trade),
            TransfersArea(),
            MoreArea(trade),
            ReportArea(),
            EDocumentsArea(),
            AccreditationArea(),
            OfferArea(),
        )
    }

    var areas: List<StubArea> = newAreas()
        private set

    private var routes = routes(areas)

    private fun routes(areas: List<StubArea>) = Routes().also { routes -> areas.forEach { it.register(routes) } }

    /** Back to the first state: fresh areas, no recorded requests; the server keeps running. */
    fun reset() {
        areas = newAreas()
        routes = routes(areas)
        server.dispatcher = routes
    }

    private val server = MockWebServer()

    /** Every request received, in order. */
    val requests: List<StubRequest> get() = routes.requests

    inline fun <reified T : StubArea> area(): T = areas.filterIsInstance<T>().single()

    /** Starts the server (a random port unless given) and returns "localhost:<port>". */
    fun start(port: Int = 0): String {
        server.useHttps(StubTls.serverCertificates().sslSocketFactory(), false)
        server.dispatcher = routes
        server.start(InetAddress.getByName("127.0.0.1"), port)
        return "localhost:${server.port}"
    }

    fun shutdown() = server.shutdown()
}
