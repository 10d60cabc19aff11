/*
 * Shows a bottom sheet with three contact entries. Tapping an entry's background sends the text
 * that entry shows to the constructor callback, then closes the sheet. The view binding exists
 * only between onCreateView and onDestroyView. onStart runs after the view exists, opens the sheet
 * fully and attaches the click listeners.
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
import ru.tortador.lki.databinding.DialogContactsBinding

class ContactsDialog(private val onContactClick: (String) -> Unit) : BottomSheetDialogFragment() {

    private var _binding: DialogContactsBinding? = null
    /**
     * Non-null view of _binding that throws if it is read before onCreateView or after
     * onDestroyView.
     */
    private val binding get() = _binding!!

    override fun getTheme(): Int = R.style.AppBottomSheetDialogTheme

    override fun onCreateView(
        i: LayoutInflater, c: ViewGroup?, s: Bundle?
    ): View {
        _binding = DialogContactsBinding.inflate(i, c, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Nulling the binding here means the fragment holds no views once its view is torn down.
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
                    // Converts the dp constant to pixels. For example, 320 dp at density 2.0 gives
                    // 640 px, and toInt drops any fraction.
                    val dpToPx: Int = (COLLAPSED_HEIGHT * density).toInt()
                    peekHeight = dpToPx
                    // Because the state is set after the peek height, the sheet opens at full
                    // content height instead of stopping at the peek height.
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
     * The text is read when the tap happens, so the callback gets whatever the layout shows. The
     * sheet is dismissed only after the callback returns.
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
