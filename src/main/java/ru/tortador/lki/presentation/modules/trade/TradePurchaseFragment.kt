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

    private val screenName = "Купить/Продать - Покупка"
    override fun getScreenName(): String {
        return screenName
    }

    override fun init() {
        super.init()
        val binding = getBinding()

        setCountNormal()
        binding.countInput.setTextChangeListener(CountInputListener())
        binding.countInput.setCount(getTradeVM().getLots())

        binding.keyboardBlock.apply {
            setContainer(binding.container)
            initBuyButton()

            list.addAll(
                listOf(binding.countInput, binding.priceInput)
            )
            forGoneViews.addAll(
                listOf(binding.tradeButton)
            )

            setDone {
                buy()
            }
            btnConfirm = binding.tradeButton
            showButtonHide {
                requireActivity().hideKeyboard()
            }
            activate()
        }

        binding.priceInput.setDescription(getString(R.string.trade_price_best_buy))
        binding.priceInput.setTextChangeListener(PriceInputListener())
        binding.priceInput.setRegimeSwitchClick {
            // Any open regime dialog is dismissed first, so repeated taps never stack dialogs.
            tradeRegimeDialog?.get()?.dismiss()
            tradeRegimeDialog = WeakReference(TradeRegimeDialog(getTradeVM().isBuyLimit()) { isLimit ->
                changeRegime(isLimit)
            })
            tradeRegimeDialog?.get()?.show(childFragmentManager, "TRADE_REGIME_DIALOG")
        }
    }

    override fun setSelloutVisibility(isZero: Boolean) {
    }

    private fun buy() {
        // The testing gate comes before any confirmation, so an instrument that requires testing
        // never reaches the PIN check from here.
        if (getTradeVM().getInstrument()?.requiresTesting == true) {
            InstrumentTestDialog {
                openTest()
            }.show(childFragmentManager, "INSTRUMENT_TEST_DIALOG")
            return
        }

        // Market orders need explicit consent: only the Continue button leads to the PIN check,
        // and Back does nothing more.
        if (!getTradeVM().isBuyLimit()) {
            createTwoButtonDialog(
                title = null,
                text = getString(R.string.trade_market_alert),
                btn1Text = getString(R.string.btn_continue),
                btn2Text = getString(R.string.btn_back),
                btn1Click = { checkPin() }
            )
        } else {
            checkPin()
        }
    }

    override fun checkCountInput(count: CharSequence) = checkCountMainInput(count, false)

    /**
     * Only the limit regime validates the price. In the market regime, just the total block
     * visibility is refreshed.
     */
    override fun checkPriceInput(price: CharSequence) {
        if (getTradeVM().isBuyLimit()) {
            // Grouping spaces are stripped before parsing. Text that still fails to parse counts
            // as zero, which passes the step check and is then judged only against the min and max
            // limits.
            val priceBD = try {
                BigDecimal(price.toString().replace(" ", ""))
            } catch (e: Exception) {
                BigDecimal(0)
            }
            // Without a price step, only whole prices pass. For example, 100.05 with step 0.1
            // leaves 0.05, so the step error is shown.
            val remainder = priceBD.remainder(getTradeVM().getInstrument()?.priceStep?.rawValue ?: BigDecimal.ONE)
            getBinding().priceInput.setCurrencySymbol(getTradeVM().getInstrument()?.bestBuyPrice?.symbol ?: "")
            // compareTo ignores scale, so a remainder of 0.00 still counts as zero; equals would
            // not treat it so.
            if (remainder.compareTo(BigDecimal.ZERO) != 0) {
                getBinding().priceInput.setErrorState(getString(R.string.trade_price_step_error,
                    getTradeVM().getInstrument()?.priceStep?.rawValue, getTradeVM().getInstrument()?.bestBuyPrice?.symbol)
                )
                disableTrade()
            } else {
                // The checks run in the order step, max, min, and only the first failure is shown.
                // A price is enabled only when all three pass.
                if (getTradeVM().getInstrument()?.maxAllowedPrice != null && getBinding().priceInput.getPrice() > getTradeVM().getInstrument()!!.maxAllowedPrice!!) {
                    getBinding().priceInput.setErrorState(
                        getString(R.string.trade_price_max_error, getTradeVM().getInstrument()?.maxAllowedPrice, getTradeVM().getInstrument()?.bestBuyPrice?.symbol)
                    )
                    disableTrade()
                } else {
                    if (getTradeVM().getInstrument()?.minAllowedPrice != null && getBinding().priceInput.getPrice() < getTradeVM().getInstrument()!!.minAllowedPrice!!) {
                        getBinding().priceInput.setErrorState(
                            getString(R.string.trade_price_min_error, getTradeVM().getInstrument()?.minAllowedPrice, getTradeVM().getInstrument()?.bestBuyPrice?.symbol)
                        )
                        disableTrade()
                    } else {
                        getBinding().priceInput.setNormalState(true, getTradeVM().getInstrument()?.bestBuyPrice, true)
                        setTotal()
                    }
                }
            }
        }
        checkTotalBlockVisibility()
    }

    override fun setCountNormal() {
        getBinding().countInput.setNormal("")
    }

    override fun updateMainData() {
        val binding = getBinding()

        if (getTradeVM().isBondType()) {
            binding.countInput.setHint(getString(R.string.trade_count_bond_lot,
                DecimalFormatter.formatBigInt(getTradeVM().getSafeLotSize()),
                getTradeVM().getInstrument()?.faceValue?.spaceStandardSymbol()))
        } else if (getTradeVM().isFxType()) {
            binding.countInput.setHint(
                getString(
                    R.string.trade_count_fx_lot,
                    DecimalFormatter.formatBigInt(getTradeVM().getSafeLotSize()),
                    getTradeVM().getInstrument()?.lotSize?.symbol ?: "",
                )
            )
        } else if (getTradeVM().isFuturesType()) {
            binding.countInput.setHint(
                getString(R.string.trade_count_futures_lot)
            )
        } else {
            binding.countInput.setHint(
                getString(R.string.trade_count_lot, DecimalFormatter.formatBigInt(getTradeVM().getSafeLotSize()))
            )
        }

        // The price shown matches the regime: best buy price for limit, best sell price for
        // market.
        if (getTradeVM().isBuyLimit()) {
            binding.priceInput.setPrice(getTradeVM().getInstrument()?.bestBuyPrice)
        } else {
            binding.priceInput.setPrice(getTradeVM().getInstrument()?.bestSellPrice)
        }

        binding.countValue.text = getTradeVM().getInstrument()?.activeOrdersCount.toString()
        setTotal()
        checkActiveOrdersCount()
        changeRegime(getTradeVM().isBuyLimit())
        updateCount()
    }

    override fun updateInstantData() {
        val binding = getBinding()

        binding.countValue.text = getTradeVM().getInstrument()?.activeOrdersCount.toString()

        if (getTradeVM().isBuyLimit()) {
            binding.priceInput.updateLimitPrice(getTradeVM().getInstrument()?.bestBuyPrice)
        } else {
            binding.priceInput.updateInputPrice(getTradeVM().getInstrument()?.bestSellPrice)
        }
        // Incoming quotes can change the shown price, so the input is revalidated after every
        // update.
        checkPriceInput(binding.priceInput.text())

        checkActiveOrdersCount()
        updateTotal()
        checkTotalBlockVisibility()
    }

    override fun setTotal() {
        setMainTotal(
            when {
                // The currency symbol follows the instrument type: accrued interest for bonds, the
                // current agreement for futures, otherwise the best buy price. An empty string is
                // used when none is present.
                getTradeVM().isBondType() -> getTradeVM().getInstrument()?.accruedInterest?.symbol.orEmpty()
                getTradeVM().isFuturesType() -> getTradeVM().getCurrentAgreement()?.symbol ?: ""
                else -> getTradeVM().getInstrument()?.bestBuyPrice?.symbol.orEmpty()
            },
            isSell = false,
            isBuyLimit = getTradeVM().isBuyLimit(),
            textResId = if (getTradeVM().isFuturesType()) R.string.trade_futures_buy else R.string.trade_buy,
            textResIdLow = if (getTradeVM().isFuturesType()) R.string.trade_futures_buy_market else R.string.trade_buy_market
        )
    }

    override fun updateTotal() {
        updateMainTotal(
            when {
                getTradeVM().isBondType() -> getTradeVM().getInstrument()?.accruedInterest?.symbol.orEmpty()
                getTradeVM().isFuturesType() -> getTradeVM().getCurrentAgreement()?.symbol ?: ""
                else -> getTradeVM().getInstrument()?.bestBuyPrice?.symbol.orEmpty()
            },
            isSell = false,
            isBuyLimit = getTradeVM().isBuyLimit(),
            textResId = if (getTradeVM().isFuturesType()) R.string.trade_futures_buy else R.string.trade_buy,
            textResIdLow = if (getTradeVM().isFuturesType()) R.string.trade_futures_buy_market else R.string.trade_buy_market
        )
    }

    override fun disableTrade() {
        getBinding().tradeButton.isEnabled = false
        // The keyboard block's confirm button copies this text, so set it before calling
        // setButtonText.
        getBinding().tradeButton.text = getBinding().root.context.getText(R.string.btn_buy)
        getBinding().keyboardBlock.apply {
            disable()
            setButtonText(getBinding().tradeButton.text.toString())
        }
    }

    override fun enableTrade() {
        setTotal()
        getBinding().keyboardBlock.enable()
    }

    override fun updateAgreementPageInfo() {
        setTotal()
    }

    override fun changeRegime(isLimit: Boolean) {
        val binding = getBinding()

        // The regime is stored first because checkPriceInput and setTotal below read isBuyLimit
        // from the view model.
        getTradeVM().setBuyLimit(isLimit)

        if (isLimit) {
            binding.keyboardBlock.showSelector()
            binding.deadlineGroup.visibility = View.VISIBLE
            // The view model's best price is preferred over the instrument's best buy price. The
            // last flag is true only when the view model has none.
            binding.priceInput.setLimitRegime(true,
                getTradeVM().getBestPrice() ?: getTradeVM().getInstrument()?.bestBuyPrice,
                getTradeVM().getInstrument()?.priceStep?.rawValue,
                getTradeVM().getBestPrice() == null)
        } else {
            binding.priceInput.setMarketRegime(true, getTradeVM().getInstrument()?.bestSellPrice)
            binding.deadlineGroup.visibility = View.GONE
            binding.countInput.requestFocus()
            binding.keyboardBlock.hideSelector()
        }
        checkPriceInput(binding.priceInput.text())
        setTotal()
    }

    override fun showPriceHintInfo() {
        showInfoDialog(
            title = null,
            text = if (getTradeVM().isBuyLimit()) {
                getString(R.string.trade_buy_limit_price_hint)
            } else {
                getString(R.string.trade_buy_market_price_hint)
            }
        )
    }

    override fun showPriceDescriptionInfo() {
        showInfoDialog(
            title = null,
            text = if (getTradeVM().isBuyLimit()) {
                getString(R.string.trade_buy_price_description)
            } else {
                getString(R.string.trade_sell_price_description)
            }
        )
    }

    override fun getFormattedDeposit(): String {
        val deposit = getTradeVM().getInstrument()?.buyerDeposit ?: BigDecimal.ZERO
        // The deposit per unit is multiplied by the entered count, with zero when absent. For
        // example, 1500.5 × 3 = 4501.5, formatted with two fraction digits.
        val dep = deposit * BigDecimal(getBinding().countInput.getCount())

        return DecimalFormatter.formatWithDot(dep, 2)
    }

}
