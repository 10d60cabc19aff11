/*
 * Drives a market's quote list from the Buy tab against the stub backend, checking both what the
 * list shows and which query reaches the quotes endpoint. Each test boots a fresh app in setUp and
 * shuts it down in tearDown, opens the market, then either presses the sort controls or advances
 * the main looper's clock so the price poll can run.
 */
package ru.tortador.lki.buy

import android.os.Looper
import android.view.View
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.tortador.lki.AppHost
import ru.tortador.lki.R

/** Job 13: a market's quotes, their sort (order button and sort dialog), prices polled every 5 s. */
@RunWith(RobolectricTestRunner::class)
class QuotesListTest {

    @Before
    fun setUp() = AppHost.boot()

    @After
    fun tearDown() = AppHost.shutdown()

    @Test
    fun quotesFollowTheChosenSort() {
        val activity = BuyHost.openBuyTab()
        BuyHost.openMarket(activity, "Акции", "Сбербанк")
        // The first load lists the three names in ascending order, and the order button flips it.
        assertEquals(listOf("Газпром", "Лукойл", "Сбербанк"), BuyHost.quoteNames(activity))

        activity.findViewById<View>(R.id.sortOrderBtn).performClick()
        AppHost.waitUntil { BuyHost.quoteNames(activity) == listOf("Сбербанк", "Лукойл", "Газпром") }
        // lastRequest reads the latest call to that path, so this holds only if the flip sent a
        // new fetch with the descending order.
        assertTrue(BuyHost.lastRequest("api/v3/Quotes/Quotes/GetFullQuotes").path.contains("sortOrder=Desc"))

        activity.findViewById<View>(R.id.sortCriterionBtn).performClick()
        // Running the queued click first makes the sort dialog exist before dialog() looks it up.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = BuyHost.dialog(activity)
        AppHost.clickText(BuyHost.root(dialog), "По изменению цены")
        BuyHost.root(dialog).findViewById<View>(R.id.btn).performClick()

        AppHost.waitUntil { AppHost.shownTexts(activity).contains("По изменению цены") }
        assertTrue(BuyHost.lastRequest("api/v3/Quotes/Quotes/GetFullQuotes").path.contains("sortCriterionId=change"))
    }

    @Test
    fun shownPricesUpdateEveryFiveSeconds() {
        val activity = BuyHost.openBuyTab()
        BuyHost.openMarket(activity, "Акции", "Сбербанк")
        assertTrue(AppHost.shownTexts(activity).contains("280.00 ₽"))

        // Five seconds of looper time fire one poll, and the stub's next prices replace the first
        // ones: 280.00 becomes 280.28, a change of 0.28, shown as 0.10 % since 0.28 / 280 = 0.001.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        AppHost.waitUntil { AppHost.shownTexts(activity).contains("280.28 ₽") }
        assertTrue(AppHost.shownTexts(activity).containsAll(listOf("160.16 ₽", "0.28 ₽ • 0.10 %")))
    }
}
