/*
 * Bottom-sheet dialog that edits the date range part of the byDate filter in tempFilterSortBody of
 * the activity-scoped TradeHistoryViewModel. The two pickers constrain each other as dates are
 * picked. The Apply click turns their values into a DateRange with a display text, or clears the
 * range, and then dismisses. Clear resets only the pickers, so the view model changes only on
 * Apply.
 */
package ru.tortador.lki.presentation.modules.trade.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ru.tortador.lki.R
import ru.tortador.lki.databinding.DialogFiltersDataRangeBinding
import ru.tortador.lki.models.trade.DateRange
import ru.tortador.lki.presentation.modules.AbstractDialog
import ru.tortador.lki.presentation.modules.trade.history.TradeHistoryViewModel

class FiltersDataRangeDialog(
    onDialogDismiss: (() -> Unit)? = null
) : AbstractDialog(onDialogDismiss) {
    private var _binding: DialogFiltersDataRangeBinding? = null
    /**
     * Non-null view of _binding; valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    private val vm by activityViewModel<TradeHistoryViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = DialogFiltersDataRangeBinding.inflate(
            inflater, container, false
        )
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        val bottomSheet = dialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        bottomSheet?.let {
            val behavior = BottomSheetBehavior.from(it)
            behavior.isDraggable = true
            // With skipCollapsed set, the sheet never rests at the collapsed height.
            behavior.skipCollapsed = true
        }
    }

    override fun init() {
        // A picked start date becomes the earliest date the end picker allows; null is passed as
        // the end picker's max date.
        binding.startDatePicker.onlyPast().setPickListener {
            binding.endDatePicker.setMinMaxDate(minDate = it, null)
        }

        // A picked end date becomes the latest date the start picker allows, with no min date set.
        binding.endDatePicker.onlyPast().setPickListener {
            binding.startDatePicker.setMinMaxDate(minDate = null, maxDate = it)
        }

        binding.btnApply.btn.text = this@FiltersDataRangeDialog.getString(R.string.btn_apply)
        binding.btnApply.btn.setOnClickListener {
            val start = binding.startDatePicker.getDate()
            val end = binding.endDatePicker.getDate()

            // Setting any date clears period, so this dialog never leaves both a period and a
            // range set. When both dates are empty, only range is cleared and period keeps its
            // value.
            vm.tempFilterSortBody.filter.byDate.also {
                if (start.isNotEmpty() || end.isNotEmpty()) {
                    it.period = null

                    it.range =
                        DateRange(
                            start,
                            end
                        ).apply {
                            // The text uses the pickers' displayed text rather than the stored
                            // date strings. Both dates give "start - end", only a start gives "с
                            // start", and only an end gives "по end".
                            text =
                                if (start.isNotEmpty() && end.isNotEmpty()) {
                                    "${binding.startDatePicker.text()} - ${binding.endDatePicker.text()}"
                                } else if (start.isNotEmpty() && end.isEmpty()) {
                                    "с ${binding.startDatePicker.text()}"
                                } else if (start.isEmpty() && end.isNotEmpty()) {
                                    "по ${binding.endDatePicker.text()}"
                                } else {
                                    ""
                                }
                        }
                } else {
                    it.range = null
                }
            }

            dismiss()
        }

        // Leaves the view model untouched; an empty pair only reaches it when Apply is pressed,
        // which then sets range to null.
        binding.clear.setOnClickListener {
            binding.startDatePicker.clear()
            binding.endDatePicker.clear()
        }
    }

    override fun onDestroyView() {
        // Released so the fragment does not keep the destroyed views; binding must not be read
        // after this point.
        _binding = null
        super.onDestroyView()
    }
}
