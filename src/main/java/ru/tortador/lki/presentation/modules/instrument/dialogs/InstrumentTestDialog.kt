/*
 * Shows a bottom sheet that asks the client to take a test, or says that no test is needed. When
 * the view is created, it observes the tests LiveData of the activity-scoped NekvalTestViewModel
 * and then asks for the list. Loading and errors go to the parent fragment's loader and snackbar.
 * A successful result checks the client's categories for the selected test code and picks one of
 * two layouts. The test callback is cleared with the binding in onDestroyView, so it is not called
 * after the view is gone.
 */
package ru.tortador.lki.presentation.modules.instrument.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ru.tortador.lki.R
import ru.tortador.lki.databinding.DialogInstrumentTestBinding
import ru.tortador.lki.models.accreditation.GetClientCategoriesResponse
import ru.tortador.lki.presentation.modules.AbstractFragment
import ru.tortador.lki.presentation.modules.more.action.accreditation.NekvalTestViewModel
import ru.tortador.lki.util.Resource

class InstrumentTestDialog(
    private var onTestClick: (() -> Unit)? = null
) : BottomSheetDialogFragment() {

    /**
     * Both properties are resolved through the activity's Koin scope; testVM supplies the selected
     * test code.
     */
    private val vm by activityViewModel<NekvalTestViewModel>()
    private val testVM by activityViewModel<NekvalTestViewModel>()

    private var _binding: DialogInstrumentTestBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = DialogInstrumentTestBinding.inflate(inflater, container, false).apply {
        _binding = this
    }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observation starts here because viewLifecycleOwner is available only once the view
        // exists.
        updateRequiredTesting()
    }

    override fun onStart() {
        super.onStart()

        val density = requireContext().resources.displayMetrics.density

        dialog?.let { dialog ->
            val container = dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as FrameLayout
            val behavior = BottomSheetBehavior.from(container)

            behavior.apply {
                peekHeight = (COLLAPSED_HEIGHT * density).toInt()
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    override fun onDestroyView() {
        _binding = null
        onTestClick = null

        super.onDestroyView()
    }

    override fun getTheme(): Int {
        return R.style.AppBottomSheetDialogTheme
    }

    private fun updateRequiredTesting() {
        // Earlier observers on this owner are removed first, so repeated calls keep a single
        // handler instead of stacking them.
        vm.tests.removeObservers(viewLifecycleOwner)

        vm.tests.observe(viewLifecycleOwner) {
            // If the parent is not an AbstractFragment, the cast gives null: the loader and
            // snackbar calls are skipped, but updateUI still runs on success.
            with(parentFragment as? AbstractFragment) {
                when (it) {
                    is Resource.Loading -> {
                        this?.startLoader()
                    }
                    is Resource.Success -> {
                        this?.stopLoader()

                        // If the data is not a GetClientCategoriesResponse, or its inner data is
                        // null, isTesting falls back to false and the test prompt is shown.
                        val categories = it.data as? GetClientCategoriesResponse
                        val isTesting = categories?.data?.hasCategoryCode(
                            testVM.selectedTestCode.toString()
                        ) ?: false

                        // Testing is required unless the client already has the selected category
                        updateUI(!isTesting)
                    }
                    is Resource.Error -> {
                        this?.stopLoader()
                        this?.showErrorSnackBar(it.message())
                    }
                }
            }
        }

        // The request is made after the observer is attached, so its Loading, Success or Error
        // emissions reach the handler above.
        vm.getTestsList()
    }

    private fun updateUI(requiredTesting: Boolean) {
        with(binding) {
            // When testing is required, the dialog shows the green icon and the default title. The
            // positive button calls onTestClick, and a visible negative button dismisses.
            // Otherwise it shows the info icon and the success title, with a single button that
            // only dismisses.
            if (requiredTesting) {
                icon.setImageResource(R.drawable.ic_test_green)
                themeDialogTitle.setText(getString(R.string.nekval_dialog_instrument_title_default))
                btnPositive.setText(getString(R.string.nekval_dialog_instrument_btn))
                btnPositive.setOnClickListener {
                    onTestClick?.invoke()
                }
                btnNegative.visibility = View.VISIBLE
                btnNegative.setOnClickListener {
                    this@InstrumentTestDialog.dismiss()
                }
            } else {
                icon.setImageResource(R.drawable.ic_test_info)
                themeDialogTitle.setText(getString(R.string.nekval_dialog_instrument_title_success))
                btnPositive.setText(getString(R.string.btn_its_clear))
                btnPositive.setOnClickListener {
                    this@InstrumentTestDialog.dismiss()
                }
                btnNegative.visibility = View.GONE
            }
            // Both branches make the title and the positive button visible, and this happens only
            // after a successful result.
            themeDialogTitle.visibility = View.VISIBLE
            btnPositive.visibility = View.VISIBLE
        }
    }

    companion object {
        const val Tag = "INSTRUMENT_TEST_DIALOG"

        /**
         * Peek height in dp, scaled by screen density in onStart.
         */
        private const val COLLAPSED_HEIGHT = 320
    }
}
