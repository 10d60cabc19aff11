/*
 * Base bottom sheet dialog that opens fully expanded, runs the subclass's init() once its view
 * exists, and reports dismissal through an optional callback. Navigation goes through the parent
 * fragment's NavController, so navigate does nothing unless the parent is an AbstractFragment. The
 * dismiss callback is cleared in onDestroyView, so a dismissal after the view is gone does not
 * invoke it.
 */
package ru.tortador.lki.presentation.modules

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.navigation.fragment.findNavController

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import ru.tortador.lki.R
import ru.tortador.lki.presentation.views.snackbar.ErrorSnackBar

abstract class AbstractDialog(
    private var onDialogDismiss: (() -> Unit)? = null,
) : BottomSheetDialogFragment() {

    companion object {
        private const val COLLAPSED_HEIGHT = 320
    }

    fun fragment(): AbstractFragment? {
        return parentFragment as? AbstractFragment
    }

    override fun onDismiss(dialog: DialogInterface) {
        onDialogDismiss?.invoke()
        super.onDismiss(dialog)
    }

    override fun getTheme(): Int {
        return R.style.AppBottomSheetDialogTheme
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }


    override fun onStart() {
        super.onStart()
        (dialog?.findViewById<View?>(
            com.google.android.material.R.id.design_bottom_sheet
        ) as? FrameLayout)?.let { bottomSheet ->
            BottomSheetBehavior.from(bottomSheet).apply {
                val displayMetrics = requireContext().resources.displayMetrics
                // The peek height is 320 dp converted to pixels, for example 960 px at density
                // 3.0. It applies only once the sheet collapses, because the next line opens it
                // expanded.
                peekHeight = (COLLAPSED_HEIGHT * displayMetrics.density).toInt()
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    abstract fun init()

    fun navigate(resId: Int) =
        fragment()?.findNavController()?.navigate(resId)

    override fun onDestroyView() {
        super.onDestroyView()
        onDialogDismiss = null
    }

    fun showErrorSnackBarInDialog(message: String, isGreen: Boolean = false) {
        val rootView = view
        // The snackbar needs a ViewGroup root; if the view is null or not a ViewGroup, the message
        // is dropped without notice.
        if (rootView != null && rootView is ViewGroup) {
            ErrorSnackBar.make(rootView, message, isGreen = isGreen).show()
        }
    }
}
