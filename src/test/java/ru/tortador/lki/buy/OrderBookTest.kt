package ru.tortador.lki.buy

import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.tortador.lki.AppHost
import ru.tortador.lki.R

/** Job 18: the order book of the card: the REST book, live updates from the hub, a price's buy/sell dialog. */
@RunWith(RobolectricTestRunner::class)
class OrderBookTest {

    @Before
    fun setUp() = AppHost.boot()

    @After
    fun tearDown() = AppHost.shutdown()

    @Test
    fun bookLoadsThenFollowsTheHub() {
        val activity = BuyHost.openBuyTab()
        BuyHost.openMarket(activity, "Акции", "Сбербанк")
        BuyHost.openCard(activity, "Сбербанк")

        activity.findViewById<android.view.View>(R.id.orderBookChip).performClick()
        // Asks above bids, 0.28 ₽ apart; the nearest levels hold 50 lots.
        AppHost.waitUntil { AppHost.shownTexts(activity).containsAll(listOf("280.56", "280.28", "50", "279.72")) }

        AppHost.waitUntil { BuyHost.orderBook.hub.connections.size == 1 }
        BuyHost.orderBook.update("sber")
        AppHost.waitUntil { AppHost.shownTexts(activity).contains("51") }

        AppHost.clickText(activity, "280.28")
        AppHost.waitUntil { runCatching { AppHost.texts(BuyHost.root(BuyHost.dialog(activity))) }.getOrNull()?.contains("280.28 ₽") == true }
        assertTrue(AppHost.texts(BuyHost.root(BuyHost.dialog(activity))).containsAll(listOf("Купить", "Продать")))
    }
}
