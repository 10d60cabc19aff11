/*
 * Tests the orders history reached from the Portfolio tab and holds helpers that the other trade
 * tests share: openHistory opens the history, rows and children read the list's laid-out children,
 * and openCard opens one row's dialog. Rows come from the RecyclerView's current children, not its
 * adapter, so only rows that are laid out count; LONG_LIST makes the screen tall enough for every
 * seeded order. The tests compare the screen with the stub's TradeArea, and the filter test also
 * checks the body of the request the screen sent.
 */
package ru.tortador.lki.trade

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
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
import ru.tortador.lki.presentation.modules.main.MainActivity
import ru.tortador.lki.stub.TradeArea
import ru.tortador.lki.util.DateFormatter

/** A screen tall enough for the demo client's whole history (its rows are tall). */
const val LONG_LIST = "w411dp-h2400dp"

/** The orders history from the Portfolio tab: orders under date headers, the sort and filter dialogs, cancelling a row. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = LONG_LIST)
class TradeHistoryTest {

    /**
     * A getter, so each access reaches the area of the stub booted for this test.
     */
    private val trade: TradeArea get() = AppHost.stub.area()

    @Before
    fun setUp() = AppHost.boot()

    @After
    fun tearDown() = AppHost.shutdown()

    @Test
    fun ordersAreListedByDateThenSortedAndFiltered() {
        val activity = openHistory()
        // The expected headers: the orders' registration dates, newest first, formatted the way
        // the screen formats them, one per day.
        val dates = trade.orders.sortedByDescending { it.registered }.map { DateFormatter.convertDateWithMonth(it.registered.format(TradeArea.ISO)) }.distinct()
        // Headers are compared in order, so the list must be grouped by day, newest day first.
        assertEquals(dates, titles(activity))

        activity.findViewById<View>(R.id.btnSortContainer).performClick()
        // Runs pending main-thread work so the sort dialog exists before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val sort = BuyHost.root(BuyHost.dialog(activity))
        AppHost.clickText(sort, "По сумме")
        sort.findViewById<View>(R.id.btnApply).findViewById<View>(R.id.btn).performClick()
        // Sorting by sum orders the rows by amount, largest first.
        AppHost.waitUntil { amounts(activity) == listOf("13500.00 ₽", "9000.00 ₽", "5900.00 ₽", "3000.00 ₽", "1000.00 ₽") }
        assertEquals("По сумме", activity.findViewById<TextView>(R.id.btnSortName).text)

        activity.findViewById<View>(R.id.btnFilters).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val filter = BuyHost.root(BuyHost.dialog(activity))
        AppHost.clickText(filter, "Продажа")
        filter.findViewById<View>(R.id.btnApply).findViewById<View>(R.id.btn).performClick()
        // Only the two sell orders remain, still in sum order.
        AppHost.waitUntil { amounts(activity) == listOf("9000.00 ₽", "5900.00 ₽") }
        // The badge counts the chosen filter values: one.
        assertEquals("1", activity.findViewById<TextView>(R.id.filtersCount).text)
        // The filter is sent to the server as a list of operations in the request body.
        assertTrue(BuyHost.lastRequest("api/v4/TradingHistory/OrdersHistory").body.contains("\"byOperation\":[\"Sell\"]"))
    }

    @Test
    fun swipedActiveRowIsCancelledOnTheFinishScreen() {
        val activity = openHistory()
        val active = trade.orders.single { it.status == TradeArea.Status.Active }
        // Only the active order's row shows its more button.
        val row = rows(activity).single { it.findViewById<View>(R.id.more).isShown }
        // "more" swipes the row open over its cancel button, which is drawn, then tapped.
        row.findViewById<View>(R.id.more).performClick()
        // A second of idle time lets the row's swipe-open run to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val list = activity.findViewById<RecyclerView>(R.id.operationsRV)
        list.draw(Canvas(Bitmap.createBitmap(list.width, list.height, Bitmap.Config.ARGB_8888)))
        val now = SystemClock.uptimeMillis()
        // A lone ACTION_UP 10 pixels inside the row's right edge, at its vertical middle, hits the
        // cancel button the swipe uncovered.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, row.right - 10f, (row.top + row.bottom) / 2f, 0))

        AppHost.waitUntil { runCatching { AppHost.texts(BuyHost.alertRoot()) }.getOrNull()?.contains("Отменить заявку?") == true }
        BuyHost.alertRoot().findViewById<View>(R.id.btnPositive).performClick()
        // Cancelling from a row leads to the history's finish screen, not to the order card.
        AppHost.waitUntil { AppHost.destination(activity) == R.id.tradeHistoryFinishFragment && AppHost.shownTexts(activity).contains("Заявка отменена") }
        assertEquals(TradeArea.Status.Cancelled, active.status)
    }

    private fun titles(activity: FragmentActivity): List<String> =
        children(activity).mapNotNull { it.findViewById<TextView>(R.id.dateTitle)?.text?.toString() }

    /**
     * Each row's sum field, top to bottom.
     */
    private fun amounts(activity: FragmentActivity): List<String> = rows(activity).map { it.findViewById<TextView>(R.id.itemSum).text.toString() }
}

/** Logged in, the Portfolio tab's operations button opens the orders history. */
internal fun openHistory(): MainActivity {
    val activity = AppHost.startMain()
    // The safe call allows for the button not existing yet while the tab loads.
    AppHost.waitUntil { activity.findViewById<View>(R.id.operationsButton)?.isShown == true }
    activity.findViewById<View>(R.id.operationsButton).performClick()
    // Requiring rows means the first page is bound, so callers can use rows right away.
    AppHost.waitUntil { AppHost.destination(activity) == R.id.tradeHistoryFragment && rows(activity).isNotEmpty() }
    return activity
}

/** The order rows of the history shown, top to bottom. */
internal fun rows(activity: FragmentActivity): List<View> = children(activity).filter { it.id == R.id.itemContainer }

private fun children(activity: FragmentActivity): List<View> {
    // When the history is not shown there is no list, and the result is empty.
    val list = activity.findViewById<RecyclerView>(R.id.operationsRV) ?: return emptyList()
    // Only attached children, in layout order; rows off the screen are not included.
    return (0 until list.childCount).map { list.getChildAt(it) }
}

/** Opens the card of the first order row showing [name] and [status]. */
internal fun openCard(activity: FragmentActivity, name: String, status: String) {
    // first throws when no row matches, which fails the test.
    rows(activity).first { AppHost.texts(it).containsAll(listOf(name, status)) }.performClick()
    // runCatching covers the dialog not existing yet; the wait ends once the card shows the row's
    // status.
    AppHost.waitUntil { runCatching { AppHost.texts(BuyHost.root(BuyHost.dialog(activity))) }.getOrNull()?.contains(status) == true }
}
