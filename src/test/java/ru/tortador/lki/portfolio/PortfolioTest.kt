package ru.tortador.lki.portfolio

import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.tortador.lki.AppHost

@RunWith(RobolectricTestRunner::class)
class PortfolioTest {

    @Before
    fun setUp() = AppHost.boot()

    @After
    fun tearDown() = AppHost.shutdown()

    @Test
    fun portfolioOpensOnTheAccount() {
        val activity = startLoggedIn()
        AppHost.waitUntil { activity.shownText("183 550.00 ₽") != null }
        assertTrue(activity.shownText("ИИС") != null)
    }
}
