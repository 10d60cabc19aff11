/*
 * Orders broker, tax and depo reports from the More tab and checks what the stub's ReportArea
 * records, along with the screens that follow. Dates come from ReportArea.dateT2, which the tests
 * treat as the last date a report may cover; the date helper types them in dd.MM.yyyy form. Orders
 * confirmed by PIN go through a check-PIN destination first. The last two tests cover a refused
 * order and depo reports switched off through the stub's features.
 */
package ru.tortador.lki.moreactions

import android.content.Intent
import android.view.View
import android.widget.NumberPicker
import java.time.Year
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import ru.tortador.lki.AppHost
import ru.tortador.lki.AppHost.PHONE
import ru.tortador.lki.AppHost.click
import ru.tortador.lki.AppHost.clickText
import ru.tortador.lki.AppHost.openMore
import ru.tortador.lki.AppHost.shown
import ru.tortador.lki.AppHost.type
import ru.tortador.lki.R
import ru.tortador.lki.stub.ReportArea

@RunWith(RobolectricTestRunner::class)
class ReportsTest {

    /**
     * Looked up from the stub on every access.
     */
    private val reports get() = AppHost.stub.area<ReportArea>()

    @Before
    fun setUp() = AppHost.boot()

    @After
    fun tearDown() = AppHost.shutdown()

    @Test
    fun brokerReportIsOrderedListedAndDownloaded() {
        val activity = openMore()
        click(activity, R.id.report)
        click(activity, R.id.reportOrderBroker)
        awaitText(activity, "Брокерский счёт 10045")

        // The period starts on the first of dateT2's month; only the start date is typed, so the
        // end date keeps the form's default, which the assertion expects to be dateT2.
        val start = ReportArea.dateT2().withDayOfMonth(1)
        type(activity, R.id.startDate, start)
        click(activity, R.id.orderNewReportButton)

        AppHost.waitUntil { AppHost.destination(activity) == R.id.reportListFragment }
        awaitText(activity, "Скачать")
        // Exactly one report was ordered, for account 10045, with the dates sent as ISO strings.
        val ordered = reports.reports(PHONE).single()
        assertEquals("10045", ordered.report.account?.number)
        assertEquals(start.toString(), ordered.report.startDate)
        assertEquals(ReportArea.dateT2().toString(), ordered.report.endDate)

        clickText(activity, "Скачать")
        val save = started(activity, Intent.ACTION_CREATE_DOCUMENT)
        // The save prompt names the file from the report kind, the account and the start date, and
        // the stub marks the report downloaded.
        assertEquals("Брокерский отчёт 10045 $start.pdf", save.getStringExtra(Intent.EXTRA_TITLE))
        assertTrue(ordered.downloaded)
    }

    @Test
    fun taxReportForAPickedYearCountsInTheDoneBadge() {
        val activity = openMore()
        click(activity, R.id.report)
        click(activity, R.id.reportOrderTax)
        // The year is taken from the clock when the test runs, and the report is ordered for the
        // year before it.
        val year = Year.now().value
        click(activity, R.id.startDateCover)
        AppHost.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val picker = ShadowDialog.getLatestDialog()
        // Sets the picker's value directly instead of scrolling it, then applies the choice.
        picker.findViewById<NumberPicker>(R.id.yearPicker).value = year - 1
        picker.findViewById<View>(R.id.applyButton).performClick()
        click(activity, R.id.orderNewReportButton)

        AppHost.waitUntil { AppHost.destination(activity) == R.id.reportListTaxFragment }
        awaitText(activity, "${year - 1}")
        // The tax period is stored as a year number; the list shows it and the stub must hold
        // exactly that year.
        assertEquals(year - 1, reports.reports(PHONE).single().report.taxPeriod)

        back(activity)
        // Two back presses are needed to reach moreFragment, as the wait confirms.
        back(activity)
        AppHost.waitUntil { AppHost.destination(activity) == R.id.moreFragment }
        // The finished tax report is counted in the More tab's done badge.
        awaitText(activity, "Готово: 1")
    }

    @Test
    fun depoReportIsConfirmedByPinAndListed() {
        val activity = openMore()
        click(activity, R.id.report)
        click(activity, R.id.reportOrderDepo)
        AppHost.waitUntil { AppHost.destination(activity) == R.id.reportDepoMenuFragment }
        // The first click opens the depo menu, whose item with the same id orders the report.
        click(activity, R.id.reportOrderDepo)
        awaitText(activity, "Счёт депо 20045")
        val end = ReportArea.dateT2()
        // A ten-day period ending on dateT2.
        type(activity, R.id.startDate, end.minusDays(10))
        type(activity, R.id.endDate, end)
        click(activity, R.id.orderNewReportButton)

        // Depo orders are confirmed by PIN before the stub records them.
        AppHost.waitUntil { AppHost.destination(activity) == R.id.reportOrderDepoCheckPinFragment }
        AppHost.enterPin(activity, AppHost.DEMO_PIN)
        awaitText(activity, "Отчёт заказан")
        val ordered = reports.reports(PHONE).single()
        assertEquals(ReportArea.Kind.DEPO, ordered.kind)
        assertEquals("20045", ordered.report.account?.number)

        click(activity, R.id.btnHistory)
        AppHost.waitUntil { AppHost.destination(activity) == R.id.reportListDepoFragment }
        awaitText(activity, "Скачать")
    }

    @Test
    fun depoStatementIsConfirmedByPinAndListed() {
        val activity = openMore()
        click(activity, R.id.report)
        // The depo list entry also leads to the depo menu, where the statement is ordered.
        click(activity, R.id.reportsListDepo)
        AppHost.waitUntil { AppHost.destination(activity) == R.id.reportDepoMenuFragment }
        click(activity, R.id.reportDepoStatementOrder)
        awaitText(activity, "Счёт депо 20045")
        val date = ReportArea.dateT2().minusDays(3)
        type(activity, R.id.startDate, date)
        click(activity, R.id.orderNewReportButton)

        AppHost.waitUntil { AppHost.destination(activity) == R.id.reportOrderDepoStatementCheckPinFragment }
        AppHost.enterPin(activity, AppHost.DEMO_PIN)
        awaitText(activity, "Отчёт заказан")
        // A statement is ordered for a single date, three days before dateT2, stored as
        // requestDate.
        assertEquals(date.toString(), reports.reports(PHONE).single().report.requestDate)

        click(activity, R.id.btnHistory)
        AppHost.waitUntil { AppHost.destination(activity) == R.id.reportListDepoStatementFragment }
        awaitText(activity, "Скачать")
    }

    @Test
    fun refusedOrderShowsTheMessageAndOrdersNothing() {
        val activity = openMore()
        click(activity, R.id.report)
        click(activity, R.id.reportOrderBroker)
        awaitText(activity, "Брокерский счёт 10045")
        // The end date is one day past dateT2, so the stub refuses the order and the form shows
        // its message about the date reports are available to.
        val end = ReportArea.dateT2().plusDays(1)
        type(activity, R.id.startDate, end.minusDays(5))
        type(activity, R.id.endDate, end)
        click(activity, R.id.orderNewReportButton)

        awaitText(activity, "Отчёт доступен по")
        // The user stays on the order form, and the stub records no report.
        assertEquals(R.id.reportOrderFragment, AppHost.destination(activity))
        assertTrue(reports.reports(PHONE).isEmpty())
    }

    @Test
    fun switchedOffReportsAreHidden() {
        // Both depo features are switched off in a copy of the stub's features before the More tab
        // opens.
        reports.features = reports.features.copy(isDepoMovementEnabled = false, isDepoStatementEnabled = false)
        val activity = openMore()
        click(activity, R.id.report)
        // the menu hides the depo reports once the features have arrived
        AppHost.waitUntil { shown(activity, R.id.reportOrderBroker) != null && shown(activity, R.id.reportOrderDepo) == null }
        // The tax report is unaffected by the depo features and stays shown.
        assertNotNull(shown(activity, R.id.reportOrderTax))
    }
}
