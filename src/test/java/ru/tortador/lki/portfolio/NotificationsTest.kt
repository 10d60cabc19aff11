/*
 * Drives the notifications screen through MainActivity against the stub's PortfolioArea, which
 * each test seeds or breaks before the activity starts and then reads back to check what the
 * screen did. AppHost boots before each test and shuts down after it, so stub state set in one
 * test never reaches the next. Waits go through the package's Activity.waitUntil, which draws the
 * window on every turn. openNotifications is the shared entry: it taps the toolbar's notification
 * area and returns the list once its first page is bound, or as soon as it is shown when the
 * seeded history is empty.
 */
package ru.tortador.lki.portfolio

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.tortador.lki.AppHost
import ru.tortador.lki.R
import ru.tortador.lki.presentation.modules.main.MainActivity
import ru.tortador.lki.stub.PortfolioArea

/** The notifications screen from the Portfolio toolbar: paging, reading one or all, the unread count. */
@RunWith(RobolectricTestRunner::class)
class NotificationsTest {

    /**
     * A getter rather than a stored value, so each access finds the area of the stub booted for
     * the current test.
     */
    private val area get() = AppHost.stub.area<PortfolioArea>()

    @Before
    fun setUp() = AppHost.boot()

    @After
    fun tearDown() = AppHost.shutdown()

    @Test
    fun theListPagesAndReadingLowersTheUnreadCount() {
        val activity = AppHost.startMain()
        val count = activity.findViewById<TextView>(R.id.notificationCount)
        // The badge starts at 5, the number of unread notes in the seeded area; the later checks
        // of 4 and then of an empty badge follow from it.
        activity.waitUntil { count.text.toString() == "5" }

        val list = openNotifications(activity)
        assertNotNull(AppHost.shownText(activity, "10 марта 2026"))
        assertTrue(activity.findViewById<View>(R.id.notification).isShown)

        // the first page holds 20; scrolling to its end loads the rest
        activity.waitUntil {
            // Scrolling on every turn keeps pushing to the bottom until the second page binds,
            // since one scroll may land before that page has arrived.
            list.scrollBy(0, 10_000)
            AppHost.shownText(activity, "Уведомление 25 по инструменту GAZP") != null
        }
        // The second page request carries the cursor of the last note on the first page, n20.
        assertTrue(AppHost.stub.requests.any { it.body.contains("\"cursor\":\"n20\"") })

        list.scrollToPosition(0)
        // A lambda, not a value, because rows are recycled while scrolling, so the row for note 1
        // has to be looked up again each time.
        val first = { AppHost.shownText(activity, "Уведомление 1 по инструменту GAZP")?.parent as View? }
        activity.waitUntil { first() != null }
        assertTrue(first()!!.findViewById<View>(R.id.newIcon).isShown)
        first()!!.performClick()
        // Reading one note marks it read on the stub: 5 unread become 4.
        activity.waitUntil { first()?.findViewById<View>(R.id.newIcon)?.isShown == false }
        assertTrue(area.notes.first { it.id == "n1" }.read)
        assertEquals(4, area.notes.count { !it.read })

        val readAll = activity.findViewById<TextView>(R.id.readAllButton)
        readAll.performClick()
        // With nothing unread, the button shows its no-unread label and is disabled, and the
        // toolbar indicator hides.
        activity.waitUntil { readAll.text.toString() == "Нет непрочитанных" }
        assertFalse(readAll.isEnabled)
        assertFalse(activity.findViewById<View>(R.id.notification).isShown)
        assertTrue(area.notes.all { it.read })

        activity.findViewById<View>(R.id.back).performClick()
        // the portfolio asks for the unread count again
        activity.waitUntil { AppHost.shownText(activity, "183 550.00 ₽") != null && AppHost.stub.requests.count { it.path.endsWith("GetUnreadNotificationsCount") } > 1 }
        // At zero unread the badge is blank rather than showing 0.
        activity.waitUntil { activity.findViewById<TextView>(R.id.notificationCount).text.toString() == "" }
    }

    @Test
    fun aFailedHistoryShowsTheErrorAndReloadLoadsIt() {
        // The history request fails while this flag is set; clearing it before the reload lets the
        // retry succeed.
        area.notificationsDown = true
        val activity = AppHost.startMain()
        activity.waitUntil { AppHost.shownText(activity, "183 550.00 ₽") != null }
        activity.findViewById<View>(R.id.notificationBackground).performClick()
        activity.waitUntil { AppHost.shownText(activity, "Сервис временно недоступен. Попробуйте позже") != null }
        val reload = activity.findViewById<View>(R.id.errorContainer).findViewById<View>(R.id.reloadButton)
        assertTrue(reload.isShown)

        area.notificationsDown = false
        reload.performClick()
        activity.waitUntil { AppHost.shownText(activity, "Уведомление 1 по инструменту GAZP") != null }
        assertFalse(activity.findViewById<View>(R.id.errorContainer).isShown)
    }

    @Test
    fun anEmptyHistoryShowsNoNotificationsAndNothingToRead() {
        // With no notes, the screen shows its empty message, no reload button and a disabled
        // read-all button.
        area.notes.clear()
        val activity = AppHost.startMain()
        activity.waitUntil { AppHost.shownText(activity, "183 550.00 ₽") != null }
        openNotifications(activity)
        activity.waitUntil { AppHost.shownText(activity, "Уведомлений нет") != null }
        assertFalse(activity.findViewById<View>(R.id.errorContainer).findViewById<View>(R.id.reloadButton).isShown)
        assertFalse(activity.findViewById<TextView>(R.id.readAllButton).isEnabled)
    }

    private fun openNotifications(activity: MainActivity): RecyclerView {
        activity.findViewById<View>(R.id.notificationBackground).performClick()
        activity.waitUntil { activity.findViewById<View>(R.id.notificationsRV)?.isShown == true }
        val list = activity.findViewById<RecyclerView>(R.id.notificationsRV)
        // The isEmpty check lets this return for an empty history, where the adapter would never
        // gain items and the wait would time out.
        activity.waitUntil { area.notes.isEmpty() || list.adapter!!.itemCount > 0 }
        return list
    }
}
