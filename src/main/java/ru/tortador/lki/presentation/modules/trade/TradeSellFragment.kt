/*
 * Runs the sell side of a trade screen on top of AbstractTradeChildFragment. init wires the count
 * and price inputs, the custom keyboard and the regime dialog, and the overrides below are the
 * hooks for validating input, refreshing totals and enabling or disabling trading. tradeVM holds
 * the shared state, chiefly isSellLimit, which picks limit or market pricing. changeRegime writes
 * that flag and then revalidates price and total. Keyboard "done" runs sell(), which leads to an
 * instrument test dialog, a market-order warning or checkPin.
 */
package ru.tortador.lki.presentation.modules.trade

import android.view.View
import java.lang.ref.WeakReference
import java.math.BigDecimal
import ru.tortador.lki.presentation.helper.hideKeyboard
import ru.tortador.lki.presentation.modules.instrument.dialogs.InstrumentTestDialog
import ru.tortador.lki.presentation.modules.trade.dialogs.TradeRegimeDialog
import ru.tortador.lki.R
import ru.tortador.lki.util.DecimalFormatter

class TradeSellFragment : AbstractTradeChildFragment() {

    override val screenName = "Купить/Продать - Продажа"

    override fun init() {
        super.init()

        binding.tradeButton.text = getString(R.string.btn_sell)
        binding.tradeButton.setTextColor(
            requireContext().getColorStateList(R.color.black_button_text_color_selector)
        )
        binding.tradeButton.setBackgroundResource(R.drawable.orange_button_background_selector)

        binding.keyboardBlock.initSellButton()

        // The count error state is cleared before the change listener is attached.
        setCountNormal()
        binding.countInput.setTextChangeListener(CountInputListener())

        // Checking sell-out fills the count with tradeVM.sellLimit; unchecking leaves whatever
        // count is already entered.
        binding.selloutValue.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) binding.countInput.count = tradeVM.sellLimit
        }

        binding.countInput.count = tradeVM.lots

        // Every keyboard field is assigned before activate() is called as the last step.
        binding.keyboardBlock.container = binding.container
        binding.keyboardBlock.list.addAll(listOf(binding.countInput, binding.priceInput))
        binding.keyboardBlock.forGoneViews.addAll(listOf(binding.tradeButton))
        binding.keyboardBlock.done = { sell() }
        binding.keyboardBlock.btnConfirm = binding.tradeButton
        binding.keyboardBlock.showButtonHide { requireActivity().hideKeyboard() }
        binding.keyboardBlock.activate()
        binding.priceInput.setDescription(getString(R.string.trade_price_best_sell))
        binding.priceInput.setTextChangeListener(PriceInputListener())
        // Any dialog still held is dismissed first. The WeakReference does not keep a closed
        // dialog alive. The new dialog starts from the current mode and reports the choice back
        // through changeRegime.
        binding.priceInput.setRegimeSwitchClick {
            tradeRegimeDialog?.get()?.dismiss()
            val dialog =
                TradeRegimeDialog(
                    tradeVM.isSellLimit,
                    this::changeRegime
                )
            tradeRegimeDialog = WeakReference(dialog)
            dialog.show(childFragmentManager, "TRADE_REGIME_DIALOG")
        }
    }

    private fun sell() {
        // Comparing with true treats a null instrument as not requiring a test.
        if (tradeVM.instrument?.requiresTesting == true) {
            InstrumentTestDialog { openTest() }
                .show(childFragmentManager, "INSTRUMENT_TEST_DIALOG")
        } else {
            // A market sell goes through a warning dialog first, and checkPin runs only from its
            // continue action. A limit sell goes straight to checkPin.
            if (!tradeVM.isSellLimit) {
                createTwoButtonDialog(
                    null,
                    getString(R.string.trade_market_alert),
                    getString(R.string.btn_continue),
                    getString(R.string.btn_back),
                    { checkPin() }
                )
            } else {
                checkPin()
            }
        }
    }

    override fun checkCountInput(input: CharSequence?) {
        checkCountMainInput(input, true)
    }

    override fun checkPriceInput(input: CharSequence?) {
        // Only limit mode validates the typed price; in market mode the method only rechecks the
        // total block.
        if (tradeVM.isSellLimit) {
            // Unparseable or empty input becomes 0, which has no remainder against a nonzero step
            // and so reaches the min/max checks.
            val price = try {
                BigDecimal(input.toString())
            } catch (e: Exception) {
                BigDecimal(0)
            }
            val priceStep = tradeVM.instrument?.priceStep?.rawValue ?: BigDecimal.ZERO
            // A zero step, which also covers a missing instrument or step, makes remainder throw;
            // the catch returns 1.0, so the price is reported as off-step. Example: step 0.05 with
            // 100.25 gives 0 and passes, while 100.27 gives 0.02 and shows the step error.
            val remainder = try {
                price.remainder(priceStep).toDouble()
            } catch (e: Exception) {
                1.0
            }
            binding.priceInput.setCurrencySymbol(tradeVM.instrument?.bestSellPrice?.symbol ?: "")
            if (remainder == 0.0) {
                // The bounds use getPrice() from the input, not the parsed price above. The
                // maximum is checked before the minimum, so at most one bound error is shown.
                if (tradeVM.instrument?.maxAllowedPrice != null &&
                    binding.priceInput.getPrice() > tradeVM.instrument?.maxAllowedPrice!!
                ) {
                    binding.priceInput.setErrorState(
                        getString(
                            R.string.trade_price_max_error,
                            tradeVM.instrument?.maxAllowedPrice,
                            tradeVM.instrument?.bestBuyPrice?.symbol
                        )
                    )
                    disableTrade()
                } else if (tradeVM.instrument?.minAllowedPrice != null &&
                    binding.priceInput.getPrice() < tradeVM.instrument?.minAllowedPrice!!
                ) {
                    binding.priceInput.setErrorState(
                        getString(
                            R.string.trade_price_min_error,
                            tradeVM.instrument?.minAllowedPrice,
                            tradeVM.instrument?.bestBuyPrice?.symbol
                        )
                    )
                    disableTrade()
                } else {
                    binding.priceInput.setNormalState(false, tradeVM.instrument?.bestSellPrice, true)
                    setTotal()
                }
            } else {
                binding.priceInput.setErrorState(
                    getString(
                        R.string.trade_price_step_error,
                        tradeVM.instrument?.priceStep?.rawValue,
                        tradeVM.instrument?.bestSellPrice?.symbol
                    )
                )
                disableTrade()
            }
        }
        checkTotalBlockVisibility()
    }

    override fun getFormattedDeposit(): String {
        // The deposit is sellerDeposit times the lot count, at two decimals. For example, 1500.5
        // for 3 lots gives 4501.50, and a missing deposit gives zero.
        val deposit = tradeVM.instrument?.sellerDeposit ?: BigDecimal.ZERO
        return DecimalFormatter.formatWithDot(deposit.multiply(binding.countInput.count.toBigDecimal()), 2)
    }

    override fun setSelloutVisibility(isZero: Boolean) {
    }

    override fun setCountNormal() {
        binding.countInput.setNormal("")
    }

    override fun updateMainData() {
        with(binding) {
            // The first true branch wins, so an instrument flagged both bond and fx gets the bond
            // hint.
            when {
                tradeVM.isBondType -> countInput.setHint(
                    getString(
                        R.string.trade_count_bond_lot,
                        DecimalFormatter.formatBigInt(tradeVM.safeLotSize),
                        tradeVM.instrument?.faceValue?.spaceStandardSymbol()
                    )
                )

                tradeVM.isFxType -> countInput.setHint(
                    getString(
                        R.string.trade_count_fx_lot,
                        DecimalFormatter.formatBigInt(tradeVM.safeLotSize),
                        tradeVM.instrument?.lotSize?.symbol ?: ""
                    )
                )

                tradeVM.isFuturesType -> countInput.setHint(
                    getString(R.string.trade_count_futures_lot)
                )

                else -> countInput.setHint(
                    getString(R.string.trade_count_lot, DecimalFormatter.formatBigInt(tradeVM.safeLotSize))
                )
            }
            // A limit sell starts from bestSellPrice, and a market sell shows bestBuyPrice.
            if (tradeVM.isSellLimit) priceInput.setPrice(tradeVM.instrument?.bestSellPrice)
            else priceInput.setPrice(tradeVM.instrument?.bestBuyPrice)
            countValue.text = tradeVM.instrument?.activeOrdersCount.toString()
            setTotal()
            checkActiveOrdersCount()
            // Re-applying the current mode also revalidates the price and sets the total again
            // before updateCount.
            changeRegime(tradeVM.isSellLimit)
            updateCount()
        }
    }

    override fun updateInstantData() {
        with(binding) {
            countValue.text = tradeVM.instrument?.activeOrdersCount.toString()
            // Live updates go through updateLimitPrice or updateInputPrice depending on the mode.
            // The typed price is then checked again against the fresh instrument data.
            if (tradeVM.isSellLimit) priceInput.updateLimitPrice(tradeVM.instrument?.bestSellPrice)
            else priceInput.updateInputPrice(tradeVM.instrument?.bestBuyPrice)
            checkPriceInput(priceInput.text())
            checkActiveOrdersCount()
            updateTotal()
            checkTotalBlockVisibility()
        }
    }

    override fun updateTotal() {
        // The symbol comes from accrued interest for bonds, from the current agreement for
        // futures, and otherwise from the best sell price. The same choice appears in setTotal,
        // which differs only by calling setMainTotal instead of updateMainTotal.
        val symbol = when {
            tradeVM.isBondType -> tradeVM.instrument?.accruedInterest?.symbol ?: ""
            tradeVM.isFuturesType -> tradeVM.currentAgreement?.getSymbol() ?: ""
            else -> tradeVM.instrument?.bestSellPrice?.symbol ?: ""
        }
        updateMainTotal(
            symbol,
            true,
            tradeVM.isSellLimit,
            if (tradeVM.isFuturesType) R.string.trade_futures_sell else R.string.trade_sell,
            if (tradeVM.isFuturesType) R.string.trade_futures_sell_market
            else R.string.trade_sell_market
        )
    }

    override fun setTotal() {
        val symbol = when {
            tradeVM.isBondType -> tradeVM.instrument?.accruedInterest?.symbol ?: ""
            tradeVM.isFuturesType -> tradeVM.currentAgreement?.getSymbol() ?: ""
            else -> tradeVM.instrument?.bestSellPrice?.symbol ?: ""
        }
        setMainTotal(
            symbol,
            true,
            tradeVM.isSellLimit,
            if (tradeVM.isFuturesType) R.string.trade_futures_sell else R.string.trade_sell,
            if (tradeVM.isFuturesType) R.string.trade_futures_sell_market else R.string.trade_sell_market
        )
    }

    /**
     * The keyboard's confirm text is copied from the button so both show the same sell label while
     * disabled.
     */
    override fun disableTrade() {
        binding.tradeButton.isEnabled = false
        binding.tradeButton.text = binding.root.context.getText(R.string.btn_sell)
        binding.keyboardBlock.disable()
        binding.keyboardBlock.setButtonText(binding.tradeButton.text.toString())
    }

    /**
     * The total is recomputed before the keyboard is enabled; the trade button is not touched
     * directly here.
     */
    override fun enableTrade() {
        setTotal()
        binding.keyboardBlock.enable()
    }

    override fun updateAgreementPageInfo() {
        // When the agreement allows zero, the count is reset to 0.
        if (tradeVM.isAgreementZeroCount) binding.countInput.count = 0.toBigInteger()
    }

    /**
     * The flag is written first so that checkPriceInput and setTotal at the end see the new mode.
     */
    override fun changeRegime(isLimit: Boolean) {
        tradeVM.isSellLimit = isLimit
        if (isLimit) {
            binding.keyboardBlock.showSelector()
            binding.deadlineGroup.setVisibility(View.VISIBLE)
            // The limit price prefers tradeVM.bestPrice and falls back to bestSellPrice. The last
            // argument is true only when bestPrice is null.
            binding.priceInput.setLimitRegime(
                false,
                tradeVM.bestPrice ?: tradeVM.instrument?.bestSellPrice,
                tradeVM.instrument?.priceStep?.rawValue,
                tradeVM.bestPrice == null
            )
        } else {
            // Market mode hides the deadline group and selector and moves focus to the count
            // input.
            binding.priceInput.setMarketRegime(false, tradeVM.instrument?.bestBuyPrice)
            binding.deadlineGroup.setVisibility(View.GONE)
            binding.countInput.requestFocus()
            binding.keyboardBlock.hideSelector()
        }
        checkPriceInput(binding.priceInput.text())
        setTotal()
    }

    override fun showPriceHintInfo() {
        val text = if (tradeVM.isSellLimit) getString(R.string.trade_sell_limit_price_hint)
        else getString(R.string.trade_sell_market_price_hint)
        showInfoDialog(null, text)
    }

    override fun showPriceDescriptionInfo() {
        val text = if (tradeVM.isSellLimit) getString(R.string.trade_sell_price_description)
        else getString(R.string.trade_buy_price_description)
        showInfoDialog(null, text)
    }
}
