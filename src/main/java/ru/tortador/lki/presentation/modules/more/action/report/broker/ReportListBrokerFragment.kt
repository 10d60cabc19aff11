/*
 * Shows the list of broker reports, using the activity-scoped ReportViewModel for data and the
 * base fragment for the list, loading and error views. init registers observers for the report
 * list, report ordering and downloads, then requests the list. A successful order clears the order
 * status, refetches the list and asks for a scroll to the top. A successful list fetch saves the
 * reports and starts a repeating request unless one is already running. Pressing back always
 * navigates to the report main menu.
 */
package ru.tortador.lki.presentation.modules.more.action.report.broker

import android.content.Context
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ru.tortador.lki.R
import ru.tortador.lki.presentation.modules.more.action.report.AbstractReportListFragment
import ru.tortador.lki.presentation.modules.more.action.report.ReportViewModel
import ru.tortador.lki.presentation.modules.more.action.report.adapters.OnReportButtonClickListener
import ru.tortador.lki.util.Resource

class ReportListBrokerFragment: AbstractReportListFragment(), OnReportButtonClickListener {

    /**
     * Set when an order succeeds so the next list that arrives scrolls to the top. It is cleared
     * on first use so later refreshes keep the scroll position.
     */
    private var shouldScroll = false

    override val screenName = "Отчеты и справки - Список отчетов брокера"

    /**
     * Activity-scoped, so this state is shared with the other report fragments in the same
     * activity.
     */
    private val reportVM by activityViewModel<ReportViewModel>()

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The callback is registered with this fragment as lifecycle owner, so it only intercepts
        // back presses while the fragment is active.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                findNavController().navigate(R.id.action_reportListFragment_to_reportMainMenuFragment)
            }
        }

        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun init() {
        super.init()

        binding.apply {
            infoButton.setOnClickListener { showInfoDialog(null, getString(R.string.report_list_info)) }

            reportVM.brokerReports.liveData.observe(viewLifecycleOwner) { response ->
                if (response is Resource.Success) {
                    hideLoading()
                    reportErrorContainer.visibility = View.GONE

                    // If the payload is null, the list and empty text stay as they were, but
                    // loading and the error container are still hidden.
                    response.data?.data?.let { data ->
                        reportVM.saveReports(data)
                        // The whole data set is refreshed because saveReports may replace every
                        // entry.
                        reportAdapter.notifyDataSetChanged()

                        if (shouldScroll) {
                            shouldScroll = false
                            reportRV.smoothScrollToPosition(0)
                        }

                        if (reportVM.reportsList.isEmpty()) {
                            emptyText.visibility = View.VISIBLE
                        } else {
                            emptyText.visibility = View.GONE

                            // Checking for an existing job stops repeated success emissions from
                            // starting duplicate repeating requests.
                            if (timerJob == null) timerJob = startRepeatingRequest()
                        }
                    }
                } else if (response is Resource.Error) showError(response.message())
            }

            reportVM.orderBrokerReport.liveData.observe(viewLifecycleOwner) { response ->
                if (response is Resource.Loading) {
                    // The job is nulled, not only cancelled, so the next successful list fetch can
                    // restart polling.
                    timerJob?.cancel()
                    timerJob = null
                } else if (response is Resource.Success) {
                    shouldScroll = true

                    reportVM.clearBrokerOrderStatus()

                    getReports()
                } else if (response is Resource.Error) showReloadError(response.message())
            }

            reportVM.downloadBrokerReport.observe(viewLifecycleOwner) { responseBody ->
                hideLoading()

                // The body is stored on the view model before savePDF is called.
                reportVM.body = responseBody
                savePDF()
            }

            reloadButton.setOnClickListener {
                showLoading()
                getReports()
            }

            orderNewReportButton.setOnClickListener {
                findNavController().navigate(R.id.action_reportListFragment_to_reportOrderFragment)
            }
        }

        getReports()
        // This is hidden again by the next Success result of brokerReports.
        showLoading()
    }

    override fun getReports() {
        reportVM.getBrokerReports()
    }

    override fun download(position: Int) {
        reportVM.downloadBrokerReport(position)
    }

    override fun refreshReport(position: Int) {
        reportVM.reloadBrokerReport(position)

        // Only this row is redrawn.
        reportAdapter.notifyItemChanged(position)
    }

    override fun getFileName(): String {
        // A missing account number or start date becomes an empty string in the formatted title.
        val accountNumber = reportVM.currentReport?.account?.number ?: ""
        val date = reportVM.currentReport?.startDate ?: ""

        return getString(
            R.string.report_broker_download_title,
            accountNumber,
            date
        )
    }

    override fun openFile() = openPDF()

    override fun showError() {

    }

    override fun clearOrderErrorState() {
        reportVM.clearBrokerOrderStatus()
    }
}
