/*
 * Covers the money transfer flow against the stub's accounts and orders. The three tests are a
 * bank-to-broker order with its balance moves, the limits checked on the amount screen, and an
 * order the stub refuses. Each test reads TransfersHost.state after acting on the UI, so the
 * stub's balances and order list decide the outcome rather than the screens alone.
 */
package ru.tortador.lki.transfers

import android.widget.TextView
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
import ru.tortador.lki.presentation.views.edittext.BufferEditText
import ru.tortador.lki.util.DecimalFormatter

@RunWith(RobolectricTestRunner::class)
class MoneyTransferTest {

    @Before
    fun setUp() = AppHost.boot()

    @After
    fun tearDown() = AppHost.shutdown()

    /**
     * Looks up the balance of the stub account with this id; first throws NoSuchElementException
     * when no account has it.
     */
    private fun balance(id: String) = TransfersHost.state.accounts.first { it.id == id }.balance

    @Test
    fun bankToBrokerOrderIsCreatedAfterPin() {
        val activity = TransfersHost.openMoney(0)
        TransfersHost.transfer(activity, 0, "5000")
        TransfersHost.enterPin(activity, R.id.moneyCheckPinFragment)

        AppHost.waitUntil { activity.findViewById<TextView>(R.id.title)?.text == "Поручение отправлено" }
        assertEquals("Брокерский счёт 0001-БД", activity.findViewById<TextView>(R.id.accountNumber).text)
        // The expected text is built with the app's own formatter, so the check follows its
        // decimal style rather than a hand-written number.
        assertEquals(DecimalFormatter.formatWithDot(BigDecimal(5000), 2) + " ₽", activity.findViewById<TextView>(R.id.total).text)
        val order = TransfersHost.state.orders.last()
        assertEquals("BankToBroker", order.direction)
        assertEquals(BigDecimal("5000"), order.amount)
        // The 5000 moves between the two accounts: broker-rub ends at 155000.00 and bank-rub at
        // 245000.00. The refusal test shows broker-rub starts at 150000.00.
        assertEquals(BigDecimal("155000.00"), balance("broker-rub"))
        assertEquals(BigDecimal("245000.00"), balance("bank-rub"))
    }

    @Test
    fun amountOverTheIisLimitOrBelowTheMinimumIsRefused() {
        // the bank account then tops up only the IIS
        TransfersHost.state.accounts.removeIf { it.id == "broker-rub" }
        // Instead of TransfersHost.transfer, this taps the amount field directly, so several
        // values can be typed on the amount screen without saving any of them.
        val activity = TransfersHost.openMoney(0)
        TransfersHost.page(activity, 0).findViewById<android.view.View>(R.id.inputTouchCatcher).performClick()
        AppHost.waitUntil { AppHost.destination(activity) == R.id.moneyTotalFragment && AppHost.screen(activity).view != null }
        val input = activity.findViewById<BufferEditText>(R.id.totalInput)
        val message = input.findViewById<TextView>(R.id.description)
        val done = activity.findViewById<android.view.View>(R.id.btnDone)
        // The message gives a remaining limit of 400000.00, so 500000 is over it and the error
        // state is set.
        val limit = "Остаток лимита пополнения ИИС на год: 400000.00 ₽"

        input.setText("500000")
        assertEquals(limit, message.text)
        assertTrue(input.isErrorState())
        assertFalse(done.isEnabled)

        // 0 is below the 1 ₽ minimum, so the message switches to the minimum text and Done stays
        // disabled.
        input.setText("0")
        assertEquals("Минимальная сумма — 1 ₽", message.text)
        assertFalse(done.isEnabled)

        // Empty input is checked only for Done being disabled, not for a message.
        input.setText("")
        assertFalse(done.isEnabled)

        // An amount equal to the remaining limit is accepted, so the limit check includes its
        // bound.
        input.setText("400000")
        assertFalse(input.isErrorState())
        assertTrue(done.isEnabled)
    }

    @Test
    fun refusedOrderShowsTheBrokersMessage() {
        val activity = TransfersHost.openMoney(1)
        // Tab 1 with 1000000 is the case the stub refuses for lack of funds on the source account.
        TransfersHost.transfer(activity, 1, "1000000")
        TransfersHost.enterPin(activity, R.id.moneyCheckPinFragment)

        AppHost.waitUntil { activity.findViewById<TextView>(R.id.title)?.text == "Поручение не выполнено" }
        assertEquals("Недостаточно средств на счёте списания", activity.findViewById<TextView>(R.id.description).text)
        // After the refusal the stub is expected to hold two orders, and broker-rub keeps its
        // starting 150000.00.
        assertEquals(2, TransfersHost.state.orders.size)
        assertEquals(BigDecimal("150000.00"), balance("broker-rub"))
    }
}
