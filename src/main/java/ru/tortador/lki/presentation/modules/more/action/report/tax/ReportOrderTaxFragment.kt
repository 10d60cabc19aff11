/*
 * Lets the user order a yearly tax certificate, using the shared report-ordering base fragment.
 * init shows a disabled year field with a cover view that opens a year picker dialog. The picked
 * year is kept in selectedYear and shown in the field. orderReport sends that year to the
 * activity-scoped view model. Its orderTaxReport live data then toggles the button's loading
 * state, moves to the tax report list on success, or shows a snackbar and clears the status on
 * error.
 */
package ru.tortador.lki.presentation.modules.more.action.report.tax

import android.content.Context
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import java.lang.ref.WeakReference
import java.util.Calendar
import ru.tortador.lki.R
import ru.tortador.lki.models.report.ReportAccount
import ru.tortador.lki.presentation.modules.more.action.report.AbstractReportOrderFragment
import ru.tortador.lki.presentation.modules.more.action.report.ReportViewModel
import ru.tortador.lki.presentation.modules.more.action.report.tax.dialogs.ReportOrderTaxYearPickerDialog
import ru.tortador.lki.util.Resource

class ReportOrderTaxFragment : AbstractReportOrderFragment() {

    override val screenName: String = "Отчеты и справки - Заказ справки НДФЛ"

    /**
     * Scoped to the activity, so the order status it holds outlives this fragment's view and has
     * to be cleared explicitly after an error.
     */
    private val reportVM by activityViewModel<ReportViewModel>()

    /**
     * Held weakly so the fragment does not keep a dismissed dialog alive; it is dismissed in
     * onPause and before a new picker opens.
     */
    private var yearPickerDialog: WeakReference<ReportOrderTaxYearPickerDialog>? = null

    private val minYear = 2023
    /**
     * The 2025 defaults are replaced in init by the device's current year, so in 2026 the picker
     * would offer 2023 through 2026.
     */
    private var maxYear = 2025
    private var selectedYear = 2025

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                findNavController().navigate(R.id.action_reportOrderTaxFragment_to_reportMainMenuFragment)
            }
        }
        // Passing the fragment as lifecycle owner removes the callback when the fragment is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onPause() {
        // Closes an open picker before the screen pauses.
        yearPickerDialog?.get()?.dismiss()
        super.onPause()
    }

    override fun init() {
        super.init()

        with(binding) {
            toolbar.title = getString(R.string.report_order_tax_title)

            allBrokerAccountsCard.visibility = View.VISIBLE

            setOrderButtonLabel()
            setOrderButton()

            maxYear = Calendar.getInstance().get(Calendar.YEAR)
            selectedYear = maxYear
            startDate.setText(maxYear.toString())
            startDate.setHint(getString(R.string.report_order_tax_year_input_title))
            startDate.setDescription(getString(R.string.report_order_tax_current_year_input_description))
            startDate.setMinMaxDate(minDateTime, maxDateTime)

            // The field itself is disabled; the cover view on top of it opens the year picker
            startDate.disable()
            startDateCover.visibility = View.VISIBLE
            startDateCover.setOnClickListener {
                showYearPickerDialog()
            }

            reportVM.orderTaxReport.liveData.observe(viewLifecycleOwner) { resource ->
                when (resource) {
                    is Resource.Loading -> {
                        showButtonLoading()
                    }

                    is Resource.Success -> {
                        hideButtonLoading()
                        binding.reportErrorContainer.visibility = View.GONE
                        findNavController().navigate(R.id.action_reportOrderTaxFragment_to_reportListTaxFragment)
                    }

                    is Resource.Error -> {
                        hideButtonLoading()
                        showErrorSnackBar(resource.message())
                        clearOrderErrorState()
                    }
                    // null: the status cleared after an error
                    else -> {}
                }
            }
        }
    }

    private fun showYearPickerDialog() {
        // Closes any picker still open so two dialogs are never stacked.
        yearPickerDialog?.get()?.dismiss()
        val dialog =
            ReportOrderTaxYearPickerDialog(
                minYear,
                maxYear,
                selectedYear
            ) { year ->
                selectedYear = year
                binding.startDate.setText(selectedYear.toString())
                // The current year gets its own description; with maxYear 2025, picking 2024
                // switches to the general description.
                binding.startDate.setDescription(
                    getString(
                        if (year == maxYear) R.string.report_order_tax_current_year_input_description
                        else R.string.report_order_tax_year_input_description
                    )
                )
                // Closes the picker itself through the weak reference once the choice is applied.
                yearPickerDialog?.get()?.dismiss()
            }
        yearPickerDialog = WeakReference(dialog)
        dialog.show(childFragmentManager, "REPORT_ORDER_TAX_YEAR_PICKER_DIALOG")
    }

    override fun orderReport() {
        // Only the year is sent; no account selection takes part in this order.
        reportVM.orderTaxReport(selectedYear)
    }

    override fun getAccountsList(): List<ReportAccount> {
        // No per-account list; init shows the card for all broker accounts instead.
        return listOf()
    }

    override fun setOrderButtonLabel() {
        binding.orderNewReportButton.text = getString(R.string.report_order_tax_button)
    }

    override fun clearOrderErrorState() {
        reportVM.clearTaxOrderStatus()
    }

    /**
     * The year field gets its bounds from the picker, so the base class's date bounds and
     * validation hooks do nothing here.
     */
    override fun updateMinDate() {}

    override fun updateMaxDate() {}

    override fun validateDates() {}
}
