/*
 * Opens an order's card dialog from the orders history, through openHistory and openCard, and
 * checks it against the orders on the stub's TradeArea. The tests take an order object from the
 * area, act through the card and its confirmation alert, then check that the same object changed.
 * LONG_LIST makes the screen tall enough for every history row to be laid out without scrolling.
 */
package ru.tortador.lki.trade

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.tortador.lki.AppHost
import ru.tortador.lki.R
import ru.tortador.lki.buy.BuyHost
import ru.tortador.lki.presentation.modules.trade.TradePurchaseFragment
import ru.tortador.lki.stub.TradeArea

/** The order card from the history: its details, cancelling an active order, repeating an executed one. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = LONG_LIST)
class OrderCardTest {

    /**
     * A getter, so each access uses the stub of the host booted for this test.
     */
    private val trade: TradeArea get() = AppHost.stub.area()

    @Before
    fun setUp() = AppHost.boot()

    @After
    fun tearDown() = AppHost.shutdown()

    @Test
    fun activeOrderCardShowsItsDetailsAndIsCancelled() {
        val activity = openHistory()
        // The seeded history holds exactly one active order; single fails the test otherwise.
        val active = trade.orders.single { it.status == TradeArea.Status.Active }
        openCard(activity, "Сбербанк", "Активна")
        val card = BuyHost.root(BuyHost.dialog(activity))
        // 30 shares at 300.00 make the 9000.00 ₽ amount.
        assertTrue(AppHost.texts(card).containsAll(listOf("Продажа 30 шт. по 300.00 ₽", "Договор БС-2233", "9000.00 ₽", "Лимитная", "SBER", active.number, "10 шт.")))

        AppHost.clickText(card, "Отменить заявку")
        AppHost.waitUntil { runCatching { AppHost.texts(BuyHost.alertRoot()) }.getOrNull()?.contains("Отменить заявку?") == true }
        BuyHost.alertRoot().findViewById<View>(R.id.btnPositive).performClick()
        // the card follows the order's state
        AppHost.waitUntil { AppHost.texts(card).contains("Отменена") }
        assertEquals(TradeArea.Status.Cancelled, active.status)
    }

    @Test
    fun aFailedRefreshOfTheCardIsShownOnce() {
        val activity = openHistory()
        openCard(activity, "Сбербанк", "Активна")
        val snackbars = AppHost.snackbars(BuyHost.dialog(activity).requireView() as ViewGroup)
        // the order is gone from the server: the card's next refresh (every 10 s) fails
        trade.orders.removeIf { it.status == TradeArea.Status.Active }
        // Moving the main looper's clock on by 10 s runs the card's next refresh, which now fails.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        AppHost.waitUntil { snackbars.isNotEmpty() }
        // One more second of idle time gives a repeat of the failure the chance to show before the
        // list is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The list must hold the not-found message exactly once.
        assertEquals(listOf("Заявка не найдена"), snackbars)
    }

    @Test
    fun executedOrderIsRepeatedWithItsQuantityAndPrice() {
        val activity = openHistory()
        openCard(activity, "Сбербанк", "Исполнена")
        val card = BuyHost.root(BuyHost.dialog(activity))
        // 50 shares at 270.00 make 13500.00 ₽.
        assertTrue(AppHost.texts(card).containsAll(listOf("Покупка 50 шт. по 270.00 ₽", "Сделки", "13500.00 ₽")))
        AppHost.clickText(card, "Повторить")
        AppHost.waitUntil { AppHost.destination(activity) == R.id.tradeFragment && AppHost.shownTexts(activity).contains("SBER") }
        val page = AppHost.screen(activity).childFragmentManager.fragments.filterIsInstance<TradePurchaseFragment>().single().requireView()
        // Repeating fills in the price 270.00 and 5 lots of 10 shares; the total 13 506.75 is 13
        // 500.00 plus the 0.05 % fee of 6.75, with U+202F between thousands.
        AppHost.waitUntil { AppHost.texts(page).containsAll(listOf("270.00", "5", "лота", "Купить за 13\u202F506.75 ₽")) }
    }
}
