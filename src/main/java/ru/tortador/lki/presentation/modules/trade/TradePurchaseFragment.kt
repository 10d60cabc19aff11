/*
 * Runs the buy side of a trade screen. It fills the count and price inputs from the trade view
 * model. In limit mode it checks the price against the instrument's price step and allowed range,
 * and it passes the currency symbol and button captions to the parent's shared total logic. init
 * connects the inputs to the keyboard block, whose done action starts buy(), which leads to an
 * instrument-test dialog, a market-order warning or the PIN check. changeRegime writes
 * tradeVM.isBuyLimit before it validates and totals, and checkPriceInput, setTotal and updateTotal
 * all branch on that flag.
 */
package ru.tortador.lki.presentation.modules.trade

import java.lang.ref.WeakReference
import java.math.BigDecimal
import ru.tortador.lki.R
import ru.tortador.lki.presentation.helper.hideKeyboard
import ru.tortador.lki.presentation.modules.instrument.dialogs.InstrumentTestDialog
import ru.tortador.lki.presentation.modules.trade.dialogs.TradeRegimeDialog
import ru.tortador.lki.util.DecimalFormatter
import android.view.View

class TradePurchaseFragment : AbstractTradeChildFragment() {

    override val screenName = "Купить/Продать - Покупка"

    override fun init() {
        super.init()
        setCountNormal()
        binding.countInput.setTextChangeListener(CountInputListener())
        // Fills the input from the lot count stored in the view model.
        binding.countInput.count = tradeVM.lots

        binding.keyboardBlock.apply {
            container = binding.container
            initBuyButton()

            // Both inputs are registered with the keyboard block, and the trade button is passed
            // separately through forGoneViews.
            list.addAll(
                listOf(binding.countInput, binding.priceInput)
            )
            forGoneViews.addAll(
                listOf(binding.tradeButton)
            )

            // The keyboard's done action starts the same purchase flow as the trade button set as
            // btnConfirm.
            done = {
                buy()
            }
            btnConfirm = binding.tradeButton
            showButtonHide {
                requireActivity().hideKeyboard()
            }
            // activate is called only after the container, views, done action and confirm button
            // are set.
            activate()
        }

        binding.priceInput.setDescription(getString(R.string.trade_price_best_buy))
        binding.priceInput.setTextChangeListener(PriceInputListener())
        binding.priceInput.setRegimeSwitchClick {
            // Closes any regime dialog left open from an earlier tap before a new one is shown.
            // The dialog is held through a WeakReference, so this field does not keep it in
            // memory.
            tradeRegimeDialog?.get()?.dismiss()
            // The dialog gets the current regime and sends the user's choice back through
            // changeRegime.
            val dialog = TradeRegimeDialog(tradeVM.isBuyLimit) { isLimit ->
                changeRegime(isLimit)
            }
            tradeRegimeDialog = WeakReference(dialog)
            dialog.show(childFragmentManager, "TRADE_REGIME_DIALOG")
        }
    }

    /**
     * The purchase screen does nothing with the sellout flag.
     */
    override fun setSelloutVisibility(isZero: Boolean) {
    }

    /**
     * The checks run in order. An instrument that needs testing opens the test dialog and stops,
     * so no PIN is asked. A market order (isBuyLimit false) first needs the user to confirm a
     * warning. A limit order goes straight to checkPin.
     */
    private fun buy() {
        // Comparing with true treats a missing instrument or a null flag as no test needed.
        if (tradeVM.instrument?.requiresTesting == true) {
            InstrumentTestDialog {
                openTest()
            }.show(childFragmentManager, "INSTRUMENT_TEST_DIALOG")
            return
        }

        if (!tradeVM.isBuyLimit) {
            createTwoButtonDialog(
                titleText = null,
                descriptionText = getString(R.string.trade_market_alert),
                confirmText = getString(R.string.btn_continue),
                negativeText = getString(R.string.btn_back),
                confirmAction = { checkPin() }
            )
        } else {
            checkPin()
        }
    }

    override fun checkCountInput(text: CharSequence?) = checkCountMainInput(text, false)

    /**
     * The price is validated only in limit mode. The checks run in order: step multiple, then
     * maximum, then minimum. The first one that fails sets an error and disables trading. If all
     * pass, the normal state is set and the total is recomputed.
     */
    override fun checkPriceInput(text: CharSequence?) {
        if (tradeVM.isBuyLimit) {
            // Spaces are removed before parsing. Text that cannot be parsed, such as an empty
            // field, becomes 0, and 0 always passes the step check.
            val priceBD = try {
                BigDecimal(text.toString().replace(" ", ""))
            } catch (e: Exception) {
                BigDecimal(0)
            }
            // Example: with a step of 0.05, a price of 101.23 leaves 0.03 and fails, while 101.25
            // leaves 0. Without a step the divisor is 1, so only whole prices pass. compareTo
            // ignores scale, so a remainder of 0.00 counts as zero.
            val remainder = priceBD.remainder(tradeVM.instrument?.priceStep?.rawValue ?: BigDecimal.ONE)
            binding.priceInput.setCurrencySymbol(tradeVM.instrument?.bestBuyPrice?.symbol ?: "")
            if (remainder.compareTo(BigDecimal.ZERO) != 0) {
                binding.priceInput.setErrorState(getString(R.string.trade_price_step_error,
                    tradeVM.instrument?.priceStep?.rawValue, tradeVM.instrument?.bestBuyPrice?.symbol)
                )
                disableTrade()
            } else {
                // The max and min checks read binding.priceInput.getPrice(), not the priceBD
                // parsed above.
                if (tradeVM.instrument?.maxAllowedPrice != null && binding.priceInput.getPrice() > tradeVM.instrument!!.maxAllowedPrice!!) {
                    binding.priceInput.setErrorState(
                        getString(R.string.trade_price_max_error, tradeVM.instrument?.maxAllowedPrice, tradeVM.instrument?.bestBuyPrice?.symbol)
                    )
                    disableTrade()
                } else {
                    if (tradeVM.instrument?.minAllowedPrice != null && binding.priceInput.getPrice() < tradeVM.instrument!!.minAllowedPrice!!) {
                        binding.priceInput.setErrorState(
                            getString(R.string.trade_price_min_error, tradeVM.instrument?.minAllowedPrice, tradeVM.instrument?.bestBuyPrice?.symbol)
                        )
                        disableTrade()
                    } else {
                        binding.priceInput.setNormalState(true, tradeVM.instrument?.bestBuyPrice, true)
                        setTotal()
                    }
                }
            }
        }
        // Runs in both regimes, after any validation.
        checkTotalBlockVisibility()
    }

    override fun setCountNormal() {
        binding.countInput.setNormal("")
    }

    override fun updateMainData() {
        // The hint is chosen in the order bond, FX, futures, then any other type, so the first
        // flag that is true wins. Only the futures hint leaves out the lot size.
        if (tradeVM.isBondType) {
            binding.countInput.setHint(getString(R.string.trade_count_bond_lot,
                DecimalFormatter.formatBigInt(tradeVM.safeLotSize),
                tradeVM.instrument?.faceValue?.spaceStandardSymbol()))
        } else if (tradeVM.isFxType) {
            binding.countInput.setHint(
                getString(
                    R.string.trade_count_fx_lot,
                    DecimalFormatter.formatBigInt(tradeVM.safeLotSize),
                    tradeVM.instrument?.lotSize?.symbol ?: "",
                )
            )
        } else if (tradeVM.isFuturesType) {
            binding.countInput.setHint(
                getString(R.string.trade_count_futures_lot)
            )
        } else {
            binding.countInput.setHint(
                getString(R.string.trade_count_lot, DecimalFormatter.formatBigInt(tradeVM.safeLotSize))
            )
        }

        // Limit mode shows bestBuyPrice and market mode shows bestSellPrice.
        if (tradeVM.isBuyLimit) {
            binding.priceInput.setPrice(tradeVM.instrument?.bestBuyPrice)
        } else {
            binding.priceInput.setPrice(tradeVM.instrument?.bestSellPrice)
        }

        binding.countValue.text = tradeVM.instrument?.activeOrdersCount.toString()
        setTotal()
        checkActiveOrdersCount()
        // Reapplies the current regime, which validates the price and calls setTotal again.
        changeRegime(tradeVM.isBuyLimit)
        updateCount()
    }

    /**
     * A lighter refresh than updateMainData: it updates prices, the order count and the totals,
     * but not the hints or the regime.
     */
    override fun updateInstantData() {
        binding.countValue.text = tradeVM.instrument?.activeOrdersCount.toString()

        if (tradeVM.isBuyLimit) {
            binding.priceInput.updateLimitPrice(tradeVM.instrument?.bestBuyPrice)
        } else {
            binding.priceInput.updateInputPrice(tradeVM.instrument?.bestSellPrice)
        }
        // Checks the price entered so far against the latest instrument data.
        checkPriceInput(binding.priceInput.text())

        checkActiveOrdersCount()
        updateTotal()
        checkTotalBlockVisibility()
    }

    /**
     * Currency symbol: for bonds, the accrued-interest symbol; for futures, the current
     * agreement's symbol; otherwise, the best-buy-price symbol. A missing value gives an empty
     * string. updateTotal passes the same arguments to updateMainTotal.
     */
    override fun setTotal() {
        setMainTotal(
            when {
                tradeVM.isBondType -> tradeVM.instrument?.accruedInterest?.symbol.orEmpty()
                tradeVM.isFuturesType -> tradeVM.currentAgreement?.getSymbol() ?: ""
                else -> tradeVM.instrument?.bestBuyPrice?.symbol.orEmpty()
            },
            isSell = false,
            isLimit = tradeVM.isBuyLimit,
            buttonText1 = if (tradeVM.isFuturesType) R.string.trade_futures_buy else R.string.trade_buy,
            buttonText2 = if (tradeVM.isFuturesType) R.string.trade_futures_buy_market else R.string.trade_buy_market
        )
    }

    override fun updateTotal() {
        updateMainTotal(
            when {
                tradeVM.isBondType -> tradeVM.instrument?.accruedInterest?.symbol.orEmpty()
                tradeVM.isFuturesType -> tradeVM.currentAgreement?.getSymbol() ?: ""
                else -> tradeVM.instrument?.bestBuyPrice?.symbol.orEmpty()
            },
            isSell = false,
            isLimit = tradeVM.isBuyLimit,
            buttonText1 = if (tradeVM.isFuturesType) R.string.trade_futures_buy else R.string.trade_buy,
            buttonText2 = if (tradeVM.isFuturesType) R.string.trade_futures_buy_market else R.string.trade_buy_market
        )
    }

    /**
     * Sets the button to the generic buy caption and copies that text to the keyboard block, so
     * both buttons show the same label.
     */
    override fun disableTrade() {
        binding.tradeButton.isEnabled = false
        binding.tradeButton.text = binding.root.context.getText(R.string.btn_buy)
        binding.keyboardBlock.apply {
            disable()
            setButtonText(binding.tradeButton.text.toString())
        }
    }

    /**
     * setTotal runs before the keyboard block is re-enabled.
     */
    override fun enableTrade() {
        setTotal()
        binding.keyboardBlock.enable()
    }

    override fun updateAgreementPageInfo() {
        setTotal()
    }

    override fun changeRegime(isLimit: Boolean) {
        // Stored first, because checkPriceInput and setTotal at the end of this method read the
        // flag.
        tradeVM.isBuyLimit = isLimit

        if (isLimit) {
            binding.keyboardBlock.showSelector()
            binding.deadlineGroup.visibility = View.VISIBLE
            // Limit mode starts from tradeVM.bestPrice, or else from the instrument's
            // bestBuyPrice. The last argument is true only when bestPrice is null.
            binding.priceInput.setLimitRegime(true,
                tradeVM.bestPrice ?: tradeVM.instrument?.bestBuyPrice,
                tradeVM.instrument?.priceStep?.rawValue,
                tradeVM.bestPrice == null)
        } else {
            // Market mode shows bestSellPrice, hides the deadline group, moves focus to the count
            // input and hides the selector.
            binding.priceInput.setMarketRegime(true, tradeVM.instrument?.bestSellPrice)
            binding.deadlineGroup.visibility = View.GONE
            binding.countInput.requestFocus()
            binding.keyboardBlock.hideSelector()
        }
        checkPriceInput(binding.priceInput.text())
        setTotal()
    }

    override fun showPriceHintInfo() {
        showInfoDialog(
            titleText = null,
            descriptionText = if (tradeVM.isBuyLimit) {
                getString(R.string.trade_buy_limit_price_hint)
            } else {
                getString(R.string.trade_buy_market_price_hint)
            }
        )
    }

    override fun showPriceDescriptionInfo() {
        showInfoDialog(
            titleText = null,
            descriptionText = if (tradeVM.isBuyLimit) {
                getString(R.string.trade_buy_price_description)
            } else {
                // The market-mode description uses the trade_sell_price_description string.
                getString(R.string.trade_sell_price_description)
            }
        )
    }

    /**
     * Deposit equals buyerDeposit times the lot count, with a missing deposit counted as zero.
     * Example: 1250.5 × 3 = 3751.5, which is then formatted by formatWithDot with 2 passed as the
     * digit count.
     */
    override fun getFormattedDeposit(): String {
        val deposit = tradeVM.instrument?.buyerDeposit ?: BigDecimal.ZERO
        val dep = deposit * BigDecimal(binding.countInput.count)

        return DecimalFormatter.formatWithDot(dep, 2)
    }

}
