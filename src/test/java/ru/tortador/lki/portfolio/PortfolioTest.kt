/*
 * Drives the Portfolio tab against the stub's PortfolioArea on a tall w360dp-h1200dp screen, so
 * the account's groups fit without scrolling. Each test changes the seeded area (its accounts, a
 * position's price, a failure flag) before or after MainActivity starts, then waits through
 * Activity.waitUntil for the formatted total or the error block. The total of the first account,
 * 183 550.00 ₽, serves every test as its sign that the portfolio has loaded.
 */
package ru.tortador.lki.portfolio

import java.math.BigDecimal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.tortador.lki.AppHost
import ru.tortador.lki.R
import ru.tortador.lki.stub.PortfolioArea

/** The Portfolio tab: accounts, positions by asset type, currencies, refresh, and its error states. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1200dp")
class PortfolioTest {

    /**
     * A getter, so each access reaches the stub of the host booted for the current test.
     */
    private val area get() = AppHost.stub.area<PortfolioArea>()

    @Before
    fun setUp() = AppHost.boot()

    @After
    fun tearDown() = AppHost.shutdown()

    @Test
    fun accountsGroupsAndCurrencies() {
        val activity = AppHost.startMain()
        // The account total, printed with a space between thousands and two decimals.
        activity.waitUntil { AppHost.shownText(activity, "183 550.00 ₽") != null }
        assertNotNull(AppHost.shownText(activity, "Брокерский счёт"))
        assertNotNull(AppHost.shownText(activity, "Акции"))
        assertNotNull(AppHost.shownText(activity, "153 550.00"))
        assertNotNull(AppHost.shownText(activity, "Облигации"))
        assertNotNull(AppHost.shownText(activity, "Денежные средства"))
        // a group starts with its first three positions
        assertNotNull(AppHost.shownText(activity, "Лукойл"))
        // A group's fourth and later positions stay hidden until the group is expanded.
        assertNull(AppHost.shownText(activity, "Яндекс"))

        AppHost.shownText(activity, "Развернуть")!!.performClick()
        activity.waitUntil { AppHost.shownText(activity, "Магнит") != null }
        assertNotNull(AppHost.shownText(activity, "Яндекс"))
        AppHost.shownText(activity, "Свернуть")!!.performClick()
        activity.waitUntil { AppHost.shownText(activity, "Магнит") == null }

        // Picking the second account swaps the total and positions, so a position held only in the
        // first account disappears.
        AppHost.shownText(activity, "ИИС")!!.performClick()
        activity.waitUntil { AppHost.shownText(activity, "14 500.00 ₽") != null }
        assertNull(AppHost.shownText(activity, "Сбербанк"))

        val switch = activity.findViewById<android.widget.TextView>(R.id.accountCurrencySwitch)
        // The switch shows the currency it will move to next, not the one in use: tapping it while
        // it reads $ loads USD values and then offers €.
        assertEquals("$", switch.text.toString())
        switch.performClick()
        activity.waitUntil { AppHost.shownText(activity, "161.11 $") != null }
        assertEquals("€", switch.text.toString())
        // The currency and the grouping go to the server as query parameters of the portfolio
        // request.
        assertTrue(AppHost.stub.requests.any { it.path.contains("Portfolio/GetAll?Currency=USD&GroupBy=AssetType") })
    }

    @Test
    fun theTimerRefreshesThePortfolio() {
        val activity = AppHost.startMain()
        activity.waitUntil { AppHost.shownText(activity, "183 550.00 ₽") != null }
        // Only the stub's price changes, with no tap, so the new total can reach the screen only
        // through the periodic refresh.
        area.accounts[0].positions.first { it.instrumentId == "SBER" }.price = BigDecimal("310.50")
        // The 15-second timeout leaves room for a refresh period; the total is expected to rise by
        // exactly 1 000.00.
        activity.waitUntil(15_000) { AppHost.shownText(activity, "184 550.00 ₽") != null }
    }

    @Test
    fun anEmptyPortfolioShowsTheErrorBlock() {
        // With no accounts the tab shows the same error block as a failed request, with its reload
        // button and no account name.
        area.accounts.clear()
        val activity = AppHost.startMain()
        activity.waitUntil { AppHost.shownText(activity, "Не удалось загрузить портфель") != null }
        assertTrue(activity.findViewById<android.view.View>(R.id.reloadButton).isShown)
        assertNull(AppHost.shownText(activity, "Брокерский счёт"))
    }

    @Test
    fun aFailedRequestShowsTheErrorBlockAndReloadRecovers() {
        // While this flag is set the portfolio request fails, and the error block also carries the
        // service-unavailable text.
        area.portfolioDown = true
        val activity = AppHost.startMain()
        activity.waitUntil { AppHost.shownText(activity, "Не удалось загрузить портфель") != null }
        assertNotNull(AppHost.shownText(activity, "Сервис временно недоступен. Попробуйте позже"))

        area.portfolioDown = false
        activity.findViewById<android.view.View>(R.id.reloadButton).performClick()
        activity.waitUntil { AppHost.shownText(activity, "183 550.00 ₽") != null }
        assertNull(AppHost.shownText(activity, "Не удалось загрузить портфель"))
    }
}
