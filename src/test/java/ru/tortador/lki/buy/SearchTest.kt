/*
 * Types into the Buy tab's search field and checks either the matching quotes or the empty state.
 * After each edit, a second of looper time passes so that delayed work queued by the input can run
 * before the list is read.
 */
package ru.tortador.lki.buy

import android.os.Looper
import android.view.View
import android.widget.EditText
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.tortador.lki.AppHost
import ru.tortador.lki.R

/** Job 14: search by text from the Buy tab; no match shows the empty state. */
@RunWith(RobolectricTestRunner::class)
class SearchTest {

    @Before
    fun setUp() = AppHost.boot()

    @After
    fun tearDown() = AppHost.shutdown()

    @Test
    fun searchShowsMatchesOrTheEmptyState() {
        val activity = BuyHost.openBuyTab()
        activity.findViewById<View>(R.id.search).performClick()
        AppHost.waitUntil { AppHost.destination(activity) == R.id.buySearchFragment }
        val input = activity.findViewById<EditText>(R.id.searchInput)

        input.setText("газ")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // A partial, lower-case query is enough to match the one name.
        AppHost.waitUntil { BuyHost.quoteNames(activity) == listOf("Газпром") }
        assertFalse(activity.findViewById<View>(R.id.emptyText).isShown)

        input.setText("нефть и газ")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Both conditions are awaited together, because the empty text showing while old rows
        // remain would be a different state.
        AppHost.waitUntil { activity.findViewById<View>(R.id.emptyText).isShown && BuyHost.quoteNames(activity).isEmpty() }
        assertTrue(AppHost.shownTexts(activity).contains("Ничего не найдено"))
    }
}
