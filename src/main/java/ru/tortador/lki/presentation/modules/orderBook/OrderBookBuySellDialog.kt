/*
 * Bottom sheet that offers to buy or sell at the price already picked in OrderBookViewModel. All
 * three view models are scoped to the activity, so values written here reach the trade screens. On
 * start the sheet shows the instrument icon and the picked price with its symbol. A button tap
 * stores the direction, clears the trade order, seeds bestPrice, dismisses the sheet and navigates
 * to the trade graph. The binding exists only between onCreateView and onDestroyView.
 */
package ru.tortador.lki.presentation.modules.orderBook

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ru.tortador.lki.R
import ru.tortador.lki.databinding.DialogOrderBookBuySellBinding
import ru.tortador.lki.models.ValueSymbol
import ru.tortador.lki.presentation.modules.instrument.InstrumentViewModel
import ru.tortador.lki.presentation.modules.trade.TradeViewModel

// ru.tortador.lki.presentation.modules.orderBook.OrderBookBuySellDialog
class OrderBookBuySellDialog : BottomSheetDialogFragment() {

    private var _binding: DialogOrderBookBuySellBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!
    private val orderBookVM: OrderBookViewModel by activityViewModel()
    private val instrumentVM: InstrumentViewModel by activityViewModel()
    private val tradeVM: TradeViewModel by activityViewModel()

    override fun getTheme() = R.style.AppBottomSheetDialogTheme

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogOrderBookBuySellBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.icon.load(instrumentVM.selectedAssetIcon, instrumentVM.selectedInstrumentName)
        binding.name.text = orderBookVM.selectedPriceText + " " + orderBookVM.selectedPriceSymbol

        binding.buyButton.setOnClickListener {
            openTrade(true)
        }
        binding.sellButton.setOnClickListener {
            openTrade(false)
        }
    }

    override fun onStart() {
        super.onStart()
        val density = requireContext().resources.displayMetrics.density
        // COLLAPSED_HEIGHT is in dp; at a density of 2.75 it becomes 880 px.
        val collapsedPx = (COLLAPSED_HEIGHT * density).toInt()

        dialog?.let { dlg ->
            val sheet = dlg.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)!!
            val behavior = BottomSheetBehavior.from(sheet)
            // The peek height sets the collapsed size, while the EXPANDED state opens the sheet
            // fully when it first appears.
            behavior.peekHeight = collapsedPx
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    private fun openTrade(isClickedBuy: Boolean) {
        // Set before navigating so the trade screen reads the chosen side.
        instrumentVM.isBuy = isClickedBuy
        tradeVM.setOrder(null)
        // A missing price or symbol becomes an empty string.
        tradeVM.bestPrice = ValueSymbol(orderBookVM.selectedPriceText ?: "", orderBookVM.selectedPriceSymbol ?: "")
        dismiss()
        findNavController().navigate(R.id.trade_parent_navigation)
    }

    override fun onDestroyView() {
        // Cleared so the binding holds no views after they are destroyed; later access through
        // binding throws.
        _binding = null
        super.onDestroyView()
    }

    companion object {
        const val TAG = "ORDER_BOOK_BUY_SELL"
        private const val COLLAPSED_HEIGHT = 320

        fun show(manager: FragmentManager) {
            // If a sheet with this tag is already registered, a second call does nothing.
            if (manager.findFragmentByTag(TAG) != null) return
            OrderBookBuySellDialog().show(manager, TAG)
        }
    }
}
