/*
 * Lets the user order a depo statement for one date on a chosen depo account, then hands off to
 * PIN confirmation. init watches the depo account list: loading shows a spinner, success stores
 * the accounts, refreshes the account adapter and sets the earliest allowed date from the shown
 * account's opening date, and errors show a message. The latest allowed date is set once from
 * today's weekday. orderReport saves the account and date in the shared activity-scoped
 * ReportViewModel before navigating, so the next screen can read them.
 */
package ru.tortador.lki.presentation.modules.more.action.report.depo

import android.content.Context
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import java.util.Calendar
import ru.tortador.lki.R
import ru.tortador.lki.models.report.ReportAccount
import ru.tortador.lki.presentation.helper.hideKeyboard
import ru.tortador.lki.presentation.listeners.TextChangedWatcher
import ru.tortador.lki.presentation.modules.more.action.report.AbstractReportOrderFragment
import ru.tortador.lki.presentation.modules.more.action.report.ReportViewModel
import ru.tortador.lki.util.DateFormatter
import ru.tortador.lki.util.Resource

class ReportOrderDepoStatementFragment : AbstractReportOrderFragment() {

    override val screenName: String = "Отчеты и справки - Заказ депо выписки"
    private val reportVM : ReportViewModel by activityViewModel()

    override fun onAttach(context: Context) {
        super.onAttach(context)

        val callback: OnBackPressedCallback =
            object : OnBackPressedCallback(true ) {
                override fun handleOnBackPressed() {
                    findNavController().navigate(R.id.action_reportOrderDepoStatementFragment_to_reportDepoMenuFragment)
                }
            }
        // Passing this ties the callback to the fragment's lifecycle, so it is removed when the
        // fragment is destroyed. Back jumps to the depo menu instead of popping the stack.
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun init() {
        super.init()

        binding.toolbar.setTitle(getString(R.string.report_order_depo_statement_title))

        // Stays disabled until checkInput sees a non-empty date.
        binding.orderNewReportButton.isEnabled = false

        reportVM.depoAccounts.liveData.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Resource.Loading -> showLoading()
                is Resource.Success -> {
                    hideLoading()
                    binding.reportErrorContainer.visibility = View.GONE
                    result.data?.data?.let {
                        // The accounts go into depoAccountsList, which getAccountsList hands to
                        // the adapter, so the adapter must be notified afterwards and the minimum
                        // date recomputed for the account now shown.
                        reportVM.saveAccounts(it, reportVM.depoAccountsList)

                        accountAdapter.notifyDataSetChanged()
                        updateMinDate()
                    }
                }
                is Resource.Error -> {
                    showError(result.message())
                }
            }
        }
        binding.reloadButton.setOnClickListener { reportVM.getDepoAccounts() }
        setOrderButtonLabel()
        setOrderButton()

        val calendar = Calendar.getInstance()
        val curDay = calendar.get(Calendar.DAY_OF_WEEK)
        // Number of days to step back from today, depending on the weekday
        val minus =
            when (curDay) {
                Calendar.SUNDAY -> 4
                Calendar.MONDAY -> 4
                Calendar.TUESDAY -> 4
                Calendar.SATURDAY -> 3
                else -> 2
            }
        calendar.add(Calendar.DATE, -minus)
        // End of day keeps the whole last allowed day selectable.
        maxDateTime = calendar.toEndOfDay().timeInMillis
        with(binding.startDate) {
            setHint(getString(R.string.report_order_depo_statement_start_date))
            // The minimum starts at 0 and is narrowed by updateMinDate once accounts arrive.
            setMinMaxDate(0, maxDateTime)
            setTextChangeListener(TextChangedWatcher { checkInput() })
        }


        // Requested after the observer is registered, so the result reaches it.
        reportVM.getDepoAccounts()
    }

    private fun checkInput() {
        binding.orderNewReportButton.isEnabled =
            (binding.startDate.isNotEmpty())
    }

    override fun orderReport() {
        binding.startDate.clearFocus()
        // Start and end are the same date, so the statement covers a single day.
        reportVM.saveDepoOrderData(
            reportVM.getDepoAccountNumber(accountAdapter.firstVisible),
            startDate = DateFormatter.withLine(binding.startDate.text()),
            endDate = DateFormatter.withLine(binding.startDate.text())
        )

        hideKeyboard()
        findNavController().navigate(R.id.action_reportOrderDepoStatementFragment_to_reportOrderDepoStatementCheckPinFragment)
    }

    override fun getAccountsList(): List<ReportAccount> = reportVM.depoAccountsList

    override fun setOrderButtonLabel() {
        binding.orderNewReportButton.setText(getString(R.string.report_order_production_button))
    }

    override fun validateDates() {}

    /**
     * The maximum is fixed once in init, so there is nothing to update.
     */
    override fun updateMaxDate() {}

    override fun clearOrderErrorState() {
        reportVM.clearDepoStatementOrderStatus()
    }

    override fun updateMinDate() {
        val date = DateFormatter.toSimpleISODate(reportVM.getDepoAccountOpenDate(accountAdapter.firstVisible))

        // An open date that fails to parse falls back to minDateTime; start of day keeps the
        // opening day itself selectable.
        val timeInMillis = date?.let {
            val calendar = Calendar.getInstance().apply {
                time = it
                toStartOfDay()
            }
            calendar.timeInMillis
        } ?: minDateTime

        binding.startDate.setMinDate(timeInMillis)
    }
}
