/*
 * Drives the Buy tab through AppHost and BuyHost: each test logs in, opens the tab, acts on the
 * market grid or its settings dialog, then checks both the texts on screen and the broker stub's
 * state, its enabled markets and the requests it received. The settings tests dismiss the dialog
 * before waiting, and the effects they check are read only after it has closed.
 */
package ru.tortador.lki.buy

import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.tortador.lki.AppHost
import ru.tortador.lki.R

/** Job 12: the Buy tab's markets, switching markets on and off, a market's description. */
@RunWith(RobolectricTestRunner::class)
class BuyTabTest {

    @Before
    fun setUp() = AppHost.boot()

    @After
    fun tearDown() = AppHost.shutdown()

    @Test
    fun settingsSwitchMarketsOnAndOff() {
        val activity = BuyHost.openBuyTab()
        // The default grid: Избранное, Все рынки and three markets on, Фонды off.
        assertTrue(AppHost.shownTexts(activity).containsAll(listOf("Избранное", "Акции", "Облигации", "Валюта", "Все рынки")))
        assertFalse(AppHost.shownTexts(activity).contains("Фонды"))

        // performClick followed by idle skips the 1300 ms wait AppHost.click adds; the settings
        // sheet is then the last showing DialogFragment that BuyHost.dialog finds.
        activity.findViewById<View>(R.id.settings).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = BuyHost.dialog(activity)
        // Each tap toggles a row: Фонды goes on and Валюта goes off.
        AppHost.clickText(BuyHost.root(dialog), "Фонды")
        AppHost.clickText(BuyHost.root(dialog), "Валюта")
        dialog.dismiss()

        AppHost.waitUntil { AppHost.shownTexts(activity).contains("Фонды") }
        assertFalse(AppHost.shownTexts(activity).contains("Валюта"))
        // The stub's own keys: equity and bond stay, fx leaves with Валюта, etf comes with Фонды.
        assertEquals(setOf("equity", "bond", "etf"), BuyHost.quotes.enabledMarkets)
    }

    @Test
    fun switchingAllMarketsOffIsRefused() {
        val activity = BuyHost.openBuyTab()
        activity.findViewById<View>(R.id.settings).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = BuyHost.dialog(activity)
        // Unticks all three markets that were on, which would leave none enabled.
        listOf("Акции", "Облигации", "Валюта").forEach { AppHost.clickText(BuyHost.root(dialog), it) }
        dialog.dismiss()

        // The app refuses: it shows this message, the grid keeps its three markets and the stub's
        // set stays as it was.
        AppHost.waitUntil { AppHost.shownTexts(activity).contains("Выберите хотя бы один рынок") }
        assertTrue(AppHost.shownTexts(activity).containsAll(listOf("Акции", "Облигации", "Валюта")))
        assertEquals(setOf("equity", "bond", "fx"), BuyHost.quotes.enabledMarkets)

        // once the markets are asked again, the reopened dialog shows those still on, and the next save keeps them
        AppHost.waitUntil {
            // The first GetFilters call came when the tab opened; waiting for the second and for
            // the loader to go makes the reopened dialog show the reloaded markets, not the
            // rejected choice.
            AppHost.stub.requests.count { it.path.contains("Filters/GetFilters") } == 2 &&
                !activity.findViewById<View>(R.id.loader).isShown
        }
        // AppHost.click waits the debounce time before tapping, as a settings tap just made could
        // otherwise be swallowed.
        AppHost.click(activity, R.id.settings)
        val again = BuyHost.dialog(activity)
        AppHost.waitUntil { AppHost.shownText(BuyHost.root(again), "Фонды") != null }
        val checked = listOf("Акции", "Облигации", "Валюта", "Фонды").map { market ->
            val row = AppHost.shownText(BuyHost.root(again), market)!!.parent as View
            // An ImageView has no checked state, so the tick is read from the resource its
            // drawable was created from; the row is the parent of the market's text.
            shadowOf(row.findViewById<ImageView>(R.id.checkbox).drawable).createdFromResId == R.drawable.ic_checkbox_checked
        }
        // The three markets still on stay ticked and Фонды stays unticked.
        assertEquals(listOf(true, true, true, false), checked)
        AppHost.clickText(BuyHost.root(again), "Фонды")
        again.dismiss()
        // Ticking Фонды and dismissing saves all four markets.
        AppHost.waitUntil { BuyHost.quotes.enabledMarkets == setOf("equity", "bond", "fx", "etf") }
    }

    @Test
    fun infoButtonShowsTheMarketDescription() {
        val activity = BuyHost.openBuyTab()
        // Only the grid's bound children are searched, so the bond card must be on screen; first
        // throws when it is not.
        val grid = activity.findViewById<RecyclerView>(R.id.recycler)
        val card = (0 until grid.childCount).map { grid.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.name).text == "Облигации" }
        card.findViewById<View>(R.id.info).performClick()

        // The info button opens a separate destination with the market's name and its description.
        AppHost.waitUntil { AppHost.destination(activity) == R.id.buyInfoFragment }
        assertTrue(AppHost.shownTexts(activity).containsAll(listOf("Облигации", "Государственные и корпоративные облигации")))
    }
}
