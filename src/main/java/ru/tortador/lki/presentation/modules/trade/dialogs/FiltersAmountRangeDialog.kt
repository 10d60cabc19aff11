/*
 * Bottom-sheet dialog that edits the amount range filter held in tempFilterSortBody of the
 * activity-scoped TradeHistoryViewModel. init wires both amount fields so that every focus change
 * or text edit re-runs validateRange, which marks the fields and enables or disables Apply. The
 * Apply click re-checks with isRangeValid before writing anything. Apply stores a ByVolume with
 * the raw strings and a display text, or null when both fields are empty, then dismisses; Clear
 * nulls the filter at once. Stored values are loaded into the fields at the end of init, and
 * binding is usable only between onCreateView and onDestroyView.
 */
package ru.tortador.lki.presentation.modules.trade.dialogs

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ru.tortador.lki.R
import ru.tortador.lki.databinding.DialogFiltersAmountRangeBinding
import ru.tortador.lki.models.trade.ByVolume
import ru.tortador.lki.presentation.modules.AbstractDialog
import ru.tortador.lki.presentation.modules.trade.history.TradeHistoryViewModel

class FiltersAmountRangeDialog(
    onDialogDismiss: (() -> Unit)? = null
) : AbstractDialog(onDialogDismiss) {
    private var _binding: DialogFiltersAmountRangeBinding? = null
    /**
     * Non-null view of _binding; it throws if read before onCreateView or after onDestroyView has
     * released it.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the hosting activity, so writes to tempFilterSortBody are seen by anything else
     * using the same view model instance.
     */
    private val vm by activityViewModel<TradeHistoryViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = DialogFiltersAmountRangeBinding.inflate(
            inflater, container, false
        )
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        // Looks up the Material bottom sheet container inside the dialog; if the dialog or the
        // view is missing, the behavior is left unchanged.
        val bottomSheet = dialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        bottomSheet?.let {
            val behavior = BottomSheetBehavior.from(it)
            behavior.isDraggable = true
            // With skipCollapsed set, the sheet moves between expanded and hidden without stopping
            // at the collapsed height.
            behavior.skipCollapsed = true
        }
    }

    override fun init() {
        with(binding) {
            btnApply.btn.text = this@FiltersAmountRangeDialog.getString(R.string.btn_apply)
            minAmount.setNumberOnlyInputType()
            maxAmount.setNumberOnlyInputType()
            minAmount.setAutoSymbol("₽")
            maxAmount.setAutoSymbol("₽")
            minAmount.disableAutoFillZero()
            maxAmount.disableAutoFillZero()

            // Holds the last field that gained focus; every listener below captures this same
            // variable and passes it to validateRange.
            var focusedField: View? = null

            minAmount.setFocusListener {
                if (it) {
                    focusedField = minAmount
                }
                // Validation runs both when the field gains focus and when it loses it.
                validateRange(focusedField)
            }
            maxAmount.setFocusListener {
                if (it) {
                    focusedField = maxAmount

                    // After 300 ms, scrolls the enclosing ScrollView to 100 px above maxAmount's
                    // top, but only if root's direct parent is a ScrollView. It then requests that
                    // the field's full bounds be brought on screen.
                    root.postDelayed({
                        val scrollView = root.parent as? ScrollView

                        scrollView?.smoothScrollTo(
                            0,
                            maxAmount.top - 100
                        )

                        maxAmount.requestRectangleOnScreen(
                            Rect(
                                0,
                                0,
                                maxAmount.width,
                                maxAmount.height
                            ),
                            false
                        )
                    }, 300)
                }
                validateRange(focusedField)
            }

            // Each edit revalidates, so Apply's enabled state follows the typed values as they
            // change.
            minAmount.setTextWatcher {
                validateRange(focusedField)
            }

            maxAmount.setTextWatcher {
                validateRange(focusedField)
            }

            btnApply.btn.setOnClickListener {
                // Same rule as validateRange: the click passes if either field is empty, or if
                // both parse as doubles with min ≤ max.
                if (isRangeValid()) {
                    val min = minAmount.text()
                    val max = maxAmount.text()

                    if (min.isEmpty() && max.isEmpty()) {
                        vm.tempFilterSortBody.filter.byVolume = null
                    } else {
                        // Empty strings are stored as null, so a one-sided range keeps only the
                        // filled bound. The typed strings are stored as they are, not as parsed
                        // numbers.
                        vm.tempFilterSortBody.filter.byVolume =
                            ByVolume(
                                minVolume = min.ifEmpty { null },
                                maxVolume = max.ifEmpty { null }
                            ).apply {
                                val minText = if (min.isEmpty()) "" else "$min ₽"
                                val maxText = if (max.isEmpty()) "" else "$max ₽"

                                // With min 100 and max 500 the text is "100 ₽ - 500 ₽". With only
                                // min 100 it is "от 100 ₽", and with only max 500 it is "до 500
                                // ₽". The else branch cannot be hit here, because this block runs
                                // only when at least one field is non-empty.
                                text = when {
                                    minText.isNotEmpty() && maxText.isNotEmpty() -> {
                                        "$minText - $maxText"
                                    }

                                    minText.isNotEmpty() && maxText.isEmpty() -> {
                                        "от $minText"
                                    }

                                    minText.isEmpty() && maxText.isNotEmpty() -> {
                                        "до $maxText"
                                    }

                                    else -> ""
                                }
                            }
                    }

                    dismiss()
                }
            }

            clear.setOnClickListener {
                // Writes to the view model immediately, without waiting for Apply.
                vm.tempFilterSortBody.filter.byVolume = null

                clearErrors()
                minAmount.setText("")
                maxAmount.setText("")
                updateApplyButtonState(true)
            }

            // Restores a previously stored range; a null bound becomes an empty field.
            val byVolume = vm.tempFilterSortBody.filter.byVolume
            if (byVolume != null) {
                minAmount.setText(byVolume.minVolume ?: "")
                maxAmount.setText(byVolume.maxVolume ?: "")
            }

            // Sets the initial error and button state for whatever values were just loaded.
            validateRange(null)
        }
    }

    /**
     * A range with either side empty is always accepted. Otherwise both sides are parsed as
     * Double: min 500 with max 100 shows the error and disables Apply, and 100 with 500 clears the
     * errors. Text that does not parse is treated as an error too.
     */
    private fun validateRange(focusedField: View?) {
        val min = binding.minAmount.text()
        val max = binding.maxAmount.text()

        if (min.isEmpty() && max.isEmpty()) {
            clearErrors()
            updateApplyButtonState(true)
            return
        }

        if (min.isEmpty() || max.isEmpty()) {
            clearErrors()
            updateApplyButtonState(true)
            return
        }

        try {
            val minValue = min.toDouble()
            val maxValue = max.toDouble()

            if (minValue > maxValue) {
                showRangeError()
                updateApplyButtonState(false)
            } else {
                clearErrors()
                updateApplyButtonState(true)
            }
        } catch (e: NumberFormatException) {
            showRangeError()
            updateApplyButtonState(false)
        }
    }

    private fun isRangeValid(): Boolean {
        val min = binding.minAmount.text()
        val max = binding.maxAmount.text()

        if (min.isEmpty() || max.isEmpty()) return true

        return try {
            min.toDouble() <= max.toDouble()
        } catch (e: NumberFormatException) {
            false
        }
    }

    private fun showRangeError() {
        val errorMessage = getString(R.string.trade_history_filters_min_error)
        // Only the min field shows the message; the max field is just marked as erroneous.
        binding.minAmount.setError(errorMessage)
        binding.maxAmount.setErrorWithoutDescription()
    }

    private fun clearErrors() {
        binding.minAmount.setDescription("")
        binding.maxAmount.setDescription("")
        // Resets both description texts first, then returns both fields to their normal look.
        binding.minAmount.setNormalWithoutDescription()
        binding.maxAmount.setNormalWithoutDescription()
    }

    private fun updateApplyButtonState(isEnabled: Boolean) {
        binding.btnApply.btn.isEnabled = isEnabled
        // A disabled Apply button is also drawn at half opacity.
        binding.btnApply.btn.alpha = if (isEnabled) 1f else 0.5f
    }

    override fun onDestroyView() {
        // Released so the fragment does not keep the destroyed view hierarchy; binding must not be
        // read after this point.
        _binding = null
        super.onDestroyView()
    }
}
