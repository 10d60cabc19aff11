/*
 * Places orders from an instrument card against the stub's TradeArea and checks both the screens
 * and the orders the stub stores. openTrade walks from the Buy tab to the card and presses buy or
 * sell, page then finds the matching child fragment of the trade screen, and confirmPin enters the
 * demo PIN after the trade button, so an order reaches the stub only after that step. Totals on
 * the trade screens put U+202F between thousands, while the history prints plain amounts. Each
 * test reads trade.orders.last() as the order it just placed.
 */
package ru.tortador.lki.trade

import android.view.View
import androidx.fragment.app.FragmentActivity
import java.math.BigDecimal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.tortador.lki.AppHost
import ru.tortador.lki.R
import ru.tortador.lki.buy.BuyHost
import ru.tortador.lki.presentation.modules.main.MainActivity
import ru.tortador.lki.presentation.modules.trade.AbstractTradeChildFragment
import ru.tortador.lki.presentation.modules.trade.TradePurchaseFragment
import ru.tortador.lki.presentation.modules.trade.TradeSellFragment
import ru.tortador.lki.stub.TradeArea

/** Placing an order from the instrument card: limit and market, price checks, fee, PIN, the finish screen. */
@RunWith(RobolectricTestRunner::class)
class PlaceOrderTest {

    /**
     * A getter, so each test reads the area of its own booted stub.
     */
    private val trade: TradeArea get() = AppHost.stub.area()

    @Before
    fun setUp() = AppHost.boot()

    @After
    fun tearDown() = AppHost.shutdown()

    @Test
    fun limitBuyIsKeptAndListedInTheHistory() {
        val activity = openTrade(R.id.buyButton)
        // The account's name and its free money as shown on the form.
        assertTrue(AppHost.shownTexts(activity).containsAll(listOf("Брокерский счёт БС-2233", "482491.25 ₽")))
        val page = page<TradePurchaseFragment>(activity)
        AppHost.type(page.findViewById(R.id.countInput), "2")
        // 2 lots of 10 at the best buy price; the account's fee is 0.05 %
        AppHost.waitUntil { AppHost.texts(page).containsAll(listOf("5\u202F598.00 ₽", "2.80 ₽", "Купить за 5\u202F600.80 ₽")) }
        page.findViewById<View>(R.id.tradeButton).performClick()
        confirmPin(activity)
        // The finish screen shows the sum without the fee: 5 598.00, not 5 600.80.
        AppHost.waitUntil { AppHost.shownTexts(activity).containsAll(listOf("Поручение отправлено", "2 лота", "На сумму 5\u202F598.00 ₽")) }
        val order = trade.orders.last()
        // A limit buy stays active on the stub, at the price the form filled in.
        assertEquals(listOf(TradeArea.Status.Active, 2, BigDecimal("279.90")), listOf(order.status, order.lots, order.price))

        activity.findViewById<View>(R.id.btnHistory).performClick()
        AppHost.waitUntil { AppHost.destination(activity) == R.id.tradeHistoryFragment && rows(activity).isNotEmpty() }
        // The history lists the quantity in shares: 2 lots show as 20.
        assertTrue(AppHost.texts(rows(activity).first()).containsAll(listOf("Сбербанк", "Активна", "Покупка", "20 шт.", "по 279.90 ₽")))
    }

    @Test
    fun marketSellAsksConsentAndExecutesAtTheBestBuyPrice() {
        val activity = openTrade(R.id.sellButton)
        val page = page<TradeSellFragment>(activity)
        // The regime is picked in a dialog; the wait below covers it appearing after this click.
        page.findViewById<View>(R.id.regimeSwitch).performClick()
        AppHost.waitUntil { runCatching { BuyHost.dialog(activity) }.isSuccess }
        val regime = BuyHost.dialog(activity)
        BuyHost.root(regime).findViewById<View>(R.id.marketRadio).performClick()
        // After the market radio is tapped, the dialog is dismissed directly.
        regime.dismiss()
        AppHost.type(page.findViewById(R.id.countInput), "3")
        // the fee comes off the proceeds
        AppHost.waitUntil { AppHost.texts(page).contains("Продать за ≈ 8\u202F392.80 ₽") }
        page.findViewById<View>(R.id.tradeButton).performClick()
        // A market order asks for consent to an unknown execution price before the PIN step.
        AppHost.waitUntil { runCatching { AppHost.texts(BuyHost.alertRoot()) }.getOrNull()?.contains("Заявка исполнится по рыночной цене, которая может отличаться от текущей") == true }
        BuyHost.alertRoot().findViewById<View>(R.id.btnPositive).performClick()
        confirmPin(activity)
        // The finish screen shows the proceeds before the fee, 8 397.00.
        AppHost.waitUntil { AppHost.shownTexts(activity).containsAll(listOf("Продажа", "Поручение отправлено", "На сумму ≈ 8\u202F397.00 ₽")) }
        val order = trade.orders.last()
        // The stub executes a market sell at once, at 279.90.
        assertEquals(listOf(TradeArea.Status.Executed, "Market", BigDecimal("279.90")), listOf(order.status, order.kind, order.executedPrice))
    }

    @Test
    fun priceOffTheStepOrAboveTheMaximumIsRejected() {
        val activity = openTrade(R.id.buyButton)
        val page = page<TradePurchaseFragment>(activity)
        AppHost.type(page.findViewById(R.id.countInput), "1")
        AppHost.type(page.findViewById(R.id.priceInput), "279.93")
        // 279.93 is not a multiple of the 0.05 step (279.90 and 279.95 are), so the form shows the
        // step error and disables the button.
        AppHost.waitUntil { AppHost.texts(page).contains("Цена должна быть кратна шагу 0.05 ₽") }
        assertFalse(page.findViewById<View>(R.id.tradeButton).isEnabled)
        AppHost.type(page.findViewById(R.id.priceInput), "320")
        // 320 is on the step but above the maximum of 310.00.
        AppHost.waitUntil { AppHost.texts(page).contains("Цена не может быть выше 310.00 ₽") }
        assertFalse(page.findViewById<View>(R.id.tradeButton).isEnabled)
    }

    @Test
    fun quantityTheBrokerRefusesShowsItsMessage() {
        val activity = openTrade(R.id.sellButton)
        val page = page<TradeSellFragment>(activity)
        // 20 lots are 200 shares; the account holds 120 free
        AppHost.type(page.findViewById(R.id.countInput), "20")
        // The form accepts this count; the refusal comes only from the broker after the PIN.
        AppHost.waitUntil { page.findViewById<View>(R.id.tradeButton).isEnabled }
        page.findViewById<View>(R.id.tradeButton).performClick()
        // Obtained before the PIN and checked after the refusal, so it has to gather snackbars
        // shown after this call.
        val snackbars = AppHost.snackbars(activity)
        confirmPin(activity)
        AppHost.waitUntil { AppHost.shownTexts(activity).contains("Заявка не отправлена") }
        // Exactly one snackbar, carrying the broker's message with the free quantity of 120.
        assertEquals(listOf("Недостаточно бумаг для продажи: доступно 120 шт."), snackbars)
    }

    /** Logged in, from the Buy tab's quotes to Sber's card, then its buy or sell button. */
    private fun openTrade(button: Int): MainActivity = BuyHost.openBuyTab().also { activity ->
        BuyHost.openMarket(activity, "Акции", "Сбербанк")
        BuyHost.openCard(activity, "Сбербанк")
        // the buttons act once the exchange info (with the statistics) is in
        AppHost.waitUntil { AppHost.shownTexts(activity).contains("Открытие") }
        activity.findViewById<View>(button).performClick()
        // 279.90 is the price behind every expected total in this class.
        AppHost.waitUntil { AppHost.destination(activity) == R.id.tradeFragment && AppHost.shownTexts(activity).contains("279.90 ₽") }
    }

    /** The buy or sell page of the trade screen. */
    private inline fun <reified T : AbstractTradeChildFragment> page(activity: FragmentActivity): View {
        // Waits until the page has a view, since requireView below would throw if the child
        // fragment existed without one.
        AppHost.waitUntil { AppHost.screen(activity).childFragmentManager.fragments.any { it is T && it.view != null } }
        return AppHost.screen(activity).childFragmentManager.fragments.filterIsInstance<T>().single().requireView()
    }

    private fun confirmPin(activity: FragmentActivity) {
        AppHost.waitUntil { AppHost.destination(activity) == R.id.tradeCheckPinFragment }
        // The demo PIN is entered only once the PIN screen is the current destination.
        AppHost.enterPin(activity, AppHost.DEMO_PIN)
    }
}
