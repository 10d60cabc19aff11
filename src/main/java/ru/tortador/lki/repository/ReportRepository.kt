/*
 * Exposes report operations as suspend calls that forward to BrokerAPI: listing broker and depo
 * accounts, listing the four report kinds and the reporting features, ordering a report, and
 * downloading a finished one by id. The order methods pack their loose arguments into one request
 * body per report kind. List and order calls return the raw Response, so the caller must check the
 * status and read the body. Download calls work differently: they return the body directly and
 * turn any exception into null.
 */
package ru.tortador.lki.repository

import okhttp3.ResponseBody
import retrofit2.Response
import ru.tortador.lki.api.BrokerAPI
import ru.tortador.lki.models.BrokerResponse
import ru.tortador.lki.models.report.GetAccountsResponse
import ru.tortador.lki.models.report.GetReportsResponse
import ru.tortador.lki.models.report.OrderBrokerReportBody
import ru.tortador.lki.models.report.OrderDepoReportBody
import ru.tortador.lki.models.report.OrderDepoStatementReportBody
import ru.tortador.lki.models.report.OrderTaxReportBody
import ru.tortador.lki.models.report.ReportingFeaturesResponse

/**
 * Holds no state besides the api, so one instance can serve every report screen.
 */
class ReportRepository(private val api: BrokerAPI) {
    suspend fun getBrokerAccounts(): Response<GetAccountsResponse> =
        api.getBrokerAccounts()

    suspend fun getDepoAccounts(): Response<GetAccountsResponse> =
        api.getDepoAccounts()

    suspend fun getBrokerReports(): Response<GetReportsResponse> =
        api.getBrokerReports()

    suspend fun getDepoReports(): Response<GetReportsResponse> =
        api.getDepoReports()

    suspend fun getDepoStatementReports(): Response<GetReportsResponse> =
        api.getDepoStatementReports()

    suspend fun getTaxReports(): Response<GetReportsResponse> =
        api.getTaxReports()

    suspend fun getReportingFeatures(): Response<ReportingFeaturesResponse> =
        api.getReportingFeatures()

    /**
     * Start and end dates pass through as strings, with no parsing or range check here, so their
     * format is up to the caller.
     */
    suspend fun orderBrokerReport(
        accountNumber: String,
        startDate: String,
        endDate: String
    ): Response<BrokerResponse> =
        api.orderBrokerReport(OrderBrokerReportBody(accountNumber, startDate, endDate))

    suspend fun orderDepoReport(
        accountNumber: String,
        startDate: String,
        endDate: String
    ): Response<BrokerResponse> =
        api.orderDepoReport(OrderDepoReportBody(accountNumber, startDate, endDate))

    /**
     * Unlike the other order calls, the statement body carries only a start date.
     */
    suspend fun orderDepoStatementReport(
        accountNumber: String,
        startDate: String
    ): Response<BrokerResponse> =
        api.orderDepoStatementReport(OrderDepoStatementReportBody(accountNumber, startDate))

    /**
     * The tax period is a bare Int wrapped in OrderTaxReportBody.
     */
    suspend fun orderTaxReport(taxPeriod: Int): Response<BrokerResponse> =
        api.orderTaxReport(OrderTaxReportBody(taxPeriod))

    /**
     * A null result means only that the call threw, because the cause is dropped. The other three
     * download methods follow the same pattern.
     */
    suspend fun downloadBrokerReport(reportId: String): ResponseBody? =
        try { api.downloadBrokerReport(reportId) } catch (e: Exception) { null }

    suspend fun downloadDepoReport(reportId: String): ResponseBody? =
        try { api.downloadDepoReport(reportId) } catch (e: Exception) { null }

    suspend fun downloadDepoStatementReport(reportId: String): ResponseBody? =
        try { api.downloadDepoStatementReport(reportId) } catch (e: Exception) { null }

    suspend fun downloadTaxReport(reportId: String): ResponseBody? =
        try { api.downloadTaxReport(reportId) } catch (e: Exception) { null }
}
