/*
 * Shows the list of depository reports, loading them through the activity-scoped ReportViewModel
 * and drawing them in the base class's list. init wires three observers. A list result saves the
 * data into the view model, toggles the empty text and starts a repeating request once the list is
 * non-empty. An order result stops that repeating job while loading, and on success clears the
 * order status, re-fetches and scrolls to the top. A download result stores the body on the view
 * model and calls savePDF; the base class reaches the view model through getReports, download,
 * refreshReport, getFileName and openFile.
 */
package ru.tortador.lki.presentation.modules.more.action.report.depo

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

class ReportListDepoFragment : AbstractReportListFragment(), OnReportButtonClickListener {

    override val screenName = "Отчеты и справки - Список депо отчеты"
    private val reportVM by activityViewModel<ReportViewModel>()

    /**
     * Set when an order succeeds so the next successful list load scrolls to the first item once,
     * then cleared.
     */
    private var shouldScroll: Boolean = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                findNavController().navigate(R.id.action_reportListDepoFragment_to_reportDepoMenuFragment)
            }
        }
        // Registered with this fragment as lifecycle owner, so back goes to the depo report menu
        // only while this fragment is started.
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    override fun init() {
        super.init()

        with(binding) {
            emptyText.text = getString(R.string.report_depo_list_empty)
            toolbar.title = getString(R.string.report_list_depo_title)
            infoButton.visibility = View.GONE
        }

        reportVM.depoReports.liveData.observe(viewLifecycleOwner) { res ->
            if (res is Resource.Success) {
                hideLoading()
                binding.reportErrorContainer.visibility = View.GONE
                res.data?.data?.let { data ->
                    reportVM.saveReports(data)
                    reportAdapter.notifyDataSetChanged()

                    if (shouldScroll) {
                        shouldScroll = false
                        binding.reportRV.smoothScrollToPosition(0)
                    }

                    if (reportVM.reportsList.isEmpty()) {
                        binding.emptyText.visibility = View.VISIBLE
                    } else {
                        binding.emptyText.visibility = View.GONE
                        // The null check keeps repeated successful loads from starting a second
                        // repeating job.
                        if (timerJob == null) {
                            timerJob = startRepeatingRequest()
                        }
                    }
                }
            } else if (res is Resource.Error) {
                showError(res.message())
            }
        }

        reportVM.orderDepoReport.liveData.observe(viewLifecycleOwner) { res ->
            if (res is Resource.Loading) {
                // Repeating requests stop while an order is in flight; nulling timerJob lets the
                // next non-empty list start a new one.
                timerJob?.cancel()
                timerJob = null
            } else if (res is Resource.Success) {
                shouldScroll = true
                // The order status is cleared before the re-fetch, and shouldScroll makes the
                // refreshed list jump to the top.
                reportVM.clearDepoOrderStatus()
                getReports()
            } else if (res is Resource.Error) {
                showReloadError(res.message())
            }
        }

        reportVM.downloadDepoReport.observe(viewLifecycleOwner) { res ->
            hideLoading()
            reportVM.body = res
            savePDF()
        }

        with(binding) {
            reloadButton.setOnClickListener {
                showLoading()
                getReports()
            }
            orderNewReportButton.setOnClickListener {
                findNavController().navigate(R.id.action_reportListDepoFragment_to_reportOrderDepoFragment)
            }
        }

        // Loading stays visible until a successful list result or a download result calls
        // hideLoading.
        getReports()
        showLoading()
    }

    override fun getReports() {
        reportVM.getDepoReports()
    }

    override fun download(position: Int) {
        reportVM.downloadDepoReport(position)
    }

    override fun refreshReport(position: Int) {
        reportVM.reloadDepoReport(position)
        // The row is redrawn right after the reload request is issued.
        reportAdapter.notifyItemChanged(position)
    }

    override fun getFileName(): String {
        // A missing report or field becomes an empty string in the formatted file name.
        val accountNumber = reportVM.currentReport?.account?.number ?: ""
        val startDate = reportVM.currentReport?.startDate ?: ""
        val endDate = reportVM.currentReport?.endDate ?: ""
        return getString(R.string.report_depo_download_title, accountNumber, startDate, endDate)
    }

    override fun openFile() {
        openPDF()
    }

    override fun clearOrderErrorState() {
        reportVM.clearDepoOrderStatus()
    }

    override fun showError() {}
}
