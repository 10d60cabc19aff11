/*
 * Checks that the securities history on tab 2 shows the stub's operation and that tapping it opens
 * the operation card. On the card the agreement line stays hidden until the details button is
 * pressed.
 */
package ru.tortador.lki.transfers

import android.view.View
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
import ru.tortador.lki.AppHost
import ru.tortador.lki.R

@RunWith(RobolectricTestRunner::class)
class SecuritiesHistoryTest {

    @Before
    fun setUp() = AppHost.boot()

    @After
    fun tearDown() = AppHost.shutdown()

    @Test
    fun historyListOpensTheOperationCard() {
        val activity = TransfersHost.openSecurities()
        TransfersHost.tab(activity, 2)
        val recycler = TransfersHost.page(activity, 2).findViewById<RecyclerView>(R.id.recycler)
        // Exactly two children are expected, and the operation row is read at child 1.
        AppHost.waitUntil { recycler.childCount == 2 }
        val row = recycler.getChildAt(1)
        assertEquals("ОФЗ 26238", row.findViewById<TextView>(R.id.name).text)
        assertEquals("Зачисление", row.findViewById<TextView>(R.id.title).text)
        assertEquals("Исполнено", row.findViewById<TextView>(R.id.status).text)

        // The click goes to the row's container view, not to the row itself.
        row.findViewById<View>(R.id.container).performClick()
        AppHost.waitUntil { AppHost.destination(activity) == R.id.oneHistorySecuritiesFragment }
        // Each card line is a view whose inner R.id.content TextView holds the value. The lookup
        // runs again on each call, so it sees views created after navigation.
        fun content(id: Int) = activity.findViewById<View>(id).findViewById<TextView>(R.id.content)
        AppHost.waitUntil { content(R.id.number)?.text == "№1000" }
        assertEquals("ОФЗ 26238", content(R.id.assetName).text)
        // isShown is false while the view or any parent is not visible; the details button below
        // reveals the agreement line.
        assertFalse(content(R.id.agreementName).isShown)

        AppHost.click(activity, R.id.btnDetail)
        assertTrue(content(R.id.agreementName).isShown)
        assertEquals("ИИС 0002-ИИС", content(R.id.agreementName).text)
    }
}
