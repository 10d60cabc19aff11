/*
 * Lets the user order a depository report for one account and a date range. Depo accounts come
 * from the activity-scoped ReportViewModel. Once loaded, they are stored in the view model's depo
 * list, the adapter is refreshed, and the earliest allowed start date is moved to the first
 * visible account's open date. The two date fields limit each other: a start date raises the end
 * field's minimum, and an end date can lower the start field's maximum. Ordering saves the account
 * and dates in the view model, then moves to the PIN check screen.
 */
package ru.tortador.lki.presentation.modules.more.action.report.depo

import android.content.Context
import android.view.View

import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController

import java.util.Calendar

import org.koin.androidx.viewmodel.ext.android.activityViewModel

import ru.tortador.lki.R
import ru.tortador.lki.models.report.ReportAccount
import ru.tortador.lki.presentation.helper.hideKeyboard
import ru.tortador.lki.presentation.listeners.TextChangedWatcher
import ru.tortador.lki.presentation.modules.more.action.report.AbstractReportOrderFragment
import ru.tortador.lki.presentation.modules.more.action.report.ReportViewModel
import ru.tortador.lki.util.DateFormatter
import ru.tortador.lki.util.Resource

class ReportOrderDepoFragment : AbstractReportOrderFragment() {

    override val screenName = "Отчеты и справки - Заказ депо отчета"

    private val reportVM by activityViewModel<ReportViewModel>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Back press always goes to the depo report menu instead of popping the back stack; the
        // callback is tied to this fragment's lifecycle.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                findNavController().navigate(R.id.action_reportOrderDepoFragment_to_reportDepoMenuFragment)
            }
        })
    }

    override fun init() {
        super.init()

        binding.toolbar.title = getString(R.string.report_order_depo_title)

        // Stays disabled until checkInputs sees text in both date fields.
        binding.orderNewReportButton.isEnabled = false

        reportVM.depoAccounts.liveData.observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is Resource.Error -> showError(resource.message())
                is Resource.Loading -> showLoading()
                is Resource.Success -> {
                    hideLoading()
                    binding.reportErrorContainer.visibility = View.GONE
                    resource.data?.data?.let {
                        // Fills the same list that getAccountsList returns, so the adapter must be
                        // refreshed before updateMinDate reads accountAdapter.firstVisible.
                        reportVM.saveAccounts(it, reportVM.depoAccountsList)
                        accountAdapter.notifyDataSetChanged()
                        updateMinDate()
                    }
                }

            }
        }

        binding.reloadButton.setOnClickListener {
            reportVM.getDepoAccounts()
        }

        setOrderButton()

        // Fixed earliest day at local midnight, used whenever the selected account has no
        // parseable open date.
        minDateTime = Calendar.getInstance().apply {
            set(Calendar.YEAR, 2020)
            set(Calendar.MONTH, 0)
            set(Calendar.DATE, 1)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis

        val cal = Calendar.getInstance()
        // Сдвиг последней доступной даты отчета назад в зависимости от дня недели
        val period = when(cal.get(Calendar.DAY_OF_WEEK)) {
            Calendar.SATURDAY -> 3
            Calendar.SUNDAY, Calendar.MONDAY, Calendar.TUESDAY -> 4
            else -> 2
        }
        cal.add(Calendar.DATE, -period)
        maxDateTime = cal.toEndOfDay().timeInMillis

        binding.startDate.apply {
            setHint(getString(R.string.report_order_depo_start_date))
            setMinMaxDate(minDateTime, maxDateTime)
            setTextChangeListener(TextChangedWatcher {
                updateEndDateMinMax(it.toString())
                checkInputs()
            })
        }
        binding.endDate.apply {
            setHint(getString(R.string.report_order_depo_end_date))
            setDescription("")
            visibility = View.VISIBLE
            setMinMaxDate(minDateTime, maxDateTime)
            setTextChangeListener(TextChangedWatcher {
                updateStartDateMinMax(it.toString())
                checkInputs()
            })
        }

        reportVM.getDepoAccounts()
    }

    override fun validateDates() {}

    override fun updateMaxDate() {
    }

    private fun updateStartDateMinMax(text: CharSequence) {
        // Empty or unparseable text falls back to maxDateTime, which fails the comparison, so the
        // start field's maximum is left as it was.
        val startDate = DateFormatter.toSimpleDate(text.toString())?.time ?: maxDateTime
        if (startDate < maxDateTime) {
            binding.startDate.setMaxDate(startDate)
        }
    }

    private fun updateEndDateMinMax(text: CharSequence) {
        // Unparseable text leaves the end field's bounds untouched; a valid start date, cut to the
        // start of its day, becomes the end field's minimum.
        DateFormatter.toSimpleDate(text.toString())?.let {
            val calendar = Calendar.getInstance().apply {
                time = it
            }
            val endTime = calendar.toStartOfDay().timeInMillis
            binding.endDate.setMinMaxDate(endTime, maxDateTime)
        }
    }

    override fun updateMinDate() {
        // The open date of the account currently shown is parsed as ISO; if it is missing or
        // invalid, minDateTime is used.
        val date = DateFormatter.toSimpleISODate(reportVM.getDepoAccountOpenDate(accountAdapter.firstVisible))
        val timeInMillis = date?.let {
            val calendar = Calendar.getInstance().apply {
                time = it
            }
            calendar.toStartOfDay().timeInMillis
        } ?: minDateTime

        binding.startDate.setMinDate(timeInMillis)
        // The end minimum is the later of the typed start date and the account minimum. With an
        // account opened on the 10th and a start of the 15th it is the 15th; with an empty start
        // it is the 10th.
        binding.endDate.setMinDate(DateFormatter.toSimpleDate(binding.startDate.text())?.time?.let { if (it > timeInMillis) it else null } ?: timeInMillis)
    }

    private fun checkInputs() {
        // Only checks that the fields are non-empty, not that they parse as dates.
        binding.orderNewReportButton.isEnabled = binding.startDate.isNotEmpty() && binding.endDate.isNotEmpty()
    }

    override fun setOrderButtonLabel() {
        binding.orderNewReportButton.text = getString(R.string.report_order_button)
    }

    override fun orderReport() {
        binding.startDate.clearFocus()
        binding.endDate.clearFocus()
        // Both dates are passed through DateFormatter.withLine before being stored for the order.
        reportVM.saveDepoOrderData(reportVM.getDepoAccountNumber(accountAdapter.firstVisible), DateFormatter.withLine(binding.startDate.text()), DateFormatter.withLine(binding.endDate.text()))
        hideKeyboard()
        findNavController().navigate(R.id.action_reportOrderDepoFragment_to_reportOrderCheckPinFragment)
    }

    override fun clearOrderErrorState() {
        reportVM.clearDepoOrderStatus()
    }

    /**
     * The view model owns this list, and the success branch in init fills it through saveAccounts.
     */
    override fun getAccountsList(): MutableList<ReportAccount> = reportVM.depoAccountsList
}
