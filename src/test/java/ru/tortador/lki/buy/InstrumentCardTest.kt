/*
 * Opens an instrument card through the Buy tab and checks what it builds from the broker stub's
 * answers: exchange statistics and the request that chooses them, the line and candle charts for
 * two periods, the holding block, the document handed to the system's DownloadManager and then to
 * a PDF viewer, and the test dialog for an instrument that needs one. The search test reaches its
 * instrument through the search field rather than a market.
 */
package ru.tortador.lki.buy

import android.app.DownloadManager
import android.content.Intent
import android.os.Looper
import android.view.View
import com.github.mikephil.charting.charts.CandleStickChart
import com.github.mikephil.charting.charts.LineChart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.tortador.lki.AppHost
import ru.tortador.lki.R
import ru.tortador.lki.presentation.modules.instrument.dialogs.InstrumentTestDialog

/** Jobs 16, 17 and 20: the instrument card, its chart, the client's holding, the documents and the test gate. */
@RunWith(RobolectricTestRunner::class)
class InstrumentCardTest {

    @Before
    fun setUp() = AppHost.boot()

    @After
    fun tearDown() = AppHost.shutdown()

    /**
     * Goes through the Акции market and waits for the card's exchange name, so tests start with
     * the card open.
     */
    private fun openSberCard() = BuyHost.openBuyTab().also { activity ->
        BuyHost.openMarket(activity, "Акции", "Сбербанк")
        BuyHost.openCard(activity, "Сбербанк")
    }

    @Test
    fun cardShowsExchangeInfoAndTheChosenStatistics() {
        val activity = openSberCard()
        // The statistics load after the card opens, so their labels and the 280.00 ₽ price are
        // waited for.
        AppHost.waitUntil { AppHost.shownTexts(activity).containsAll(listOf("Сбербанк", "SBER", "280.00 ₽", "Открытие", "Максимум", "Минимум")) }

        // The statistics icon opens a sheet where tapping Открытие takes it off the card.
        activity.findViewById<View>(R.id.statsIcon).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = BuyHost.dialog(activity)
        AppHost.clickText(BuyHost.root(dialog), "Открытие")
        dialog.dismiss()

        AppHost.waitUntil { AppHost.shownTexts(activity).contains("Лот") }
        assertFalse(AppHost.shownTexts(activity).contains("Открытие"))
        // An exact string compare, so the keys must come in this order with no spaces; Лот
        // replaces Открытие.
        assertEquals("""{"instrumentId":"sber","statisticKeys":["high","low","lot"]}""",
            BuyHost.lastRequest("api/v2/InstrumentInfo/Instrument/GetExchangeInfo").body)
    }

    @Test
    fun chartShowsThePeriodAsLineOrCandles() {
        val activity = openSberCard()
        val line = activity.findViewById<LineChart>(R.id.lineGraph)
        val candles = activity.findViewById<CandleStickChart>(R.id.candleGraph)
        // A month of hourly candles.
        AppHost.waitUntil { line.data != null }
        // A month of hourly candles: 30 days × 24 = 720 points, asked for with an interval of 60.
        assertEquals(720, line.data.getDataSetByIndex(0).entries.size)
        assertTrue(BuyHost.lastRequest("api/v1/ChartOnline/Candles/GetChart").body.contains("\"interval\":\"60\""))

        // The mode button swaps the line chart for the candle chart over the same 720 points.
        activity.findViewById<View>(R.id.btnGraphMode).performClick()
        AppHost.waitUntil { candles.visibility == View.VISIBLE && candles.data != null }
        assertEquals(720, candles.data.getDataSetByIndex(0).entries.size)

        // A day of five-minute candles.
        activity.findViewById<View>(R.id.dayButton).performClick()
        // A day of five-minute candles is 24 × 12 = 288; the line chart is left INVISIBLE, not
        // GONE.
        AppHost.waitUntil { candles.data?.getDataSetByIndex(0)?.entries?.size == 288 }
        assertEquals(View.INVISIBLE, line.visibility)
    }

    @Test
    fun positionBlockShowsTheHoldingOnEachAccount() {
        val activity = openSberCard()
        // Worked: 100 + 50 − 30 = 120 pieces, and the average price is (100 × 250.00 + 50 ×
        // 270.00) / 150 = 38500 / 150 = 256.67, the 30 on order not changing it.
        AppHost.waitUntil { activity.findViewById<View>(R.id.briefcaseContainer).isShown }
        // the demo client's 100 shares bought at 250.00 and 50 at 270.00, less 30 on an active sell order
        assertTrue(AppHost.shownTexts(activity).containsAll(listOf("Брокерский счёт БС-2233", "1/1", "120 шт.", "256.67 ₽")))
    }

    @Test
    fun documentsAreDownloadedAndOpened() {
        val activity = openSberCard()
        val documents = activity.findViewById<View>(R.id.instrumentInfo)
        AppHost.waitUntil { documents.isShown }
        documents.performClick()

        // the system's download manager is handed the stand-in's file, and reports it done
        val manager = activity.getSystemService(DownloadManager::class.java)
        // The first enqueued download has id 0; the inner shadowOf reaches the DownloadManager's
        // record of it, the outer one its request's title, URI and status.
        val request = shadowOf(shadowOf(manager).getRequest(0))
        assertEquals("Сбербанк - Информация об инструменте.pdf", request.title)
        assertTrue(request.uri.path.endsWith("/broker_s3/sber.pdf"))
        request.status = DownloadManager.STATUS_SUCCESSFUL
        // The system would send this broadcast when a download ends, so the test does it by hand
        // for id 0.
        RuntimeEnvironment.getApplication().sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L))

        // Peeking leaves the started intent in place; the next line takes it.
        AppHost.waitUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val viewer = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_VIEW, viewer.action)
        assertEquals("application/pdf", viewer.type)
        // The viewer opens the file the download manager reports for id 0.
        assertEquals(manager.getUriForDownloadedFile(0), viewer.data)
    }

    @Test
    fun instrumentNeedingTheTestOpensTheGate() {
        val activity = BuyHost.openBuyTab()
        activity.findViewById<View>(R.id.search).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Types into the first text field under the toolbar, the search field the search button
        // opened.
        AppHost.type(activity.findViewById(R.id.toolbar), "SiZ")
        // A second of clock lets any delay the search applies before querying run out.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        // Waits until the list shows exactly one row, the dollar future.
        AppHost.waitUntil { BuyHost.quoteNames(activity) == listOf("Фьючерс на доллар США") }
        AppHost.clickText(activity, "Фьючерс на доллар США")

        // Tapping it shows InstrumentTestDialog instead of opening the card; BuyHost.dialog throws
        // until a dialog shows, hence runCatching.
        AppHost.waitUntil { runCatching { BuyHost.dialog(activity) }.getOrNull() is InstrumentTestDialog }
        assertTrue(activity.findViewById<View>(R.id.testContainer).isShown)
    }
}
