/*
 * Starts MainActivity after a stub login and checks the bottom tabs, that a short pause doesn't
 * end the session, the technical-work screen and the badge for new documents. Screen data comes
 * from MainArea fields set before the activity starts. The technical-work test changes its field
 * again mid-test, so the screen's retry button gets a different answer.
 */
package ru.tortador.lki.main

import android.view.View
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.tortador.lki.AppHost
import ru.tortador.lki.R
import ru.tortador.lki.models.TechnicalWorkResponse
import ru.tortador.lki.models.notify.NotifyData
import ru.tortador.lki.presentation.modules.login.LoginActivity
import ru.tortador.lki.presentation.modules.main.MainActivity
import ru.tortador.lki.stub.MainArea
import ru.tortador.lki.util.preferences.BrokerPreferences

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    @Before
    fun setUp() = AppHost.boot()

    @After
    fun tearDown() = AppHost.shutdown()

    @Test
    fun mainOpensOnThePortfolioTabWithFourTabs() {
        val main = AppHost.startMain()
        AppHost.waitUntil { AppHost.destination(main) == R.id.portfolioFragment }

        val tabs = main.findViewById<BottomNavigationView>(R.id.mainBottomNavigation)
        assertTrue(tabs.isShown)
        // Both the tab ids and their order must match exactly.
        assertEquals(listOf(R.id.portfolio, R.id.buy, R.id.transfers, R.id.more),
            (0 until tabs.menu.size()).map { tabs.menu.getItem(it).itemId })
        assertEquals(R.id.portfolio, tabs.selectedItemId)
    }

    @Test
    fun aPauseWithoutLeavingDoesNotEndTheSession() {
        // the short inactivity limit, 5 s
        BrokerPreferences(RuntimeEnvironment.getApplication()).toggling.saveTogglingShortInactivateTime(true)
        // Building from the login's intent through a controller lets the test pause and resume the
        // activity by hand.
        val controller = Robolectric.buildActivity(MainActivity::class.java, AppHost.logIn()).setup()
        AppHost.waitUntil { AppHost.destination(controller.get()) == R.id.portfolioFragment }
        // the limit counts on the wall clock
        Thread.sleep(5_500)

        // a dialog over the screen pauses it for a moment, without a stop
        controller.pause().resume()
        assertFalse(controller.get().isFinishing)
        // generateSequence drains every started intent until the queue returns null, so any start
        // of LoginActivity would be caught.
        val started = generateSequence { shadowOf(controller.get()).nextStartedActivity }.toList()
        assertFalse(started.any { it.component?.className == LoginActivity::class.java.name })
    }

    @Test
    fun technicalWorkShowsItsScreenUntilItEnds() {
        val area = AppHost.stub.area<MainArea>()
        // The stub serves this answer when the main screen asks; its description is the text the
        // screen must show.
        area.technicalWork = TechnicalWorkResponse(2, "Технические работы", "Сервис недоступен до 12:00", null, true, true)
        val main = AppHost.startMain()
        AppHost.waitUntil { AppHost.destination(main) == R.id.techWorkFragment }
        assertEquals("Сервис недоступен до 12:00", main.findViewById<TextView>(R.id.description).text)
        assertTrue(!main.findViewById<View>(R.id.mainBottomNavigation).isShown)

        // a blocking one keeps the user there; its button asks again
        main.onBackPressedDispatcher.onBackPressed()
        // Back does not leave the screen while this answer is in place.
        assertEquals(R.id.techWorkFragment, AppHost.destination(main))
        // The answer changes, with both flags false and no texts, before the button asks again, so
        // the retry lands on the portfolio.
        area.technicalWork = TechnicalWorkResponse(2, null, null, null, false, false)
        AppHost.click(main, R.id.btnOk)
        AppHost.waitUntil { AppHost.destination(main) == R.id.portfolioFragment }
    }

    @Test
    fun moreTabShowsABadgeForNewDocuments() {
        // An edm value of "1" with an empty more field is enough to raise the More badge.
        AppHost.stub.area<MainArea>().notify = NotifyData(edm = "1", more = "")
        val main = AppHost.startMain()
        val tabs = main.findViewById<BottomNavigationView>(R.id.mainBottomNavigation)
        AppHost.waitUntil { tabs.getBadge(R.id.more)?.isVisible == true }
    }
}
