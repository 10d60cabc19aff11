/*
 * Shows the tax report list by observing three view-model streams: the report list, the status of
 * ordering a new report, and the downloaded report body. List results are saved to the view model
 * and drawn by the inherited adapter. An empty list shows a placeholder; a non-empty one starts
 * the inherited repeating-request timer. While an order is loading, the timer is stopped. When the
 * order succeeds, the list is fetched again and scrolled to the top. The overrides at the bottom
 * supply the tax-specific calls that the base list fragment invokes.
 */
package ru.tortador.lki.presentation.modules.more.action.report.tax

import android.content.Context
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ru.tortador.lki.R
import ru.tortador.lki.presentation.modules.more.action.report.AbstractReportListFragment
import ru.tortador.lki.presentation.modules.more.action.report.ReportViewModel
import ru.tortador.lki.presentation.modules.more.action.report.adapters.OnReportButtonClickListener
import ru.tortador.lki.util.DateFormatter
import ru.tortador.lki.util.Resource

class ReportListTaxFragment : AbstractReportListFragment(), OnReportButtonClickListener {
    override val screenName = "Отчеты и справки - Список Справки НДФЛ"

    /**
     * Activity-scoped, so the report list and the order status are shared with the order screen
     * this fragment navigates to.
     */
    private val reportVM by activityViewModel<ReportViewModel>()
    /**
     * Set only when an order succeeds and read by the next list result, so only the refetch after
     * ordering scrolls.
     */
    private var shouldScroll = false

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Enabled from the start, so Back always navigates to the main report menu instead of
        // simply popping the stack.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                findNavController().navigate(R.id.action_reportListTaxFragment_to_reportMainMenuFragment)
            }
        }
        // Registered with this fragment as lifecycle owner, so the callback is active only while
        // the fragment is started.
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)

    }

    override fun init() {
        super.init()

        with(
            binding
        ) {
            emptyText.text = getString(R.string.report_list_tax_default_error)

            toolbar.title = getString(R.string.report_menu_tax_report_title)
            orderNewReportButton.text = getString(R.string.report_list_tax_order_new)


            // -- [Observers] -----------------------------------------------------------------------------
            reportVM.taxReports.liveData.observe(viewLifecycleOwner) { resource ->
                when (resource) {
                    is Resource.Success -> {
                        hideLoading()
                        binding.reportErrorContainer.visibility = View.GONE

                        // Nothing below runs when the payload or its inner list is null; the
                        // loading indicator is already hidden.
                        resource.data?.data?.let {
                            reportVM.saveReports(it)
                            reportAdapter.notifyDataSetChanged()

                            // Скроллим рв к новому элементу, если надо
                            if (shouldScroll) {
                                with(binding.reportRV) {
                                    // Cleared before scrolling, so later timer-driven refreshes
                                    // leave the scroll position alone.
                                    shouldScroll = false

                                    smoothScrollToPosition(0)
                                }
                            }

                            // Заглушка для пустого списка
                            if (reportVM.reportsList.isEmpty()) {
                                binding.emptyText.visibility = View.VISIBLE
                            } else {
                                // Скрываем заглушку для пустого списка
                                binding.emptyText.visibility = View.GONE

                                // Старт таймера на реинициализацию опроса документов
                                if (timerJob == null) {
                                    timerJob = startRepeatingRequest()
                                }
                            }
                        }
                    }
                    is Resource.Error -> {
                        showError(resource.message())
                    }
                    else -> {}
                }
            }

            reportVM.orderTaxReport.liveData.observe(viewLifecycleOwner) { resource ->
                when (resource) {
                    is Resource.Loading -> {
                        // Останавливаем таймер опроса на время заказа справки
                        timerJob?.cancel()
                        timerJob = null
                    }
                    is Resource.Success -> {
                        // Consumed by the list observer when the getReports call below delivers
                        // its result.
                        shouldScroll = true

                        // Сброс статуса
                        reportVM.clearTaxOrderStatus()

                        // Повторный запрос списка справок
                        getReports()
                    }
                    is Resource.Error -> {
                        // Order failures get the reload-style error, unlike list failures, which
                        // go through showError.
                        showReloadError(resource.message())
                    }
                    else -> {}
                }
            }

            reportVM.downloadTaxReport.observe(viewLifecycleOwner) { body ->
                hideLoading()

                // Сохранение файла отчета
                reportVM.body = body
                // Runs only after the body has been stored on the view model.
                saveXLSX()
            }

            reloadButton.setOnClickListener {
                showLoading()
                getReports()
            }

            infoButton.setOnClickListener {
                val infoText =
                    getString(R.string.report_list_tax_info)

                showInfoDialog(null, infoText)
            }

            orderNewReportButton.setOnClickListener {
                findNavController().navigate(R.id.action_reportListTaxFragment_to_reportOrderTaxFragment)
            }

            // Loading stays visible until a list Success or a download result hides it.
            getReports()
            showLoading()
        }
    }

    override fun getReports() {
        reportVM.getTaxReports()
    }

    override fun download(position: Int) {
        reportVM.downloadTaxReport(position)
    }

    override fun refreshReport(position: Int) {
        reportVM.reloadTaxReport(position)
        // Redraws only the affected row after the reload request is sent.
        reportAdapter.notifyItemChanged(position)
    }

    override fun getFileName(): String {
        // Falls back to 0 when no report is selected, and the date is converted from an empty
        // string when no timestamp exists.
        val reportYear = reportVM.currentReport?.taxPeriod ?: 0

        val createReportDate = with(
            DateFormatter.convertDateWithTime(reportVM.currentReport?.registrationDateTime ?: "")
        ) {
            // The with block returns its receiver, so createReportDate is just the converted
            // string.
            this
        }

        return getString(R.string.report_tax_download_title, reportYear, createReportDate)
    }

    override fun openFile() {
        openXLSX()
    }

    override fun clearOrderErrorState() {
        reportVM.clearTaxOrderStatus()
    }

    /**
     * Shows the generic tax-item error text in the info dialog, without a title.
     */
    override fun showError() {
        val errorText = getString(R.string.report_list_tax_item_default_error)

        showInfoDialog(null, errorText)
    }
}
