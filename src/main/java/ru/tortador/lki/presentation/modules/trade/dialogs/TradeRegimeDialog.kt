/*
 * Bottom sheet for choosing between a limit and a market trade regime, with an expandable
 * description for each. The current choice lives in isLimit, starts from the constructor value and
 * is handed to onDialogDismiss whenever the sheet is dismissed, so the caller reads the result
 * there rather than through a confirm button. onStart sizes and expands the sheet, wires the radio
 * and details listeners, and paints the initial regime. That painting goes through setLimitRegime
 * or setMarketRegime, which each set both radios, both icons and both label colours.
 */
package ru.tortador.lki.presentation.modules.trade.dialogs

import android.os.Bundle
import android.content.DialogInterface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.tortador.lki.R
import ru.tortador.lki.databinding.DialogTradeRegimeBinding

class TradeRegimeDialog(
    private var isLimit: Boolean = true,
    private var onDialogDismiss: ((Boolean) -> Unit)? = null
) : BottomSheetDialogFragment() {

    companion object {
        const val Tag = "TRADE_REGIME_DIALOG"
        /**
         * Peek height in dp, multiplied by screen density in onStart; for example, 320 at density
         * 2.75 gives 880 px.
         */
        private const val COLLAPSED_HEIGHT = 320
    }

    private var _binding: DialogTradeRegimeBinding? = null
    private val binding get() = _binding!!

    /**
     * True while the matching description is in its three-line state. Every details tap flips it.
     */
    private var marketIsShort = true
    private var limitIsShort = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogTradeRegimeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    /**
     * Reports isLimit on every dismissal, including a swipe-away or an outside tap, whether or not
     * the user changed it.
     */
    override fun onDismiss(dialog: DialogInterface) {
        onDialogDismiss?.invoke(isLimit)
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        val density = requireContext().resources.displayMetrics.density
        dialog?.let {
            // Looks up the sheet container of the material dialog; the cast assumes it is a
            // FrameLayout, and the block is skipped while dialog is null.
            val bottomSheet = it.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as FrameLayout
            BottomSheetBehavior.from(bottomSheet).apply {
                peekHeight = (COLLAPSED_HEIGHT * density).toInt()
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        binding.marketRadio.setOnClickListener {
            // A tap on the radio that is already selected does nothing, so the UI is repainted
            // only on an actual switch.
            if (isLimit) {
                isLimit = false
                setMarketRegime()
            }
        }
        binding.limitRadio.setOnClickListener {
            if (!isLimit) {
                isLimit = true
                setLimitRegime()
            }
        }
        // Initial paint; it runs on each onStart, so it also restores the current isLimit when the
        // sheet starts again.
        if (isLimit) {
            setLimitRegime()
        } else {
            setMarketRegime()
        }

        binding.marketShort.setOnClickListener {
            if (marketIsShort) {
                // Expanding lifts the line limit and switches the button to the roll-up label; the
                // else branch goes back to three lines and the details label.
                binding.marketDescription.apply {
                    maxLines = Int.MAX_VALUE
                    ellipsize = TextUtils.TruncateAt.END
                }
                binding.marketShort.setText(R.string.btn_roll_up)
            } else {
                binding.marketDescription.apply {
                    maxLines = 3
                    ellipsize = null
                }
                binding.marketShort.setText(R.string.btn_details)
            }
            marketIsShort = !marketIsShort
        }

        binding.limitShort.setOnClickListener {
            if (limitIsShort) {
                binding.limitDescription.apply {
                    maxLines = Int.MAX_VALUE
                    ellipsize = TextUtils.TruncateAt.END
                }
                binding.limitShort.setText(R.string.btn_roll_up)
            } else {
                binding.limitDescription.apply {
                    maxLines = 3
                    ellipsize = null
                }
                binding.limitShort.setText(R.string.btn_details)
            }
            limitIsShort = !limitIsShort
        }
    }

    /**
     * Each regime setter sets both radios itself instead of relying on a group, which keeps
     * exactly one of them checked.
     */
    private fun setMarketRegime() {
        binding.marketRadio.isChecked = true
        binding.limitRadio.isChecked = false
        binding.marketIcon.setImageResource(R.drawable.ic_trade_market_regime_active)
        binding.marketLabel.setTextColor(
            binding.root.context.getColor(
                R.color.icon_black
            )
        )
        binding.limitLabel.setTextColor(
            binding.root.context.getColor(
                R.color.senary_text
            )
        )
        binding.limitIcon.setImageResource(R.drawable.ic_trade_limit_regime_inactive)
    }

    private fun setLimitRegime() {
        binding.limitRadio.isChecked = true
        binding.marketRadio.isChecked = false
        binding.marketIcon.setImageResource(R.drawable.ic_trade_market_regime_inactive)
        binding.marketLabel.setTextColor(
            binding.root.context.getColor(
                R.color.senary_text
            )
        )
        binding.limitLabel.setTextColor(
            binding.root.context.getColor(
                R.color.icon_black
            )
        )
        binding.limitIcon.setImageResource(R.drawable.ic_trade_limit_regime_active)
    }

    override fun getTheme() = R.style.AppBottomSheetDialogTheme
}
