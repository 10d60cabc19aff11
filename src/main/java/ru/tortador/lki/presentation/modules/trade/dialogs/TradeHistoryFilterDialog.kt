/*
 * Bottom-sheet dialog for editing trade history filters, backed by the view model it shares with
 * the host activity. init copies the committed filter into tempFilterSortBody, and setupElectors
 * draws every chip group from that copy. saveTempFilters reads the chip selections back into it.
 * Apply or reset puts the temp filter into filterSortBody, sets the loader and scroll flags,
 * starts the parent's loader and calls getHistory. Range dialogs are opened only after the chip
 * state is saved, and they rebuild the chips when dismissed.
 */
package ru.tortador.lki.presentation.modules.trade.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior

import java.lang.ref.WeakReference

import org.koin.androidx.viewmodel.ext.android.activityViewModel

import ru.tortador.lki.R
import ru.tortador.lki.databinding.DialogTradeHistoryFilterBinding
import ru.tortador.lki.models.trade.DatePeriod
import ru.tortador.lki.models.trade.InstrumentType
import ru.tortador.lki.models.trade.OperationType
import ru.tortador.lki.models.trade.OrderSource
import ru.tortador.lki.models.trade.OrderStatus
import ru.tortador.lki.models.trade.OrderType
import ru.tortador.lki.presentation.modules.AbstractDialog
import ru.tortador.lki.presentation.modules.AbstractFragment
import ru.tortador.lki.presentation.modules.trade.history.TradeHistoryViewModel
import ru.tortador.lki.presentation.views.chip.elector.FlexElectorChip

class TradeHistoryFilterDialog(onDialogDismiss: (() -> Unit)? = null) :
    AbstractDialog(onDialogDismiss = onDialogDismiss) {

    /**
     * Scoped to the activity, so the temp and committed filters outlive this dialog.
     */
    private val vm by activityViewModel<TradeHistoryViewModel>()

    private var _binding: DialogTradeHistoryFilterBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any other access throws
     * NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Weak references keep this dialog from holding the child dialogs alive; onDestroyView
     * dismisses whichever one is still reachable.
     */
    private var dataRangeDialog: WeakReference<FiltersDataRangeDialog>? = null
    private var amountRangeDialog: WeakReference<FiltersAmountRangeDialog>? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = DialogTradeHistoryFilterBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Does nothing if the dialog or its bottom-sheet container is absent; skipCollapsed makes
        // a downward drag hide the sheet instead of stopping half-open.
        dialog?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            ?.let {
                with(BottomSheetBehavior.from(it)) {
                    isDraggable = true
                    skipCollapsed = true
                }
            }
    }

    override fun onDestroyView() {
        // Range dialogs are closed with this view so they don't outlive the binding their
        // callbacks redraw.
        dataRangeDialog?.get()?.dismiss()
        dataRangeDialog = null
        amountRangeDialog?.get()?.dismiss()
        amountRangeDialog = null
        _binding = null
        super.onDestroyView()
    }

    override fun init() {
        binding.btnApply.btn.text = getString(R.string.btn_apply)
        // Edits go to a copy, so closing without Apply leaves the committed filter unchanged.
        vm.tempFilterSortBody.filter = vm.filterSortBody.filter.copy()
        setupElectors()
        setupClickListeners()
    }

    private fun setupElectors() {
        val filter = vm.tempFilterSortBody.filter

        // The last chip is the custom date range. Tapping it opens the range dialog only while no
        // range is filled. Resetting it clears the date, saves the chip state, then rebuilds all
        // groups from the temp filter.
        binding.elector1.setChips(
            (DatePeriod.entries.map { FlexElectorChip(it.title, filter.isSelectDatePeriod(it)) } +
                    FlexElectorChip(filter.textDateRange(), filter.isSelectDateRange(), filter.isFilledDateRange(),
                        onClickListener = { if (!filter.isFilledDateRange()) showDataRangeDialog() },
                        onResetListener = { filter.resetDate(); saveTempFilters(); setupElectors() }
                    )
                    ).toMutableList()
        ).setOnlyOneElector()

        // Single volume-range chip with the same open, reset and rebuild pattern as the date-range
        // chip.
        binding.elector2.setChip(
            FlexElectorChip(filter.textVolumeRange(), filter.isSelectVolumeRange(), filter.isFilledVolumeRange(),
                onClickListener = { if (!filter.isFilledVolumeRange()) showAmountRangeDialog() },
                onResetListener = {filter.resetVolume(); saveTempFilters(); setupElectors() }
            )
        )

        // Chip titles come from the enum titles and are mapped back through find in
        // saveTempFilters.
        binding.elector3.setChips(OrderStatus.entries.map {
            FlexElectorChip(it.title, filter.isSelectOrderStatus(it))
        })

        binding.elector4.setChips(OperationType.entries.map {
            FlexElectorChip(it.title, filter.isSelectOperationType(it))
        })

        binding.elector5.setChips(OrderType.entries.map {
            FlexElectorChip(it.title, filter.isSelectOrderType(it))
        })

        binding.elector6.setChips(InstrumentType.entries.map {
            FlexElectorChip(it.title, filter.isSelectInstrumentType(it))
        })

        binding.elector7.setChips(OrderSource.entries.map {
            FlexElectorChip(it.title, filter.isSelectOrderSource(it))
        })
    }

    private fun setupClickListeners() {
        binding.btnApply.btn.setOnClickListener {
            applyFilters()
            dismiss()
        }

        // Resets and applies at once, with no Apply tap needed.
        binding.orderText.setOnClickListener {
            resetAllFiltersAndApply()
        }
    }

    private fun saveTempFilters() {
        vm.tempFilterSortBody.filter.apply {
            val periodNames = binding.elector1.getSelectedNames()
            // The first selected name that DatePeriod.find resolves becomes the period; if none
            // resolves, period is null.
            val period = periodNames.firstNotNullOfOrNull { DatePeriod.find(it) }
            byDate.period = period
            // A chosen period or a deselected range chip clears the custom date range
            if(period != null) byDate.range = null
            else if(!periodNames.contains(textDateRange())) byDate.range = null

            // flatMap means find yields a collection, so one chip title can add several statuses.
            byStatus = binding.elector3.getSelectedNames().flatMap {
                OrderStatus.find(it)
            }

            byOperation = binding.elector4.getSelectedNames().flatMap { name ->
                OperationType.find(name)
            }

            byType = binding.elector5.getSelectedNames().flatMap { name ->
                OrderType.find(name)
            }

            byInstrumentType = binding.elector6.getSelectedNames().flatMap { name ->
                InstrumentType.find(name)
            }

            bySource = binding.elector7.getSelectedNames().flatMap { name ->
                OrderSource.find(name)
            }
        }
    }

    private fun applyFilters() {
        saveTempFilters()
        // Assigns the same object, not a copy; both bodies share one filter until the next init
        // copies it again.
        vm.filterSortBody.filter = vm.tempFilterSortBody.filter
        vm.showLoaderOnNextLoading = true
        vm.pendingScrollToTop = true
        (parentFragment as AbstractFragment).startLoader()
        vm.getHistory()
    }

    private fun resetAllFiltersAndApply() {
        // The chips are redrawn from the cleared filter; saveTempFilters is not called, so old
        // chip selections are never read back.
        vm.tempFilterSortBody.clearFilter()
        setupElectors()

        vm.filterSortBody.filter = vm.tempFilterSortBody.filter
        vm.showLoaderOnNextLoading = true
        vm.pendingScrollToTop = true
        (parentFragment as AbstractFragment).startLoader()
        vm.getHistory()
        dismiss()
    }

    private fun showDataRangeDialog() {
        // Saves the current chip choices first, because the dismiss callback rebuilds the chips
        // from the temp filter and would otherwise drop unapplied selections.
        saveTempFilters()
        val rangeDialog = FiltersDataRangeDialog(onDialogDismiss = { setupElectors() })
        dataRangeDialog = WeakReference(rangeDialog)
        rangeDialog.show(childFragmentManager, "DATA_RANGE_DIALOG")
    }

    private fun showAmountRangeDialog() {
        // Same save-first order as the date-range dialog, for the same reason.
        saveTempFilters()
        val rangeDialog = FiltersAmountRangeDialog(onDialogDismiss = { setupElectors() })
        amountRangeDialog = WeakReference(rangeDialog)
        rangeDialog.show(childFragmentManager, "AMOUNT_RANGE_DIALOG")
    }
}
