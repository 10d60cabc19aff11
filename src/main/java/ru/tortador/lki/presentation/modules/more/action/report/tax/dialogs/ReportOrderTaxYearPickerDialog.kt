/*
 * Shows a bottom sheet with a bounded year wheel and passes the chosen year to a callback. The
 * range and starting year come from the constructor and are applied in onStart, after onCreateView
 * has created the binding. The sheet is opened expanded, with a peek height of 320 dp converted to
 * pixels. The wheel's divider is recolored by reflection, and any failure there is only printed.
 */
package ru.tortador.lki.presentation.modules.more.action.report.tax.dialogs

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.NumberPicker

import androidx.core.content.ContextCompat

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import ru.tortador.lki.R
import ru.tortador.lki.databinding.DialogYearPickerBinding

class ReportOrderTaxYearPickerDialog(
    private val startYear: Int,
    private val endYear: Int,
    private val currentYear: Int,
    private var onApplyClick: ((year: Int) -> Unit)? = null,
) : BottomSheetDialogFragment() {

    private var _binding: DialogYearPickerBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DialogYearPickerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        val thisContext = requireContext()
        val dm = thisContext.resources.displayMetrics
        dialog?.let {
            (it.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as FrameLayout).run {
                val behavior = BottomSheetBehavior.from(this)
                // Converts dp to pixels, e.g. 320 × density 2.0 gives a peek height of 640 px.
                behavior.peekHeight =
                    (COLLAPSED_HEIGHT * dm.density).toInt()
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

        with(binding) {
            yearPicker.minValue = startYear
            yearPicker.maxValue = endYear
            yearPicker.value = currentYear
            // Stops the wheel from scrolling past endYear back around to startYear.
            yearPicker.wrapSelectorWheel = false

            applyButton.setOnClickListener {
                // Reads the wheel at click time, so the callback gets whatever year is shown then.
                onApplyClick?.invoke(yearPicker.value)
            }
        }

        // Set color picker wheel
        try {
            // Scans NumberPicker's declared fields for the private divider drawable and stops
            // after the first match; the platform API offers no direct setter for this divider.
            for (pf in NumberPicker::class.java.declaredFields) {
                if (pf.name == "mSelectionDivider") {
                    pf.isAccessible = true
                    val colorCode = ContextCompat.getColor(binding.yearPicker.context, R.color.green)
                    val colorDrawable = ColorDrawable(colorCode)
                    pf[binding.yearPicker] = colorDrawable
                    break
                }
            }
        } catch (e: Exception) {
            // A missing or inaccessible field leaves the default divider and does not crash the
            // dialog.
            e.printStackTrace()
        }
    }

    override fun getTheme() = R.style.AppBottomSheetDialogTheme

    companion object {
        const val Tag = "REPORT_ORDER_TAX_YEAR_PICKER_DIALOG"
        private const val COLLAPSED_HEIGHT = 320
    }
}
