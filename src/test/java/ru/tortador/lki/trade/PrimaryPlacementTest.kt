package ru.tortador.lki.trade

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.tortador.lki.AppHost
import ru.tortador.lki.R
import ru.tortador.lki.buy.BuyHost
import ru.tortador.lki.moreactions.started
import ru.tortador.lki.presentation.modules.main.MainActivity
import ru.tortador.lki.stub.TradeArea

/** A bond placement, reached from the Buy tab's bonds: its info and documents, the order form, PIN, the finish screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = LONG_LIST)
class PrimaryPlacementTest {

    private val trade: TradeArea get() = AppHost.stub.area()

    @Before
    fun setUp() = AppHost.boot()

    @After
    fun tearDown() = AppHost.shutdown()

    @Test
    fun floatingCouponPlacementIsOrderedWithItsDocuments() {
        val activity = openPlacement("Тортадор БО-01")
        // the coupon comes from the floater file
        AppHost.waitUntil { AppHost.shownTexts(activity).containsAll(listOf("КС + 2,5%", "ПЛАВАЮЩИЙ КУПОН")) }
        assertTrue(AppHost.shownTexts(activity).containsAll(listOf("RU000TRDR01", "15.11.2030")))
        activity.findViewById<ViewGroup>(R.id.containerAttachments).getChildAt(0).performClick()
        assertEquals("Условия размещения Тортадор БО-01.pdf", started(activity, Intent.ACTION_CREATE_DOCUMENT).getStringExtra(Intent.EXTRA_TITLE))

        buy(activity)
        AppHost.waitUntil { AppHost.destination(activity) == R.id.buyPrimaryFormFragment && AppHost.shownTexts(activity).contains("КС + 2,5%") }
        activity.findViewById<View>(R.id.downloadDetails).performClick()
        assertEquals("Подробности о выпуске Тортадор БО-01.pdf", started(activity, Intent.ACTION_CREATE_DOCUMENT).getStringExtra(Intent.EXTRA_TITLE))
        // 2 bonds of 1000 ₽ at the floater's 100 %, the account's fee 0.05 %
        typeCount(activity, "2", "Купить за 2\u202F001.00 ₽")
        buy(activity)
        AppHost.waitUntil { AppHost.destination(activity) == R.id.primaryCheckPinFragment }
        AppHost.enterPin(activity, AppHost.DEMO_PIN)
        AppHost.waitUntil { AppHost.destination(activity) == R.id.primaryFinishFragment && AppHost.shownTexts(activity).contains("Поручение отправлено") }
        val order = trade.orders.last()
        assertEquals(listOf("trdr-bo", "Po", 2), listOf(order.instrument.id, order.kind, order.lots))
        activity.findViewById<View>(R.id.btnHistory).performClick()
        AppHost.waitUntil { AppHost.destination(activity) == R.id.tradeHistoryFragment }

        // back from the history, the finish screen shows the same order's result; it is not placed
        // again (a new order would clear the result until its own answer came)
        val placed = trade.orders.size
        activity.onBackPressedDispatcher.onBackPressed()
        AppHost.waitUntil { AppHost.destination(activity) == R.id.primaryFinishFragment && AppHost.shownTexts(activity).contains("Поручение отправлено") }
        assertEquals(placed, trade.orders.size)
    }

    @Test
    fun refusedPlacementOrderShowsTheFailure() {
        val activity = openPlacement("Ромашка 001Р-02")
        buy(activity)
        AppHost.waitUntil { AppHost.destination(activity) == R.id.buyPrimaryFormFragment }
        // 1000 bonds of 1000 ₽ are more than the account's money
        typeCount(activity, "1000", "Купить за 1\u202F000\u202F500.00 ₽")
        val placed = trade.orders.size
        buy(activity)
        AppHost.waitUntil { AppHost.destination(activity) == R.id.primaryCheckPinFragment }
        AppHost.enterPin(activity, AppHost.DEMO_PIN)
        AppHost.waitUntil { AppHost.shownTexts(activity).contains("Заявка не отправлена") }
        assertEquals(placed, trade.orders.size)
    }

    /** Logged in, the Buy tab's bonds, then the placement [name]. */
    private fun openPlacement(name: String): MainActivity {
        val activity = BuyHost.openBuyTab()
        BuyHost.openMarket(activity, "Облигации", name)
        AppHost.clickText(activity, name)
        AppHost.waitUntil { AppHost.destination(activity) == R.id.buyPrimaryInfoFragment && AppHost.shownTexts(activity).contains(name) }
        return activity
    }

    /** Types the count until the form, once its data has loaded and its watchers are set, shows [total]. */
    private fun typeCount(activity: MainActivity, count: String, total: String) = AppHost.waitUntil {
        AppHost.type(activity.findViewById(R.id.inputCount), count)
        AppHost.shownTexts(activity).contains(total)
    }

    private fun buy(activity: MainActivity) = activity.findViewById<View>(R.id.btnBuy).findViewById<View>(R.id.btn).performClick()
}
