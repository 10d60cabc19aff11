/*
 * Backs a reports screen that loads feature toggles, broker and depo accounts, and four kinds of
 * reports (broker, depo movement, depo statement, tax), then orders new reports and downloads
 * report files. Each repository call is passed as a lambda to query on a BrokerLiveData built with
 * the shared errorHandler, and the screen observes the results. The screen passes loaded data back
 * through saveAccounts and saveReports, which fill the lists that the position-based getters,
 * reload and download methods index. reportsList is shared by all four report kinds, so positions
 * refer to whichever data was saved last. Reload methods store reloadPosition before ordering, and
 * setReportInProcessStatus later updates that same row.
 */
package ru.tortador.lki.presentation.modules.more.action.report

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import ru.tortador.lki.api.ErrorHandler
import ru.tortador.lki.models.BrokerResponse
import ru.tortador.lki.models.report.GetAccountsData
import ru.tortador.lki.models.report.GetAccountsResponse
import ru.tortador.lki.models.report.GetReportsData
import ru.tortador.lki.models.report.GetReportsResponse
import ru.tortador.lki.models.report.Report
import ru.tortador.lki.models.report.ReportAccount
import ru.tortador.lki.models.report.ReportingFeaturesData
import ru.tortador.lki.models.report.ReportingFeaturesResponse
import ru.tortador.lki.presentation.helper.adapters.TitleValueModel
import ru.tortador.lki.presentation.modules.OpenViewModel
import ru.tortador.lki.repository.ReportRepository
import ru.tortador.lki.util.DateFormatter

class ReportViewModel(
    private val reportRepository: ReportRepository,
    errorHandler: ErrorHandler,
) : OpenViewModel()
{

    val accounts = BrokerLiveData<GetAccountsResponse>(errorHandler)
    val depoAccounts = BrokerLiveData<GetAccountsResponse>(errorHandler)
    val brokerReports = BrokerLiveData<GetReportsResponse>(errorHandler)
    val depoReports = BrokerLiveData<GetReportsResponse>(errorHandler)
    val depoStatementReports = BrokerLiveData<GetReportsResponse>(errorHandler)
    val taxReports = BrokerLiveData<GetReportsResponse>(errorHandler)
    val orderBrokerReport = BrokerLiveData<BrokerResponse>(errorHandler)
    val orderDepoReport = BrokerLiveData<BrokerResponse>(errorHandler)
    val orderDepoStatementReport = BrokerLiveData<BrokerResponse>(errorHandler)
    val orderTaxReport = BrokerLiveData<BrokerResponse>(errorHandler)

    /**
     * These are var because clearDownloads replaces them with new instances; an observer attached
     * to an old instance gets no values posted after the swap, so observers must attach again
     * after clearing.
     */
    var downloadBrokerReport = MutableLiveData<ResponseBody?>()
    var downloadDepoReport = MutableLiveData<ResponseBody?>()
    var downloadDepoStatementReport = MutableLiveData<ResponseBody?>()
    var downloadTaxReport = MutableLiveData<ResponseBody?>()

    var reportingFeatures = BrokerLiveData<ReportingFeaturesResponse>(errorHandler)
    /**
     * Filled by saveAccounts; the position-based account getters index these lists with the
     * positions the screen selects.
     */
    var accountsList = arrayListOf<ReportAccount>()
    var depoAccountsList = arrayListOf<ReportAccount>()
    /**
     * Holds both title rows and report rows, so a position also counts the title rows inserted
     * above it.
     */
    var reportsList = mutableListOf<TitleValueModel<Report>>()
    var body: ResponseBody? = null
    var uri: Uri? = null
    var currentReport: Report? = null
    /**
     * Set by each reload method so setReportInProcessStatus can find the row whose order was last
     * sent.
     */
    var reloadPosition = 0

    /**
     * Fallback values for depo and depo statement orders when an argument is null; set together by
     * saveDepoOrderData.
     */
    var savedSelectedAccountNumber = ""
    var savedSelectedStartDate = ""
    var savedSelectedEndDate = ""

    /**
     * Overwritten by every saveAccounts call, even with null, so it holds the value from the
     * accounts response saved last.
     */
    var dateT2: String? = ""

    /**
     * Per-kind counters summed by getAllDoneWithToggles, where null counts as zero.
     */
    var doneBroker: Int? = null
    var doneDepo: Int? = null
    var doneDepoStatement: Int? = null
    var doneTax: Int? = null

    /**
     * The caller picks the target list, accountsList or depoAccountsList; the list is cleared
     * first, so a null or empty accounts response leaves it empty.
     */
    fun saveAccounts(data: GetAccountsData, list: ArrayList<ReportAccount>) {
        list.clear()
        if (!data.accounts.isNullOrEmpty()) {
            list.addAll(data.accounts)
        }
        dateT2 = data.dateT2
    }

    // Groups reports under a title row whenever the formatted registration date changes
    fun saveReports(data: GetReportsData) {
        reportsList.clear()
        if (!data.reports.isNullOrEmpty()) {
            var startDate = ""
            // Reports with a null or empty registration date are dropped and get no row; only
            // consecutive reports are grouped, so dates formatting to A, B, A produce three title
            // rows.
            data.reports.filter { !it.registrationDateTime.isNullOrEmpty() }
                .forEach {
                    val currentDate = DateFormatter.convertDateWithMonth(
                        it.registrationDateTime ?: ""
                    )
                    if (startDate != currentDate) {
                        reportsList.add(TitleValueModel.Title(currentDate))
                        startDate = currentDate
                    }
                    reportsList.add(TitleValueModel.Value(it) {})
                }
        }
    }

    /**
     * Returns an empty string when the position is out of range, e.g. position 3 in a two-item
     * list.
     */
    fun getBrokerAccountNumber(position: Int): String {
        return accountsList.getOrNull(position)?.number ?: ""
    }

    fun getDepoAccountNumber(position: Int): String {
        return depoAccountsList.getOrNull(position)?.number ?: ""
    }

    fun getBrokerAccountOpenDate(position: Int): String {
        return accountsList.getOrNull(position)?.dateOpen ?: ""
    }

    fun getDepoAccountOpenDate(position: Int): String {
        return depoAccountsList.getOrNull(position)?.dateOpen ?: ""
    }

    fun getReportingFeatures() = reportingFeatures.query {
        reportRepository.getReportingFeatures()
    }

    fun getBrokerAccounts() = accounts.query {
        reportRepository.getBrokerAccounts()
    }

    fun getDepoAccounts() = depoAccounts.query {
        reportRepository.getDepoAccounts()
    }

    fun getBrokerReports() = brokerReports.query {
        reportRepository.getBrokerReports()
    }

    fun getDepoReports() = depoReports.query {
        reportRepository.getDepoReports()
    }

    fun getDepoStatementReports() = depoStatementReports.query {
        reportRepository.getDepoStatementReports()
    }

    fun getTaxReports() = taxReports.query {
        reportRepository.getTaxReports()
    }

    fun orderBrokerReport(accountNumber: String, startDate: String, endDate: String) =
        orderBrokerReport.query { reportRepository.orderBrokerReport(accountNumber, startDate, endDate) }

    /**
     * Only null arguments fall back to the saved selection; an empty string, as passed by
     * reloadDepoReport for missing fields, is sent as is.
     */
    fun orderDepoReport(accountNumber: String? = null, startDate: String? = null, endDate: String? = null) =
        orderDepoReport.query { reportRepository.orderDepoReport(accountNumber ?: savedSelectedAccountNumber, startDate ?: savedSelectedStartDate, endDate ?: savedSelectedEndDate) }

    /**
     * Same fallback rule as orderDepoReport, with no end date.
     */
    fun orderDepoStatementReport(accountNumber: String? = null, startDate: String? = null) =
        orderDepoStatementReport.query { reportRepository.orderDepoStatementReport(accountNumber ?: savedSelectedAccountNumber, startDate ?: savedSelectedStartDate) }

    fun orderTaxReport(taxPeriod: Int) {
        orderTaxReport.query { reportRepository.orderTaxReport(taxPeriod) }
    }

    /**
     * The row is marked "InProcess" locally before ordering again with the row's own account and
     * dates; if the position holds no report, each argument becomes an empty string.
     */
    fun reloadBrokerReport(reportPosition: Int) {
        reloadPosition = reportPosition
        reportsList.getOrNull(reportPosition)?.value?.status = "InProcess"
        val account = reportsList.getOrNull(reportPosition)?.value?.account?.number ?: ""
        val startDate = reportsList.getOrNull(reportPosition)?.value?.startDate.orEmpty()
        val endDate = reportsList.getOrNull(reportPosition)?.value?.endDate.orEmpty()
        orderBrokerReport(account, startDate, endDate)
    }

    fun reloadDepoReport(reportPosition: Int) {
        reloadPosition = reportPosition
        reportsList.getOrNull(reportPosition)?.value?.status = "InProcess"
        val account = reportsList.getOrNull(reportPosition)?.value?.account?.number ?: ""
        val startDate = reportsList.getOrNull(reportPosition)?.value?.startDate.orEmpty()
        val endDate = reportsList.getOrNull(reportPosition)?.value?.endDate.orEmpty()
        orderDepoReport(account, startDate, endDate)
    }

    fun reloadDepoStatementReport(reportPosition: Int) {
        reloadPosition = reportPosition
        reportsList.getOrNull(reportPosition)?.value?.status = "InProcess"
        val account = reportsList.getOrNull(reportPosition)?.value?.account?.number ?: ""
        // A depo statement takes one date, so the report's requestDate is sent as the start date.
        val requestDate = reportsList.getOrNull(reportPosition)?.value?.requestDate.orEmpty()
        orderDepoStatementReport(account, requestDate)
    }

    fun reloadTaxReport(reportPosition: Int) {
        reloadPosition = reportPosition
        reportsList.getOrNull(reportPosition)?.value?.status = "InProcess"
        // A missing tax period is sent as 0.
        val taxPeriod = reportsList.getOrNull(reportPosition)?.value?.taxPeriod ?: 0
        orderTaxReport(taxPeriod)
    }

    /**
     * Sets the row at the last reloadPosition to "Repeat", so it only targets the right row if
     * reportsList has not been replaced since the reload.
     */
    fun setReportInProcessStatus() {
        reportsList.getOrNull(reloadPosition)?.value?.status = "Repeat"
    }

    /**
     * currentReport is set before the coroutine starts so the screen can read which report is
     * being downloaded; the repository result, including null, is posted to the matching LiveData.
     */
    fun downloadBrokerReport(reportPosition: Int) {
        currentReport = reportsList.getOrNull(reportPosition)?.value
        viewModelScope.launch {
            downloadBrokerReport.postValue(
                reportRepository.downloadBrokerReport(
                    currentReport?.id ?: ""
                )
            )
        }
    }

    fun downloadDepoReport(reportPosition: Int) {
        currentReport = reportsList.getOrNull(reportPosition)?.value
        viewModelScope.launch {
            downloadDepoReport.postValue(
                reportRepository.downloadDepoReport(
                    currentReport?.id ?: ""
                )
            )
        }
    }

    fun downloadDepoStatementReport(reportPosition: Int) {
        currentReport = reportsList.getOrNull(reportPosition)?.value
        viewModelScope.launch {
            downloadDepoStatementReport.postValue(
                reportRepository.downloadDepoStatementReport(
                    currentReport?.id ?: ""
                )
            )
        }
    }

    fun downloadTaxReport(reportPosition: Int) {
        currentReport = reportsList.getOrNull(reportPosition)?.value
        viewModelScope.launch {
            downloadTaxReport.postValue(
                reportRepository.downloadTaxReport(
                    currentReport?.id ?: ""
                )
            )
        }
    }

    /**
     * Clears the chosen file uri and replaces all four download LiveData, so a body already posted
     * is not delivered again to new observers.
     */
    fun clearDownloads() {
        uri = null
        downloadBrokerReport = MutableLiveData<ResponseBody?>()
        downloadDepoReport = MutableLiveData<ResponseBody?>()
        downloadDepoStatementReport = MutableLiveData<ResponseBody?>()
        downloadTaxReport = MutableLiveData<ResponseBody?>()
    }

    /**
     * Posting null resets the order result so observers can tell that the previous outcome was
     * consumed; postValue applies it asynchronously on the main thread.
     */
    fun clearBrokerOrderStatus() {
        orderBrokerReport.liveData.postValue(null)
    }

    fun clearDepoOrderStatus() {
        orderDepoReport.liveData.postValue(null)
    }

    fun clearDepoStatementOrderStatus() {
        orderDepoStatementReport.liveData.postValue(null)
    }

    fun clearTaxOrderStatus() {
        orderTaxReport.liveData.postValue(null)
    }

    /**
     * Stores the chosen depo order parameters so a later orderDepoReport or
     * orderDepoStatementReport call without arguments reuses them.
     */
    fun saveDepoOrderData(
        accountNumber: String,
        startDate: String,
        endDate: String,
    ) {
        this.savedSelectedAccountNumber = accountNumber
        this.savedSelectedStartDate = startDate
        this.savedSelectedEndDate = endDate
    }

    /**
     * Adds only the counters whose feature toggle is true; e.g. brokerage and tax enabled with
     * doneBroker 2, doneDepo 5 and doneTax null gives 2. Null toggles give 0.
     */
    fun getAllDoneWithToggles(toggles: ReportingFeaturesData?): Int {
        var allDone = if (toggles?.isBrokerageEnabled == true) doneBroker ?: 0 else 0
        if (toggles?.isDepoMovementEnabled == true) {
            allDone += doneDepo ?: 0
        }
        if (toggles?.isDepoStatementEnabled == true) {
            allDone += doneDepoStatement ?: 0
        }
        if (toggles?.isTaxEnabled == true) {
            allDone += doneTax ?: 0
        }
        return allDone
    }
}
