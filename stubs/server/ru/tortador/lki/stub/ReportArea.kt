// Part of the plain stand-in broker server for tests and the launcher.
package ru.tortador.lki.stub

import java.math.BigDecimal
import java.time.DayOfWeek
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.mockwebserver.MockResponse
import okio.Buffer
import ru.tortador.lki.models.BrokerResponse
import ru.tortador.lki.models.ValueSymbol
import ru.tortador.lki.models.report.GetAccountsData
import ru.tortador.lki.models.report.GetAccountsResponse
import ru.tortador.lki.models.report.GetDoneReportsData
import ru.tortador.lki.models.report.GetDoneReportsResponse
import ru.tortador.lki.models.report.GetReportsData
import ru.tortador.lki.models.report.GetReportsResponse
import ru.tortador.lki.models.report.Report
import ru.tortador.lki.models.report.ReportAccount
import ru.tortador.lki.models.report.ReportShortAccount
import ru.tortador.lki.models.report.ReportingFeaturesData
import ru.tortador.lki.models.report.ReportingFeaturesResponse

/**
 * Reports and certificates: broker reports, depo movement reports, depo statements and tax
 * certificates. An order is checked against the client's accounts and dates and is ready at once;
 * a ready report counts as done until the client downloads it.
 */
class ReportArea : StubArea {

    enum class Kind { BROKER, DEPO, DEPO_STATEMENT, TAX }

    class Ordered(val kind: Kind, val report: Report) {
        var downloaded = false
    }

    var features = ReportingFeaturesData(
        isBrokerageEnabled = true,
        isDepoMovementEnabled = true,
        isDepoStatementEnabled = true,
        isTaxEnabled = true,
    )

    val brokerAccounts = listOf(
        ReportAccount("10045", "Брокерский счёт 10045", ValueSymbol("+125 400.00", "₽", BigDecimal("125400.00")), "2021-03-15T00:00:00Z"),
        ReportAccount("10046", "ИИС 10046", ValueSymbol("+48 000.00", "₽", BigDecimal("48000.00")), "2023-09-01T00:00:00Z"),
    )

    val depoAccounts = listOf(
        ReportAccount("20045", "Счёт депо 20045", null, "2021-03-15T00:00:00Z"),
    )

    /** Ordered reports by client phone, newest last. */
    private val ordered = ConcurrentHashMap<String, MutableList<Ordered>>()

    fun reports(phone: String): List<Ordered> = ordered[phone].orEmpty()

    private fun reports(call: StubCall) = ordered.getOrPut(call.client!!.phone) { CopyOnWriteArrayList() }

    override fun register(routes: Routes) {
        routes.get("api/v1/Reporting/Features") { json(ReportingFeaturesResponse(features)) }

        routes.get("api/v2/Reporting/BrokerageReports/GetAccounts") { json(GetAccountsResponse(GetAccountsData(ArrayList(brokerAccounts), isoDate(dateT2())))) }
        routes.get("api/v2/Reporting/Depo/Accounts") { json(GetAccountsResponse(GetAccountsData(ArrayList(depoAccounts), isoDate(dateT2())))) }

        routes.get("api/v1/Reporting/BrokerageReports/GetReports") { list(it, Kind.BROKER) }
        routes.get("api/v1/Reporting/Depo/MovementReports") { list(it, Kind.DEPO) }
        routes.get("api/v1/Reporting/Depo/StatementReports") { list(it, Kind.DEPO_STATEMENT) }
        routes.get("api/v1/Reporting/TaxReports/GetReports") { list(it, Kind.TAX) }

        routes.get("api/v2/Reporting/Reports/DoneReportsCount") { call ->
            val done = reports(call).filter { it.report.status == DONE && !it.downloaded }
            fun count(kind: Kind) = done.count { it.kind == kind }
            json(GetDoneReportsResponse(GetDoneReportsData(count(Kind.BROKER), count(Kind.DEPO), count(Kind.DEPO_STATEMENT), count(Kind.TAX))))
        }

        routes.post("api/v1/Reporting/BrokerageReports/OrderReport") { call ->
            order(call, Kind.BROKER, brokerAccounts, call.string("accountNumber"), call.string("startDate"), call.string("endDate"))
        }
        routes.post("api/v1/Reporting/Depo/MovementReports") { call ->
            order(call, Kind.DEPO, depoAccounts, call.string("depoAccountNumber"), call.string("startDate"), call.string("endDate"))
        }
        routes.post("api/v1/Reporting/Depo/StatementReports") { call ->
            val date = call.string("requestDate")
            order(call, Kind.DEPO_STATEMENT, depoAccounts, call.string("depoAccountNumber"), date, date)
        }
        routes.post("api/v1/Reporting/TaxReports/OrderReport") { call ->
            val year = call.string("taxPeriod")?.toIntOrNull() ?: 0
            val current = LocalDate.now(ZoneOffset.UTC).year
            if (year !in FIRST_TAX_YEAR..current) {
                return@post brokerError(400, "Справку можно заказать за $FIRST_TAX_YEAR–$current годы")
            }
            add(call, Kind.TAX, null, null, null, null, year)
        }

        routes.get("api/v1/Reporting/BrokerageReports/DownloadFile/{reportId}") { download(it, Kind.BROKER) }
        routes.get("api/v1/Reporting/Depo/MovementReports/DownloadFile/{reportId}") { download(it, Kind.DEPO) }
        routes.get("api/v1/Reporting/Depo/StatementReports/DownloadFile/{reportId}") { download(it, Kind.DEPO_STATEMENT) }
        routes.get("api/v1/Reporting/TaxReports/DownloadFile/{reportId}") { download(it, Kind.TAX) }
    }

    private fun list(call: StubCall, kind: Kind) =
        json(GetReportsResponse(GetReportsData(ArrayList(reports(call).filter { it.kind == kind }.map { it.report }.reversed()))))

    /** Dates are yyyy-MM-dd; the period lies within the account's life up to T+2. */
    private fun order(call: StubCall, kind: Kind, accounts: List<ReportAccount>, number: String?, start: String?, end: String?): MockResponse {
        val account = accounts.firstOrNull { it.number == number }
            ?: return brokerError(400, "Счёт $number не найден")
        val from = parseDate(start) ?: return brokerError(400, "Некорректная дата начала периода")
        val to = parseDate(end) ?: return brokerError(400, "Некорректная дата окончания периода")
        val opened = LocalDate.parse(account.dateOpen!!.take(10))
        return when {
            from.isAfter(to) -> brokerError(400, "Дата окончания не может быть раньше даты начала")
            from.isBefore(opened) -> brokerError(400, "Период не может начинаться раньше открытия счёта (${opened.format(RU_DATE)})")
            to.isAfter(dateT2()) -> brokerError(400, "Отчёт доступен по ${dateT2().format(RU_DATE)} включительно")
            kind == Kind.DEPO_STATEMENT -> add(call, kind, account, null, null, start, null)
            else -> add(call, kind, account, start, end, null, null)
        }
    }

    private fun add(call: StubCall, kind: Kind, account: ReportAccount?, start: String?, end: String?, requestDate: String?, taxPeriod: Int?): MockResponse {
        val now = isoInstant(Instant.now())
        val report = Report(
            id = UUID.randomUUID().toString(),
            account = account?.let { ReportShortAccount(it.number, it.title) },
            startDate = start,
            endDate = end,
            requestDate = requestDate,
            registrationDateTime = now,
            taxPeriod = taxPeriod,
            readinessDateTime = now,
            status = DONE,
        )
        reports(call).add(Ordered(kind, report))
        return json(BrokerResponse())
    }

    private fun download(call: StubCall, kind: Kind): MockResponse {
        val item = reports(call).firstOrNull { it.kind == kind && it.report.id == call.pathParams["reportId"] }
            ?: return brokerError(404, "Отчёт не найден")
        if (item.report.status != DONE) return brokerError(400, "Отчёт ещё не готов")
        item.downloaded = true
        val report = item.report
        val text = "${report.account?.title ?: "Справка"} ${report.startDate ?: report.requestDate ?: report.taxPeriod} ${report.endDate ?: ""}"
        return file(text, if (kind == Kind.TAX) XLSX else PDF)
    }

    companion object {
        const val DONE = "Done"
        const val FIRST_TAX_YEAR = 2023
        const val PDF = "application/pdf"
        const val XLSX = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
        private val RU_DATE: DateTimeFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy")

        /** The last day reports cover: two working days before today. */
        fun dateT2(): LocalDate {
            var day = LocalDate.now(ZoneOffset.UTC)
            var left = 2
            while (left > 0) {
                day = day.minusDays(1)
                if (day.dayOfWeek != DayOfWeek.SATURDAY && day.dayOfWeek != DayOfWeek.SUNDAY) left--
            }
            return day
        }

        private fun parseDate(text: String?): LocalDate? = try {
            LocalDate.parse(text)
        } catch (e: Exception) {
            null
        }

        fun isoDate(date: LocalDate): String = "${date}T00:00:00Z"

        fun isoInstant(instant: Instant): String = DateTimeFormatter.ISO_INSTANT.format(instant.truncatedTo(ChronoUnit.SECONDS))

        /** A file body as the app downloads it: the text stands for the document's content. */
        fun file(text: String, mimeType: String): MockResponse = MockResponse()
            .setHeader("Content-Type", mimeType)
            .setBody(Buffer().writeUtf8(text))
    }
}
