/*
 * Base fragment for a trade order-entry page: a count input and a price input drive a computed
 * total, fee, bond accrued interest, futures deposit and a trade button labelled with the final
 * amount. Subclasses supply the abstract hooks, and this class wires them to the activity-scoped
 * TradeViewModel in init, where screen, instant and page LiveData updates call back into those
 * hooks. The shared helpers checkCountMainInput, setMainTotal and updateMainTotal all run
 * calculateTotal, which caches total, fee and price in fields. Those fields are then read for view
 * text, diff highlighting and checkPin. Every binding access is valid only between onCreateView
 * and onDestroyView.
 */
package ru.tortador.lki.presentation.modules.trade

import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.navigation.fragment.findNavController
import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.math.BigInteger
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ru.tortador.lki.R
import ru.tortador.lki.databinding.FragmentTradeChildBinding
import ru.tortador.lki.presentation.helper.hideKeyboard
import ru.tortador.lki.presentation.modules.AbstractFragment
import ru.tortador.lki.presentation.modules.trade.dialogs.TradeRegimeDialog
import ru.tortador.lki.util.DecimalComparator
import ru.tortador.lki.util.DecimalFormatter
import ru.tortador.lki.util.DiffSpan
import ru.tortador.lki.util.Resource

abstract class AbstractTradeChildFragment: AbstractFragment() {

    var _binding: FragmentTradeChildBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView has cleared
     * _binding.
     */
    val binding get() = _binding!!

    /**
     * Scoped to the activity, so every child page and the screens reached by navigation share one
     * TradeViewModel instance.
     */
    val tradeVM by activityViewModel<TradeViewModel>()

    /**
     * Cached results of the last calculateTotal run; total is later handed to the view model by
     * checkPin, and the formatted strings feed setMainTotal and updateMainTotal.
     */
    private var total: BigDecimal = 0.toBigDecimal()
    private var formattedTotal: String = ""
    private var fee: BigDecimal? = 0.toBigDecimal()
    private var formattedFee: String = ""
    private var totalPrice: BigDecimal = 0.toBigDecimal()
    private var formattedPrice: String = ""

    private var diff: BigDecimal = 0.toBigDecimal()
    private var diffSpan: SpannableStringBuilder? = null
    private var color: Int = 0

    /**
     * Held weakly so this fragment does not keep a dismissed dialog alive; onPause dismisses it
     * only if it is still reachable.
     */
    var tradeRegimeDialog: WeakReference<TradeRegimeDialog>? = null

    abstract fun getFormattedDeposit(): String

    abstract fun disableTrade()

    abstract fun enableTrade()

    abstract fun changeRegime(isLimit: Boolean)

    abstract fun setSelloutVisibility(isZero: Boolean)

    abstract fun checkPriceInput(text: CharSequence?)

    abstract fun checkCountInput(text: CharSequence?)

    abstract fun setCountNormal()

    abstract fun setTotal()

    abstract fun updateTotal()

    abstract fun updateInstantData()

    abstract fun updateAgreementPageInfo()

    abstract fun updateMainData()

    abstract fun showPriceHintInfo()

    abstract fun showPriceDescriptionInfo()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTradeChildBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPause() {
        // If the reference was never set or its dialog has been collected, the safe calls make
        // this a no-op.
        tradeRegimeDialog?.get()?.dismiss()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        binding.countInput.requestFocus()
    }

    override fun onDestroyView() {
        // Must run before _binding is cleared, because the binding getter throws once it is null.
        binding.keyboardBlock.deactivate()
        _binding = null
        super.onDestroyView()
    }

    override fun init() {
        binding.countInput.clearFocus()

        binding.container.setOnClickListener { hideKeyboard() }

        binding.countInput.requestFocus()

        // Observers are bound to viewLifecycleOwner, so they stop delivering once the view is
        // destroyed and are re-added on the next init. A Success carrying null data changes
        // nothing.
        tradeVM.screen.observe(viewLifecycleOwner) { res ->
            when(res) {
                is Resource.Loading -> { }
                is Resource.Success -> {
                    res.data?.let {
                        if (tradeVM.isFuturesType) {
                            binding.deadlineValue.text = getString(R.string.trade_deadline_futures)
                            // Futures show a deposit instead of an accrued-interest row, so it is
                            // refreshed whenever screen data arrives.
                            setFuturesDeposit()
                        } else {
                            binding.deadlineValue.text = getString(R.string.trade_deadline_value)
                        }
                        // Instrument type decides which total groups are visible, so it is set
                        // before the subclass fills in the main data.
                        updateInstrumentType()
                        updateMainData()
                    }
                }
                is Resource.Error -> { showErrorSnackBar(res.message()) }
            }
        }

        binding.priceInput.hideDescriptionPrice()

        tradeVM.instant.observe(viewLifecycleOwner) { res ->
            when(res) {
                is Resource.Loading -> { }
                is Resource.Success -> {
                    res.data?.let {
                        updateInstantData()
                    }
                }
                is Resource.Error -> { showErrorSnackBar(res.message()) }
            }
        }

        tradeVM.currentPage.observe(viewLifecycleOwner) {
            // Switching agreement pages can change the sellable maximum, so the count is
            // re-validated against the new page.
            updateCount()
        }

        // The info text depends on instrument type, checked in order bond, FX, futures; anything
        // else falls back to the generic total info.
        binding.totalInfo.setOnClickListener {
            if (tradeVM.isBondType) {
                showInfoDialog(null, getString(R.string.trade_total_bond_info))
            } else if (tradeVM.isFxType){
                showInfoDialog(null, getString(R.string.trade_total_fx_info))
            } else if (tradeVM.isFuturesType){
                showInfoDialog(null, getString(R.string.trade_total_futures_info))
            } else {
                showInfoDialog(null, getString(R.string.trade_total_info))
            }
        }

        binding.feeInfo.setOnClickListener {
            if (tradeVM.isFuturesType) {
                showInfoDialog(null, getString(R.string.trade_fee_futures_info))
            } else {
                showInfoDialog(null, getString(R.string.trade_fee_info))
            }
        }

        binding.nkdInfo.setOnClickListener {
            showInfoDialog(null, getString(R.string.trade_nkd_info))
        }

        binding.depositInfo.setOnClickListener {
            showInfoDialog(null, getString(R.string.trade_deposit_info))
        }

        binding.priceInput.setHintInfo { showPriceHintInfo() }

        binding.priceInput.setDescriptionInfo { showPriceDescriptionInfo() }
    }

    fun updateCount() {
        updateAgreementPageInfo()

        checkCountInput(binding.countInput.text())

        // Passes true when agreementMaxCount is exactly zero, letting the subclass hide or show
        // the sell-out control.
        setSelloutVisibility(tradeVM.agreementMaxCount.compareTo(BigInteger.valueOf(0)) == 0)
    }

    fun checkCountMainInput(text: CharSequence?, isSell: Boolean = false) {
        binding.countInput.setCountBuffer(
            if (tradeVM.isFuturesType) getString(R.string.trade_contr) else null
        )
        // Empty or non-numeric text parses to 0, e.g. "" or "12a" both give count 0.
        val count = text.toString().toBigIntegerOrNull() ?: BigInteger.valueOf(0)
        // Cases, in order: empty input unchecks sell-out; a sell whose count equals sellLimit
        // checks it; any other sell unchecks it; a buy recomputes the total and, for futures, the
        // deposit.
        if (text?.isEmpty() == true) {
            binding.selloutValue.isChecked = false
        } else if (isSell && count == tradeVM.sellLimit) {
            setCountNormal()
            if (!binding.selloutValue.isChecked) {
                binding.selloutValue.isChecked = true
            }
        } else if (isSell) {
            setCountNormal()
            binding.selloutValue.isChecked = false
        } else {
            setTotal()

            if (tradeVM.isFuturesType) setFuturesDeposit()
        }

        // Runs on every path so the total block and trade button always follow the latest input
        // state.
        checkTotalBlockVisibility()
    }

    fun setMainTotal(
        symbol: String,
        isSell: Boolean,
        isLimit: Boolean,
        @StringRes buttonText1: Int,
        @StringRes buttonText2: Int
    ) {
        // NKD is drawn before calculateTotal so the accrued-interest row reflects the current
        // count.
        if (tradeVM.isBondType) setBondNkd()

        calculateTotal(symbol, isSell, isLimit, buttonText1, buttonText2)

        binding.totalValue.text = binding.root.context.getString(
            R.string.trade_total_value, formattedTotal, symbol
        )

        binding.feeValue.text = binding.root.context.getString(
            R.string.trade_total_value, formattedFee, symbol
        )

        // The fee row is hidden when calculateTotal left formattedFee empty, which happens
        // whenever no fee value was found.
        val visibility = if (formattedFee.isEmpty()) View.GONE else View.VISIBLE

        binding.feeTitle.visibility = visibility
        binding.feeInfo.visibility = visibility
        binding.feeValue.visibility = visibility
    }

    fun checkActiveOrdersCount() {
        binding.activeCountGroup.visibility = if (tradeVM.instrument?.activeOrdersCount == 0) View.GONE else View.VISIBLE
    }

    private fun calculateTotal(
        symbol: String,
        isSell: Boolean,
        isLimit: Boolean,
        @StringRes buttonText1: Int,
        @StringRes buttonText2: Int
    ) {
        // Every derived figure comes from one read of count, so total, fee and NKD agree with each
        // other.
        val count = binding.countInput.count
        total = tradeVM.getTotal(count, binding.priceInput.getPrice())
        formattedTotal = DecimalFormatter.formatWithDot(total, 2)
        // The fee is the displayed agreement's, found by id, since the pages may be sorted for selling.
        fee = tradeVM.screenAgreements.firstOrNull { it.id == tradeVM.currentAgreement?.id }
            ?.fee?.fee(total, count)?.rawValue
        totalPrice = total
        // Reset first so a stale fee string never survives a run where the fee lookup yields null.
        formattedFee = ""

        fee?.let {
            formattedFee = DecimalFormatter.formatWithDot(it, 2)

            // Selling deducts the fee and buying adds it, e.g. total 1000 with fee 5 gives 995 for
            // a sell and 1005 for a buy.
            totalPrice = (if (isSell) totalPrice.subtract(it) else totalPrice.add(it))
        }

        // For bonds, accrued interest for the count is added on top, e.g. 1005 plus NKD 12 gives
        // 1017.
        if (tradeVM.isBondType) totalPrice = totalPrice.add(tradeVM.getNKD(count))

        // Futures label the button with the volume itself, leaving out the fee and NKD
        // adjustments.
        formattedPrice = if (tradeVM.isFuturesType) {
            formattedTotal
        } else {
            DecimalFormatter.formatWithDot(totalPrice, 2)
        }

        // The button and keyboard-block labels are only refreshed while trading is enabled, so a
        // disabled button keeps its last text.
        if (binding.tradeButton.isEnabled) {
            if (isLimit) {
                binding.tradeButton.text = binding.root.context.getString(
                    buttonText1, formattedPrice, symbol
                )
            } else {
                binding.tradeButton.text = binding.root.context.getString(
                    buttonText2, formattedPrice, symbol
                )
            }
            binding.keyboardBlock.setButtonText(binding.tradeButton.text.toString())
        }
    }

    fun updateMainTotal(
        symbol: String,
        isSell: Boolean,
        isLimit: Boolean,
        @StringRes buttonText1: Int,
        @StringRes buttonText2: Int
    ) {
        // Unlike setMainTotal, this does not redraw the NKD row; it recomputes and then highlights
        // how each value changed from the text already shown.
        calculateTotal(symbol, isSell, isLimit, buttonText1, buttonText2)

        spanDiff(binding.totalValue, formattedTotal, symbol)

        spanDiff(binding.feeValue, formattedFee, symbol)

        if (tradeVM.isFuturesType) {
            // The deposit is compared the same way, using the subclass's current formatted
            // deposit.
            spanDiff(binding.depositValue, getFormattedDeposit(), symbol)
        }
    }

    inner class PriceInputListener : TextWatcher {

        override fun afterTextChanged(s: Editable?) { }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            checkPriceInput(text)
            // For bonds, the bond price shown under the input is recalculated on every keystroke
            // after the subclass has validated the text.
            if (tradeVM.isBondType) updateBondPrice()
        }
    }

    private fun updateBondPrice() {
        binding.priceInput.setBondPrice(
            tradeVM.calculateBondPrice(binding.priceInput.getPrice()),
            tradeVM.instrument?.faceValue?.symbol ?: ""
        )
    }

    /**
     * Exactly one of three layouts applies: bond shows the bond group, futures shows the futures
     * group with a volume title, and any other type hides both.
     */
    private fun updateInstrumentType() {
        if (tradeVM.isBondType) {
            binding.priceInput.setBondType(true)
            binding.totalTitle.text = getString(R.string.trade_total)
            binding.couponValue.text = tradeVM.instrument?.nextCouponDate ?: ""
            binding.bondTotalGroup.visibility = View.VISIBLE
            binding.futuresTotalGroup.visibility = View.GONE
        } else if (tradeVM.isFuturesType) {
            binding.totalTitle.text = getString(R.string.trade_volume)
            binding.couponValue.text = tradeVM.instrument?.nextCouponDate ?: ""
            binding.bondTotalGroup.visibility = View.GONE
            binding.futuresTotalGroup.visibility = View.VISIBLE
        } else {
            binding.totalTitle.text = getString(R.string.trade_total)
            binding.priceInput.setBondType(false)
            binding.bondTotalGroup.visibility = View.GONE
            binding.futuresTotalGroup.visibility = View.GONE
        }
    }

    private fun setBondNkd() {
        binding.nkdTitle.text = getString(
            R.string.trade_nkd,
            tradeVM.instrument?.accruedInterest?.spaceStandardSymbol() ?: ""
        )

        binding.nkdValue.text = getString(
            R.string.trade_total_value,
            tradeVM.getFormattedNKD(binding.countInput.count),
            tradeVM.instrument?.accruedInterest?.symbol ?: ""
        )
    }

    fun checkPin() {
        // Count, price and total are stored in the shared view model before navigating, so the PIN
        // screen can read them after this view is gone.
        tradeVM.saveCountInput(binding.countInput.count)
        tradeVM.savePrice(binding.priceInput.getPrice())
        // Both the displayed total text and the raw BigDecimal from the last calculateTotal are
        // saved.
        tradeVM.saveTotal(binding.totalValue.text.toString(), total)

        tradeVM.generateGUID()

        hideKeyboard()
        findNavController().navigate(
            R.id.action_tradeFragment_to_tradeCheckPinFragment
        )
    }

    fun openTest() {
        hideKeyboard()
        findNavController().navigate(
            R.id.action_tradeFragment_to_testQuestionFragment
        )
    }

    inner class CountInputListener : TextWatcher {

        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            checkCountInput(text)
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

        override fun afterTextChanged(s: Editable?) { }
    }

    /**
     * Empty inputs hide the total block and disable trading. Inputs in an error state disable
     * trading without touching the block's visibility. Only valid, non-empty inputs show the block
     * and enable the button.
     */
    fun checkTotalBlockVisibility() {
        if (
            binding.countInput.isHollow()
            || binding.priceInput.isHollow()
        ) {
            binding.totalBlock.visibility = View.GONE
            disableTrade()
            return
        }

        if (
            binding.countInput.isErrorState()
            || binding.priceInput.isErrorState()
        ) {
            disableTrade()
            return
        }

        binding.totalBlock.visibility = View.VISIBLE
        // Enabled before enableTrade so the subclass's later total update passes calculateTotal's
        // isEnabled check and relabels the button.
        binding.tradeButton.isEnabled = true
        if (tradeVM.isFuturesType) setFuturesDeposit()
        enableTrade()
    }

    private fun spanDiff(targetView: TextView, formattedValue: String, symbol: String) {
        // Strips symbol.length + 1 trailing characters from the old text, e.g. four for a
        // three-letter symbol, so only its numeric part is compared with the new value.
        diff = DecimalComparator.compareString(targetView.text.toString().dropLast(symbol.length + 1), formattedValue)
        color = DiffSpan.prepareColor(
            diff = diff,
            greenColor = requireContext().getColor(R.color.text_green),
            redColor = requireContext().getColor(R.color.red),
            grayColor = requireContext().getColor(R.color.day_black),
        )
        diffSpan = DiffSpan.create(
            diff = diff,
            oldValue = targetView.text.toString(),
            newValue = formattedValue,
            greenColor = requireContext().getColor(R.color.text_green),
            redColor = requireContext().getColor(R.color.red),
            grayColor = requireContext().getColor(R.color.day_black)
        )
        // The symbol is appended after the highlighted number so the span text keeps the same
        // suffix that setMainTotal writes.
        diffSpan?.insert(
            (diffSpan?.length ?: 0),
            requireContext().getString(R.string.trade_symbol, symbol)
        )
        // A non-zero diff shows the coloured span; an unchanged value is written as plain text
        // with the same resource setMainTotal uses.
        if (diff.signum() != 0) targetView.text = diffSpan
        else targetView.text = requireContext().getString(
            R.string.trade_total_value, formattedValue, symbol
        )
    }

    private fun setFuturesDeposit() {
        // The currency symbol comes from the current agreement, and falls back to an empty string
        // when there is none.
        binding.depositValue.text = getString(
            R.string.trade_total_value,
            getFormattedDeposit(),
            tradeVM.currentAgreement?.getSymbol() ?: ""
        )
    }
}
