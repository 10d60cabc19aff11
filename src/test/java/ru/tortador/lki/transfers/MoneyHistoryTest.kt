/*
 * Checks that a transfer made on money tab 2 becomes the newest entry of the money history on tab
 * 3, and that tapping the entry opens a detail dialog. TransfersHost opens the money screen, types
 * the amount and enters the PIN. The test then returns to the Transfers menu and reopens the money
 * screen, so the history list is loaded after the order exists.
 */
package ru.tortador.lki.transfers

import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.tortador.lki.AppHost
import ru.tortador.lki.R

@RunWith(RobolectricTestRunner::class)
class MoneyHistoryTest {

    @Before
    fun setUp() = AppHost.boot()

    @After
    fun tearDown() = AppHost.shutdown()

    @Test
    fun orderMadeBetweenAccountsHeadsTheHistory() {
        val activity = TransfersHost.openMoney(2)
        TransfersHost.transfer(activity, 2, "1000")
        TransfersHost.enterPin(activity, R.id.moneyCheckPinFragment)
        AppHost.waitUntil { activity.findViewById<TextView>(R.id.title)?.text == "Поручение отправлено" }
        AppHost.click(activity, R.id.btnOk)
        AppHost.waitUntil { AppHost.destination(activity) == R.id.transfersMenuFragment }

        AppHost.click(activity, R.id.btcMoneyTransfers)
        TransfersHost.tab(activity, 3)
        val recycler = TransfersHost.page(activity, 3).findViewById<RecyclerView>(R.id.moneyHistoryRV)
        AppHost.waitUntil { recycler.childCount >= 4 }
        // The app is expected to fetch the history as page 1 with a page count of 1000 in one
        // request.
        assertTrue(AppHost.stub.requests.any { it.path.endsWith("GetOrdersHistory?Page=1&PageCount=1000") })
        // The assertions expect the new order at child 1, not child 0.
        val row = recycler.getChildAt(1)
        assertEquals("Перевод между счетами", row.findViewById<TextView>(R.id.moneyHistoryTitle).text)
        assertEquals("1000.00 ₽", row.findViewById<TextView>(R.id.moneyHistoryAmount).text)
        assertEquals("ИИС 0002-ИИС", row.findViewById<TextView>(R.id.moneyHistoryRightAccount).text)

        row.performClick()
        // The page view from the let is discarded. page() is called only to wait until fragment f3
        // has a view; the fragment itself is then fetched by that tag from the screen's child
        // fragment manager.
        val money = TransfersHost.page(activity, 3).let { AppHost.screen(activity).childFragmentManager.findFragmentByTag("f3")!! }
        // The detail dialog is added to the tab fragment's own child fragment manager, so the wait
        // looks there.
        AppHost.waitUntil { money.childFragmentManager.fragments.any { it is DialogFragment && it.view != null } }
        val dialog = money.childFragmentManager.fragments.filterIsInstance<DialogFragment>().single().requireView()
        assertEquals("В обработке", dialog.findViewById<TextView>(R.id.dialogStatusValue).text)
        assertEquals("1000.00 ₽", dialog.findViewById<TextView>(R.id.dialogSumValue).text)
    }
}
