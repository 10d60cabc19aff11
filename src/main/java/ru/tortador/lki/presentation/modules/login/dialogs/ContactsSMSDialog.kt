/*
 * Presents a bottom sheet built from DialogContactsSmsBinding with short, default and foreign
 * entries. A tap on an entry reports that entry's shown text to onContactClick and dismisses the
 * sheet. The binding is created in onCreateView and released in onDestroyView. Sheet sizing and
 * click wiring both happen in onStart, when the view is already in place.
 */
package ru.tortador.lki.presentation.modules.login.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.tortador.lki.R
import ru.tortador.lki.databinding.DialogContactsSmsBinding

class ContactsSMSDialog(private val onContactClick: (String) -> Unit) :  BottomSheetDialogFragment() {

    private var _binding: DialogContactsSmsBinding? = null
    /**
     * Throws if used while no view exists, so only lifecycle methods between view creation and
     * destruction may read it.
     */
    private val binding get() = _binding!!

    override fun getTheme(): Int = R.style.AppBottomSheetDialogTheme

    override fun onCreateView(
        i: LayoutInflater, c: ViewGroup?, s: Bundle?
    ): View? {
        // The return type is nullable, but this always returns the inflated root.
        _binding = DialogContactsSmsBinding.inflate(i, c, false)
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        val density = requireContext().resources.displayMetrics.density
        (dialog)?.let {
            BottomSheetBehavior
                .from(it.findViewById(com.google.android.material.R.id.design_bottom_sheet) as FrameLayout)
                .apply {
                    // dp to px, e.g. 320 at density 3.0 becomes 960; fractional pixels are
                    // truncated.
                    val dpToPx: Int = (COLLAPSED_HEIGHT * density).toInt()
                    peekHeight = dpToPx
                    // Forcing STATE_EXPANDED makes the peek height matter only if the user later
                    // collapses the sheet.
                    state = BottomSheetBehavior.STATE_EXPANDED
                }
        }
        with(binding) {
            shortBackground.setOnClickListener {
                call(shortValue.text)
            }
            defaultBackground.setOnClickListener {
                call(defaultValue.text)
            }
            foreignBackground.setOnClickListener {
                call(foreignValue.text)
            }
        }
    }

    /**
     * Passes the entry's text as a String first and dismisses afterwards, so the callback runs
     * while the dialog is still attached.
     */
    private fun call(contact: CharSequence) {
        onContactClick(contact.toString())
        dismiss()
    }

    companion object {

        private const val COLLAPSED_HEIGHT = 320

        const val Tag = "INSTRUMENT_TEST_DIALOG"

    }
}
