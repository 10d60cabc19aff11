/*
 * Runs the broker-report order screen, observing the activity-scoped report view model's account
 * list and order status and keeping the start and end date pickers inside limits. Those limits
 * come from the account open date, a computed latest orderable date and the view model's dateT2.
 * When accounts load, updateMinDate, updateMaxDate and validateDates run in that order, so the
 * start limits and default start are set before updateMaxDate reads the start text. Text changes
 * in either picker narrow the other's range and refresh the order button. A successful order
 * navigates to the report list.
 */
package ru.tortador.lki.presentation.modules.more.action.report.broker

import android.content.Context
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ru.tortador.lki.R
import ru.tortador.lki.models.report.ReportAccount
import ru.tortador.lki.presentation.helper.hideKeyboard
import ru.tortador.lki.presentation.listeners.TextChangedWatcher
import ru.tortador.lki.presentation.modules.more.action.report.AbstractReportOrderFragment
import ru.tortador.lki.presentation.modules.more.action.report.ReportViewModel
import ru.tortador.lki.util.DateFormatter
import ru.tortador.lki.util.Resource
import java.util.Calendar

class ReportOrderBrokerFragment : AbstractReportOrderFragment() {

    override val screenName = "Отчеты и справки - Заказ отчета брокера"
    private val reportVM: ReportViewModel by activityViewModel()

    /**
     * The callback is registered with this fragment as lifecycle owner, so it goes away with the
     * fragment. While active, it sends back presses to the report main menu instead of popping the
     * back stack.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                findNavController().navigate(R.id.action_reportOrderFragment_to_reportMainMenuFragment)
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun init() {
        super.init()

        reportVM.accounts.liveData.observe(viewLifecycleOwner) { res ->
            when (res) {
                is Resource.Loading -> showLoading()
                is Resource.Success -> {
                    hideLoading()
                    binding.reportErrorContainer.isGone = true
                    // A Success with null data only hides loading. The adapter is notified before
                    // the date updates because those read the first visible account.
                    res.data?.data?.let { accounts ->
                        reportVM.saveAccounts(accounts, reportVM.accountsList)
                        accountAdapter.notifyDataSetChanged()
                        updateMinDate()
                        updateMaxDate()
                        validateDates()
                    }
                }
                is Resource.Error -> showError(res.message())
            }
        }

        reportVM.orderBrokerReport.liveData.observe(viewLifecycleOwner) { res ->
            when (res) {
                is Resource.Loading -> showButtonLoading()
                is Resource.Success -> {
                    hideButtonLoading()
                    binding.reportErrorContainer.isGone = true
                    findNavController().navigate(R.id.action_reportOrderFragment_to_reportListFragment)
                }
                is Resource.Error -> {
                    hideButtonLoading()
                    showErrorSnackBar(res.message())
                    // Clearing the status makes the next emission null, which the else branch
                    // below ignores.
                    clearOrderErrorState()
                }
                // null: the status cleared after an error
                else -> {}
            }
        }

        binding.apply {
            reloadButton.setOnClickListener {
                reportVM.getBrokerAccounts()
            }

            setOrderButton()

            // Calendar months are zero-based, so this is 1 January 2020 at local midnight. It is
            // the lower bound and the fallback when the open date cannot be parsed.
            minDateTime = Calendar.getInstance().apply {
                set(Calendar.YEAR, 2020)
                set(Calendar.MONTH, 0)
                set(Calendar.DAY_OF_MONTH, 1)
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }.timeInMillis

            // Расчёт максимальной доступной даты отчёта
            val calMaxDate = Calendar.getInstance()
            // The offset always lands on a weekday. Wednesday minus 2 gives Monday, Saturday minus
            // 3 and Sunday minus 4 give Wednesday, and Monday minus 4 gives the previous Thursday.
            val daysToSubtract = when (calMaxDate.get(Calendar.DAY_OF_WEEK)) {
                Calendar.SUNDAY, Calendar.MONDAY, Calendar.TUESDAY -> 4
                Calendar.SATURDAY                                  -> 3
                else                                               -> 2
            }

            calMaxDate.add(Calendar.DAY_OF_MONTH, -daysToSubtract)
            // Moving to the end of the day keeps the whole latest day selectable.
            val maxDateMillis = calMaxDate.toEndOfDay().timeInMillis

            maxDateTime = maxDateMillis
            startDate.setMinMaxDate(minDateTime, maxDateTime)
            // A new start date limits the end picker to the start of that day through maxDateTime.
            // Empty or unparsable text leaves the end range unchanged.
            startDate.setTextChangeListener(TextChangedWatcher { txt ->
                updateEndDateMinMax(txt.toString())
                checkInputs()
            })
            startDate.setUseLocalComparison(true)

            endDate.setDescription("")
            endDate.isVisible = true
            endDate.setTextChangeListener(TextChangedWatcher { txt ->
                updateStartDateMinMax(txt.toString())
                checkInputs()
            })
            endDate.setUseLocalComparison(true)

            // The keyboard's done action places the same order as the button.
            keyboardButtonsView.apply {
                this.container = binding.container
                btnConfirm = orderNewReportButton
                showButtonHide { hideKeyboard(requireActivity()) }
                forGoneViews.addAll(listOf(orderNewReportButton))
                done = { orderReport() }
                activate()
            }
        }

        // This is requested after the observers are attached, so the Loading state reaches
        // showLoading.
        reportVM.getBrokerAccounts()
    }

    private fun updateStartDateMinMax(text: CharSequence) {
        // An empty or unparsable end date falls back to maxDateTime, which fails the check below,
        // so the start picker keeps its previous maximum.
        val newEndDate = DateFormatter.toSimpleDate(text.toString())?.time ?: maxDateTime
        if (newEndDate < maxDateTime) {
            binding.startDate.setMaxDate(newEndDate)
        }
    }

    private fun updateEndDateMinMax(text: CharSequence) {
        val startDateTime = DateFormatter.toSimpleDate(text.toString()) ?: return
        val startCal = Calendar.getInstance().apply {
            time = startDateTime
            toStartOfDay()
        }
        binding.endDate.setMinMaxDate(startCal.timeInMillis, maxDateTime)
    }

    /**
     * This only checks that both fields are filled. Ordering and the dateT2 rule are enforced by
     * validateDates.
     */
    private fun checkInputs() {
        binding.orderNewReportButton.isEnabled =
            binding.startDate.isNotEmpty() && binding.endDate.isNotEmpty()
    }

    private fun setDefaultStartDate(openDateMillis: Long) {
        val calStart = Calendar.getInstance().apply {
            // The default start is the first day of the month of the latest orderable date, or of
            // the previous month when that date is the 1st. For a latest date of 1 March that gives
            // 1 February, and for 15 March it gives 1 March.
            timeInMillis = maxDateTime
            if (get(Calendar.DAY_OF_MONTH) == 1) {
                add(Calendar.MONTH, -1)
            }
            set(Calendar.DAY_OF_MONTH, 1)
            toStartOfDay()
        }
        // The start is never before the account opened. For example, with a default start of 1
        // March and an open date of 10 March, the field gets 10 March.
        val finalStartMillis = maxOf(calStart.timeInMillis, openDateMillis)
        binding.startDate.setCurrentDate(Calendar.getInstance().apply {
            timeInMillis = finalStartMillis
        })
    }

    private fun setDefaultEndDate(dateT2Millis: Long) {
        binding.endDate.setCurrentDate(Calendar.getInstance().apply {
            timeInMillis = dateT2Millis
        })
    }

    override fun orderReport() {
        // Clearing focus before the texts are read lets the pickers finish any edit in progress.
        binding.startDate.clearFocus()
        binding.endDate.clearFocus()
        hideKeyboard()
        reportVM.orderBrokerReport(
            reportVM.getBrokerAccountNumber(accountAdapter.firstVisible),
            DateFormatter.withLine(binding.startDate.text()),
            DateFormatter.withLine(binding.endDate.text())
        )
    }

    override fun getAccountsList(): List<ReportAccount> = reportVM.accountsList

    override fun setOrderButtonLabel() {
        binding.orderNewReportButton.text = getString(R.string.report_order_button)
    }

    override fun clearOrderErrorState() {
        reportVM.clearBrokerOrderStatus()
    }

    override fun updateMinDate() {
        val openDateStr = reportVM.getBrokerAccountOpenDate(accountAdapter.firstVisible)
        // An open date that is missing or unparsable falls back to minDateTime.
        val openDateMillis = DateFormatter.toSimpleISODate(openDateStr)
            ?.let { d ->
                Calendar.getInstance().apply { time = d; toStartOfDay() }.timeInMillis
            } ?: minDateTime

        binding.startDate.setMinDate(openDateMillis)
        
        // Для брокера endDate не может быть раньше startDate
        val currentStart = DateFormatter.toSimpleDate(binding.startDate.text())?.time
        // The end minimum is the later of the typed start and the open date. This text is read
        // before setDefaultStartDate fills the start field.
        binding.endDate.setMinDate(currentStart?.takeIf { it > openDateMillis } ?: openDateMillis)

        setDefaultStartDate(openDateMillis)
    }

    override fun updateMaxDate() {
        // A null dateT2 is passed as an empty string. It then falls back to maxDateTime, which
        // also becomes the default end date.
        val dateT2 = DateFormatter.toSimpleISODate(reportVM.dateT2 ?: "")
        val dateT2Millis = dateT2?.let {
            Calendar.getInstance().apply { time = it; toEndOfDay() }.timeInMillis
        } ?: maxDateTime
        
        binding.endDate.setMaxDate(dateT2Millis)
        
        // Обновляем минимальную границу EndDate на основе StartDate
        val currentStart = DateFormatter.toSimpleDate(binding.startDate.text())?.time
        if (currentStart != null) {
            // Unlike updateMinDate, this uses the start text as the end minimum even when it is
            // earlier than the open date.
            binding.endDate.setMinDate(currentStart)
        }

        setDefaultEndDate(dateT2Millis)
    }

    override fun validateDates() {
        val openDateStr = reportVM.getBrokerAccountOpenDate(accountAdapter.firstVisible)
        val dateT2Str = reportVM.dateT2 ?: ""

        val openDate = DateFormatter.toSimpleISODate(openDateStr)
        val dateT2   = DateFormatter.toSimpleISODate(dateT2Str)

        val startVal = DateFormatter.toSimpleDate(binding.startDate.text())
        val endVal   = DateFormatter.toSimpleDate(binding.endDate.text())

        // The checks run in order, so a dateT2 before the open date wins over a reversed range.
        // Either error disables ordering and hides both calendars, and only the else branch clears
        // the error and restores them.
        when {
            openDate != null && dateT2 != null && dateT2.before(openDate) -> {
                binding.orderNewReportButton.isEnabled = false
                binding.endDate.setError("Заказ отчёта возможен не ранее двух рабочих дней с момента заключения договора брокерского обслуживания")
                binding.startDate.changeCalendarVisibility(false)
                binding.endDate.changeCalendarVisibility(false)
            }
            startVal != null && endVal != null && startVal.after(endVal) -> {
                binding.orderNewReportButton.isEnabled = false
                binding.endDate.setError("Дата окончания не может быть раньше даты начала")
                binding.startDate.changeCalendarVisibility(false)
                binding.endDate.changeCalendarVisibility(false)
            }
            else -> {
                binding.endDate.setNormal("")
                // Re-enabling goes through checkInputs, so the button stays off while either field
                // is empty.
                checkInputs()
                binding.startDate.changeCalendarVisibility(true)
                binding.endDate.changeCalendarVisibility(true)
            }
        }
    }
}
