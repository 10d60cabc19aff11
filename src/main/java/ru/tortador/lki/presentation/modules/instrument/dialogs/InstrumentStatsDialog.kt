/*
 * Shows a bottom sheet listing filters from an InstrumentFilterAdapter built on the given
 * InstrumentViewModel, opened fully expanded. The view binding exists only from onCreateView to
 * onDestroyView. The adapter is made in onStart, so a new one is attached each time the dialog
 * starts. The optional callback runs on every dismissal, before the base dismissal handling.
 */
package ru.tortador.lki.presentation.modules.instrument.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.tortador.lki.R
import ru.tortador.lki.databinding.DialogInstrumentStatsBinding
import ru.tortador.lki.presentation.modules.instrument.InstrumentViewModel
import ru.tortador.lki.presentation.modules.instrument.adapters.InstrumentFilterAdapter

class InstrumentStatsDialog(
    private val instrumentVM: InstrumentViewModel,
    private var onDialogDismiss: (() -> Unit)? = null,
) : BottomSheetDialogFragment() {

    private lateinit var filtersAdapter: InstrumentFilterAdapter

    private var _binding: DialogInstrumentStatsBinding? = null
    /**
     * Non-null accessor, valid only between onCreateView and onDestroyView; reading it outside
     * that window throws a NullPointerException.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = DialogInstrumentStatsBinding.inflate(inflater, container, false).apply {
        _binding = this
    }.root

    override fun onDestroyView() {
        // The adapter is detached while the binding still exists, so the RecyclerView drops its
        // adapter reference before the binding is cleared.
        binding.statsFilterRV.adapter = null
        _binding = null
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        onDialogDismiss?.invoke()

        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()

        val density = requireContext().resources.displayMetrics.density

        dialog?.let { dialog ->
            val container = dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as FrameLayout
            val behavior = BottomSheetBehavior.from(container)

            behavior.apply {
                // COLLAPSED_HEIGHT is in dp, so it is scaled by screen density. For example, 320
                // at density 2.0 gives 640 px.
                peekHeight = (COLLAPSED_HEIGHT * density).toInt()
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

        with(binding) {
            filtersAdapter = InstrumentFilterAdapter(
                instrumentVM,
            )

            statsFilterRV.adapter = filtersAdapter
        }
    }

    override fun getTheme(): Int {
        return R.style.AppBottomSheetDialogTheme
    }

    companion object {
        const val Tag = "INSTRUMENT_STATS_DIALOG"

        /**
         * Peek height in dp, converted to pixels in onStart.
         */
        private const val COLLAPSED_HEIGHT = 320
    }
}
