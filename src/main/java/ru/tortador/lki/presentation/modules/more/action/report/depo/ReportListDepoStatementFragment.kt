/*
 * Shows the list of depo statement reports on the shared report list screen and sends each list
 * action to the depo-statement calls of ReportViewModel. init sets the screen texts, subscribes to
 * three streams (the report list, the order status and the download) and then requests the list.
 * When an order starts, the repeating refresh is stopped. When the order succeeds, its status is
 * cleared, the list is fetched again and the view scrolls to the top. A non-empty list starts the
 * repeating refresh only once. Pressing back goes to the depo menu rather than simply popping the
 * screen.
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

class ReportListDepoStatementFragment : AbstractReportListFragment(), OnReportButtonClickListener {

    override val screenName = "Отчеты и справки - Список депо выписки"

    /**
     * Scoped to the activity, so other fragments of the same activity get the same instance and
     * its order and download state.
     */
    private val reportVM: ReportViewModel by activityViewModel()

    //Переменная отвечающая за прокрутку к началу списка
    private var shouldScroll = false

    /**
     * Uses the account number and request date of the current report, with an empty string for
     * each when there is no current report.
     */
    override fun getFileName(): String =
        getString(
            R.string.report_depo_statement_download_title,
            reportVM.currentReport?.account?.number ?: "",
            reportVM.currentReport?.requestDate ?: ""
        )

    override fun init() {
        super.init()
        binding.toolbar.title = getString(R.string.report_list_depo_statement_title)
        binding.emptyText.text = getString(R.string.report_depo_statement_list_empty)
        binding.orderNewReportButton.text = getString(R.string.report_list_order_statement_new)
        binding.infoButton.visibility = View.GONE //Кнопка информации здесь не нужна

        // Loading states fall into the empty branch and change nothing. A Success whose inner
        // payload is null only hides the loading indicator and the error container.
        reportVM.depoStatementReports.liveData.observe(viewLifecycleOwner) { data ->
            when (data) {
                is Resource.Success -> {
                    hideLoading()
                    binding.reportErrorContainer.visibility = View.GONE
                    data.data?.data?.let {
                        reportVM.saveReports(it)
                        reportAdapter.notifyDataSetChanged()
                        //После заказа скроллим наверх
                        if (shouldScroll) {
                            shouldScroll = false
                            binding.reportRV.smoothScrollToPosition(0)
                        }

                        //Запускаем список только если в нем что то есть
                        if (reportVM.reportsList.isEmpty()) {
                            binding.emptyText.visibility = View.VISIBLE
                        } else {
                            binding.emptyText.visibility = View.GONE
                            //Запускаем обновление списка только при условии, что он еще не запущен
                            if (timerJob == null) {
                                timerJob = startRepeatingRequest()
                            }
                        }
                    }

                }
                is Resource.Error -> {
                    showError(data.message())
                }
                else -> {}
            }
        }
        reportVM.orderDepoStatementReport.liveData.observe(viewLifecycleOwner) { data ->
            when (data) {
                is Resource.Loading -> {
                    // Cancelling and nulling the job here lets the next non-empty list load start
                    // a fresh one.
                    timerJob?.cancel()
                    timerJob = null
                }
                is Resource.Success -> {
                    shouldScroll = true
                    // LiveData replays its last value to new observers, so clearing the status
                    // keeps this Success from being handled a second time.
                    reportVM.clearDepoStatementOrderStatus()
                    getReports()
                }
                is Resource.Error -> {
                    showReloadError(data.message())
                }
                else -> {}
            }
        }
        reportVM.downloadDepoStatementReport.observe(viewLifecycleOwner) {
            hideLoading()
            // The body is stored on reportVM before savePDF is called.
            reportVM.body = it
            savePDF()
        }

        binding.reloadButton.setOnClickListener {
            showLoading()
            getReports()
        }
        binding.orderNewReportButton.setOnClickListener {
            findNavController().navigate(R.id.action_reportListDepoStatementFragment_to_reportOrderDepoStatementFragment)
        }

        // The request is asynchronous, so the loading indicator stays visible until the list
        // observer calls hideLoading.
        getReports()
        showLoading()
    }

    override fun getReports() {
        reportVM.getDepoStatementReports()
    }

    override fun download(position: Int) {
        reportVM.downloadDepoStatementReport(position)
    }

    override fun refreshReport(position: Int) {
        reportVM.reloadDepoStatementReport(position)
        // Redraws only the affected row instead of the whole list.
        reportAdapter.notifyItemChanged(position)
    }

    override fun openFile() {
        openPDF()
    }

    override fun clearOrderErrorState() {
        reportVM.clearDepoStatementOrderStatus()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                findNavController().navigate(R.id.action_reportListDepoStatementFragment_to_reportDepoMenuFragment)
            }
        }
        // Registered with this fragment as lifecycle owner, so the callback is removed when the
        // fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    /**
     * Left empty; errors on this screen are shown through the message-taking showError and
     * showReloadError.
     */
    override fun showError() {}
}
