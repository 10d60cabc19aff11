/*
 * Shows a list of reports with sticky section headers and re-requests it every ten seconds while
 * the screen is resumed and the list is not scrolling. It also routes saving and opening of PDF
 * and XLSX files through a FileLoader. Subclasses supply the report requests, file naming and
 * download logic through the abstract methods. The ReportViewModel is scoped to the activity, so
 * its reportsList, body and reloadPosition are shared with other fragments of that activity. The
 * view exists only from onCreateView until onDestroyView, and every method that reads binding
 * depends on that.
 */
package ru.tortador.lki.presentation.modules.more.action.report

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.activityViewModel

import ru.tortador.lki.R
import ru.tortador.lki.databinding.FragmentReportListBinding
import ru.tortador.lki.presentation.helper.adapters.AbstractTitleAdapter
import ru.tortador.lki.presentation.helper.adapters.StickyHeaderDecorator
import ru.tortador.lki.presentation.modules.AbstractFragment
import ru.tortador.lki.presentation.modules.more.action.report.adapters.OnReportButtonClickListener
import ru.tortador.lki.presentation.modules.more.action.report.adapters.ReportListAdapter
import ru.tortador.lki.util.loader.FileLoader

abstract class AbstractReportListFragment : AbstractFragment(),
    OnReportButtonClickListener {

    var _binding: FragmentReportListBinding? = null
    /**
     * Throws if read while _binding is null, that is before onCreateView or after onDestroyView.
     */
    val binding get() = _binding!!

    private val reportVM: ReportViewModel by activityViewModel()
    lateinit var reportAdapter: ReportListAdapter
    private lateinit var fileLoader: FileLoader
    private var stickyHeaderItemDecorator: StickyHeaderDecorator? = null
    /**
     * A null or cancelled job means no polling is running. onResume and the scroll-idle callback
     * start a new loop only in that state, which keeps them from stacking loops.
     */
    var timerJob: Job? = null

    companion object {
        private const val LONG_TIME_UPDATE_REPORTS = 10_000L
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fileLoader = FileLoader(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentReportListBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Polling resumes here only if the list already has entries. An empty list waits for the
        // first fetch started by init.
        if (timerJob == null || timerJob?.isCancelled == true) {
            if (reportVM.reportsList.isNotEmpty()) {
                timerJob = startRepeatingRequest()
            }
        }
    }

    override fun onPause() {
        // Cancelling before super stops polling whenever the screen leaves the foreground.
        timerJob?.cancel()
        super.onPause()
    }

    override fun onDestroyView() {
        // The adapter and decoration are detached before the binding is dropped, so the
        // RecyclerView no longer holds them.
        binding.reportRV.adapter = null
        stickyHeaderItemDecorator?.let { binding.reportRV.removeItemDecoration(it) }
        stickyHeaderItemDecorator = null
        _binding = null
        fileLoader.destroy()
        super.onDestroyView()
    }

    override fun init() {
        with(reportVM) {
            clearDownloads()
            with(binding) {
                toolbar.setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
                // The adapter is given the view model's reportsList itself, so changes to that
                // list appear after the matching notify call.
                reportAdapter = ReportListAdapter(reportsList, this@AbstractReportListFragment)
                reportRV.adapter = reportAdapter

                stickyHeaderItemDecorator =
                    StickyHeaderDecorator(reportRV, adapter = reportAdapter as? AbstractTitleAdapter<*>)
                stickyHeaderItemDecorator?.let { binding.reportRV.addItemDecoration(it) }

                reportRV.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        // Any vertical movement stops polling so the list does not refresh while
                        // the user scrolls. onScrollStateChanged restarts it once scrolling
                        // settles.
                        if (dy != 0) {
                            if (timerJob?.isActive == true) {
                                timerJob?.cancel()
                            }
                        }
                    }

                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            // On idle, polling restarts even if it never ran before, for example
                            // when onResume skipped it because the list was empty.
                            if (timerJob == null || timerJob?.isCancelled == true) {
                                timerJob = startRepeatingRequest()
                            }
                        }
                    }
                })

                reloadButton.setOnClickListener {
                    showLoading()
                    getReports()
                }
                orderNewReportButton.setOnClickListener {
                    findNavController().navigate(R.id.action_reportListFragment_to_reportOrderFragment)
                }
            }

            // This starts the first fetch. Periodic fetches only start later, from onResume or
            // when scrolling stops.
            getReports()
            showLoading()
        }
    }

    fun showLoading() {
        binding.loader.loaderLayout.visibility = View.VISIBLE
    }

    fun hideLoading() {
        binding.loader.loaderLayout.visibility = View.GONE
    }

    override fun reloadReport(position: Int) {
        refreshReport(position)
    }

    override fun downloadReport(position: Int) {
        showLoading()
        download(position)
    }

    fun savePDF() {
        if (reportVM.body != null) {
            // This writes the response stream under the subclass's file name. If there is no body,
            // only an error snackbar is shown.
            fileLoader.savePDF(reportVM.body!!.byteStream(), fileName = getFileName())
        } else showErrorSnackBar(getString(R.string.report_list_download_error))
    }

    fun openPDF() {
        try {
            // Any exception from opening the temporary file becomes a snackbar instead of
            // propagating.
            fileLoader.openTempPDF()
        } catch (exception: Exception) {
            showErrorSnackBar(getString(R.string.report_list_pdf_open_error))
        }
    }

    fun saveXLSX() {
        if (reportVM.body != null) {
            fileLoader.saveXLSX(reportVM.body!!.byteStream(), fileName = getFileName())
        } else {
            showErrorSnackBar(getString(R.string.report_list_download_error))
        }
    }

    fun openXLSX() {
        try {
            fileLoader.openTempXLSX()
        } catch (exception: Exception) {
            showErrorSnackBar(getString(R.string.report_list_xlsx_open_error))
        }
    }

    fun showError(errorText: String) {
        hideLoading()
        showErrorSnackBar(errorText)
        binding.reportErrorContainer.visibility = View.VISIBLE
    }

    fun showReloadError(errorText: String) {
        showErrorSnackBar(errorText)
        // The report at reloadPosition goes back to in-process status, and its row is redrawn
        // before the subclass clears its own error state.
        reportVM.setReportInProcessStatus()
        reportAdapter.notifyItemChanged(reportVM.reloadPosition)
        clearOrderErrorState()
    }

    // Polls the reports periodically while the view lifecycle scope is alive
    fun startRepeatingRequest(): Job {
        // The job belongs to the view lifecycle scope, so it also ends when the view is destroyed.
        // Each pass waits ten seconds before calling getReports on the IO dispatcher, so the first
        // call comes after a delay, not at once.
        return viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            while (isActive) {
                delay(LONG_TIME_UPDATE_REPORTS)
                getReports()
            }
        }
    }

    abstract fun clearOrderErrorState()

    abstract fun getReports()

    abstract fun download(position: Int)

    abstract fun getFileName(): String

    abstract fun refreshReport(position: Int)

    abstract fun openFile()

}
