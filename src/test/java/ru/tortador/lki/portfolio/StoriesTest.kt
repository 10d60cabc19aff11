/*
 * Checks the stories row that the Portfolio tab fills from the CMS stub, and the story screen
 * opened from it. The first test opens a story from the row, pages forward and back by tapping the
 * overlay, closes it and checks the path of the stories request; the second turns the CMS off and
 * checks the portfolio still loads with no row. tap sends a down and an up at one point, enough
 * for the overlay to see a tap.
 */
package ru.tortador.lki.portfolio

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.tortador.lki.AppHost
import ru.tortador.lki.R
import ru.tortador.lki.stub.PortfolioArea

/** The stories row from the CMS on the Portfolio tab and the story screen paging between them. */
@RunWith(RobolectricTestRunner::class)
class StoriesTest {

    @Before
    fun setUp() = AppHost.boot()

    @After
    fun tearDown() = AppHost.shutdown()

    @Test
    fun aStoryOpensFromTheRowAndPagesByTaps() {
        val activity = AppHost.startMain()
        // stories that arrive after the accounts are inserted above the list's first shown row
        val list = activity.findViewById<RecyclerView>(R.id.portfolioRV)
        // Scrolling to the top on every turn keeps the stories row in view even when it is
        // inserted after an earlier scroll.
        activity.waitUntil { list.scrollToPosition(0); AppHost.shownText(activity, "Купоны") != null }
        (AppHost.shownText(activity, "Купоны")!!.parent as View).performClick()
        activity.waitUntil { AppHost.shownText(activity, "Доход по облигациям") != null }
        assertNotNull(AppHost.shownText(activity, "Подробнее"))

        val overlay = activity.findViewById<View>(R.id.clickOverlay)
        // A tap on the right quarter of the overlay moves to the next story; a tap on the left
        // quarter, below, goes back.
        tap(overlay, overlay.width * 0.75f)
        activity.waitUntil { AppHost.shownText(activity, "Уведомления о сделках") != null }
        // The first story's button is gone on the second.
        assertNull(AppHost.shownText(activity, "Подробнее"))
        tap(overlay, overlay.width * 0.25f)
        activity.waitUntil { AppHost.shownText(activity, "Доход по облигациям") != null }

        activity.findViewById<View>(R.id.closeButtonBackground).performClick()
        activity.waitUntil { AppHost.shownText(activity, "Купоны") != null }
        // The row comes from one request to the CMS stories path with populate=*.
        assertTrue(AppHost.stub.requests.any { it.path == "/cms/stories?populate=*" })
    }

    @Test
    fun withoutTheCmsThePortfolioShowsNoStoriesRow() {
        AppHost.stub.area<PortfolioArea>().cmsDown = true
        val activity = AppHost.startMain()
        activity.waitUntil {
            // Waiting for the stories request as well as the total makes sure the row's absence is
            // checked after the CMS was asked, not before.
            AppHost.shownText(activity, "183 550.00 ₽") != null && AppHost.stub.requests.any { it.path.startsWith("/cms/stories") }
        }
        assertNull(AppHost.shownText(activity, "Купоны"))
    }

    private fun tap(view: View, x: Float) {
        // Down and up share one timestamp, so the gesture has zero duration.
        val time = SystemClock.uptimeMillis()
        // The vertical middle of the view; only x decides which side is hit.
        val y = view.height / 2f
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, y, 0))
    }
}
