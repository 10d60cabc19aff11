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
        val activity = startLoggedIn()
        // stories that arrive after the accounts are inserted above the list's first shown row
        val list = activity.findViewById<RecyclerView>(R.id.portfolioRV)
        activity.waitUntil { list.scrollToPosition(0); activity.shownText("Купоны") != null }
        (activity.shownText("Купоны")!!.parent as View).performClick()
        activity.waitUntil { activity.shownText("Доход по облигациям") != null }
        assertNotNull(activity.shownText("Подробнее"))

        val overlay = activity.findViewById<View>(R.id.clickOverlay)
        tap(overlay, overlay.width * 0.75f)
        activity.waitUntil { activity.shownText("Уведомления о сделках") != null }
        assertNull(activity.shownText("Подробнее"))
        tap(overlay, overlay.width * 0.25f)
        activity.waitUntil { activity.shownText("Доход по облигациям") != null }

        activity.findViewById<View>(R.id.closeButtonBackground).performClick()
        activity.waitUntil { activity.shownText("Купоны") != null }
        assertTrue(AppHost.stub.requests.any { it.path == "/cms/stories?populate=*" })
    }

    @Test
    fun withoutTheCmsThePortfolioShowsNoStoriesRow() {
        AppHost.stub.area<PortfolioArea>().cmsDown = true
        val activity = startLoggedIn()
        activity.waitUntil {
            activity.shownText("183 550.00 ₽") != null && AppHost.stub.requests.any { it.path.startsWith("/cms/stories") }
        }
        assertNull(activity.shownText("Купоны"))
    }

    private fun tap(view: View, x: Float) {
        val time = SystemClock.uptimeMillis()
        val y = view.height / 2f
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, y, 0))
    }
}
