/*
 * A price input for the trade form, built on BrokerEditText. It switches between a market regime,
 * where input is disabled and the best price sits greyed in the field, and a limit regime, where
 * the user types a price and the best price can appear on a separate description line. Callers
 * push fresh prices through updateInputPrice or updateLimitPrice; each compares the old text with
 * the new value via DecimalComparator and colours the change with DiffSpan. isPriceNoInput records
 * whether the user has entered a price yet, and it decides whether limit updates overwrite the
 * field or only the description line.
 */
package ru.tortador.lki.presentation.modules.trade.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import java.math.BigDecimal
import ru.tortador.lki.R
import ru.tortador.lki.databinding.ViewEditTextTradePriceBinding
import ru.tortador.lki.models.ValueSymbol
import ru.tortador.lki.presentation.views.edittext.BrokerEditText
import ru.tortador.lki.util.DecimalComparator
import ru.tortador.lki.util.DecimalFormatter
import ru.tortador.lki.util.DiffSpan

class TradePriceEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BrokerEditText(context, attrs, defStyleAttr) {

    /**
     * attachToRoot is true, so the layout becomes children of this view; the overrides below read
     * their views from this binding, so it must be built first.
     */
    private val views = ViewEditTextTradePriceBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    override val inputLayout = views.inputLayout
    override val input = views.input
    override val line = views.line
    override val icon = views.descriptionInfo
    override val description = views.description
    private val hintInfo = views.hintInfo
    private val descriptionInfo = views.descriptionInfo
    private val hintSpacer = views.inputHintSpacer
    private val bondPrice = views.bondPrice
    private var bondValue = BigDecimal.ZERO
    private var formattedBondValue = ""
    private val currency = views.currency
    private val inputBuffer = views.inputBuffer
    private val regimeText = views.regimeText
    private val regimeSwitcher = views.regimeSwitch

    private val descriptionPrice = views.descriptionPrice
    private val descriptionSymbol = views.descriptionPriceSymbol

    /**
     * diff and color hold the most recent comparison; color is then applied to the currency or
     * description symbol.
     */
    private var diff = BigDecimal.ZERO
    private var color: Int = 0
    /**
     * Stays true until the field first gains focus or setLimitRegime passes false; while true,
     * updateLimitPrice writes new prices into the input itself.
     */
    var isPriceNoInput = true

    private var isBondPrice = false

    private var onRegimeSwitch: (() -> Unit)? = null

    init {
        setPriceHint(context.getString(R.string.trade_price_hint))
        setDescription(context.getString(R.string.trade_price_best_buy))
        // A "0" is cleared on focus so typing starts empty, and an empty field gets "0" back on
        // blur. Focus also marks the price as user-entered and shows the bond total only for
        // bonds; losing focus always hides it.
        setFocusListener { hasFocus ->
            if (hasFocus && text() == "0") setText("")
            if (!hasFocus && text() == "") setText("0")
            if (hasFocus) {
                isPriceNoInput = false
                bondPrice.visibility = if (isBondPrice) View.VISIBLE else View.GONE
            } else bondPrice.visibility = View.GONE
        }

        isBondPrice = false

        setNumberOnlyInputType()
        regimeSwitcher.setOnClickListener {
            onRegimeSwitch?.invoke()
        }
    }

    /**
     * The price line is hidden here, and updateLimitPrice checks isErrorState so later updates do
     * not show it again.
     */
    fun setErrorState(error: String) {
        setError(error)
        hideDescriptionPrice()
        currency.setTextColor(rootView.context.getColor(R.color.error_red))
    }

    fun setBondType(isBond: Boolean) {
        this.isBondPrice = isBond
    }

    private fun setPriceHint(hint: String) {
        setHint(hint)
        hintSpacer.text = hint
    }
    private fun enableInput() {
        input.isClickable = true
        input.isFocusableInTouchMode = true
    }

    private fun disableInput() {
        input.clearFocus()
        input.isClickable = false
        input.isFocusableInTouchMode = false
    }

    /**
     * Market regime fills the field with the best price and disables it, which also clears focus.
     * The bond total is shown here whatever setBondType set. isLimit defaults to false, so a buy
     * gets the best-sell text and a sell gets the best-buy text.
     */
    fun setMarketRegime(isBuy: Boolean, bestPrice: ValueSymbol?) {
        setPrice(bestPrice)
        setNormal(updateInputDescription(isBuy, bestPrice))
        setPriceHint(context.getString(R.string.trade_price_hint))
        disableInput()
        hideDescriptionPrice()
        setNormalTextColors(false)
        regimeText.text = context.getString(R.string.trade_regime_market)
        bondPrice.visibility = View.VISIBLE
    }

    fun setLimitRegime(
        isBuy: Boolean,
        bestPrice: ValueSymbol?,
        priceStep: BigDecimal?,
        isPriceNoInput: Boolean
    ) {
        // A null step becomes an empty string in the hint, e.g. "" followed by the price symbol.
        val priceStepText = priceStep ?: ""
        this.isPriceNoInput = isPriceNoInput
        setPrice(bestPrice)
        setDescription(updateInputDescription(isBuy, bestPrice, true))
        setPriceHint(
            context.getString(R.string.trade_price_step, priceStepText, bestPrice?.symbol ?: "")
        )
        enableInput()
        setNormalTextColors(true)
        regimeText.text = context.getString(R.string.trade_regime_limit)
        bondPrice.visibility = View.GONE
    }

    /**
     * Picks the description text. A best price equal to zero gives the zero-buy or zero-sell text
     * and hides the price line. Otherwise buy with limit, or sell with market, gives best-buy, and
     * the other two cases give best-sell. The price line is shown only in the limit regime after
     * the user has entered a price.
     */
    private fun updateInputDescription(
        isBuy: Boolean,
        bestPrice: ValueSymbol?,
        isLimit: Boolean? = false
    ): String {
        // compareTo ignores scale, so "0.00" counts as zero. A null price or rawValue skips both
        // zero branches.
        if (isBuy && bestPrice?.rawValue?.compareTo(BigDecimal.ZERO) == 0) {
            hideDescriptionPrice()
            return context.getString(R.string.trade_price_zero_buy)
        }
        if (!isBuy && bestPrice?.rawValue?.compareTo(BigDecimal.ZERO) == 0) {
            hideDescriptionPrice()
            return context.getString(R.string.trade_price_zero_sell)
        }
        if (isBuy && isLimit == true || !isBuy && isLimit == false) {
            if (!isPriceNoInput && isLimit == true) showDescriptionPrice()
            return context.getString(R.string.trade_price_best_buy)
        }
        if (!isPriceNoInput && isLimit == true) {
            showDescriptionPrice()
        }
        return context.getString(R.string.trade_price_best_sell)
    }

    fun setNormalState(isBuy: Boolean, bestPrice: ValueSymbol?, isLimit: Boolean) {
        setNormal(updateInputDescription(isBuy, bestPrice, isLimit))
        setNormalTextColors(isLimit)
    }

    /**
     * The same value goes to both the input and the description line, so later diffs on either
     * start from this price.
     */
    fun setPrice(price: ValueSymbol?) {
        input.setText(price?.value)
        descriptionPrice.text = price?.value
        setCurrencySymbol(price?.symbol ?: "")
    }

    /**
     * diff compares the current input text with the new value. A non-zero diff replaces the text
     * with a DiffSpan coloured by the green, red and grey given; zero sets plain text. The
     * currency symbol takes the colour chosen by prepareColor for the same diff.
     */
    fun updateInputPrice(newPrice: ValueSymbol?) {
        diff = DecimalComparator.compareString(
            input.text.toString(),
            newPrice?.value ?: ""
        )
        color = DiffSpan.prepareColor(
            diff,
            context.getColor(R.color.text_green),
            context.getColor(R.color.red),
            context.getColor(R.color.divider_gray)
        )
        if (diff.compareTo(BigDecimal.ZERO) != 0) {
            input.setText(
                DiffSpan.create(
                    diff,
                    input.text.toString(),
                    newPrice?.value,
                    context.getColor(R.color.text_green),
                    context.getColor(R.color.red),
                    context.getColor(R.color.divider_gray)
                )
            )
        } else {
            input.setText(newPrice?.value ?: "")
        }
        setCurrencySymbol(newPrice?.symbol ?: "")
        currency.setTextColor(color)
    }

    /**
     * This compares against the description text, not the input, so the line stays current even
     * while hidden. Before the user types, the input itself is also updated and the line hidden;
     * afterwards only the line is shown.
     */
    fun updateLimitPrice(newPrice: ValueSymbol?) {
        if (isPriceNoInput) {
            updateInputPrice(newPrice)
            hideDescriptionPrice()
        } else showDescriptionPrice()
        diff = DecimalComparator.compareString(
            descriptionPrice.text.toString(),
            newPrice?.value ?: ""
        )
        color = DiffSpan.prepareColor(
            diff,
            context.getColor(R.color.text_green),
            context.getColor(R.color.red),
            context.getColor(R.color.dark_gray)
        )
        if (diff.compareTo(BigDecimal.ZERO) != 0) {
            descriptionPrice.text = DiffSpan.create(
                diff,
                descriptionPrice.text.toString(),
                newPrice?.value,
                context.getColor(R.color.text_green),
                context.getColor(R.color.red),
                context.getColor(R.color.dark_gray)
            )
        } else {
            descriptionPrice.text = newPrice?.value
        }
        // The error state overrides the showDescriptionPrice call above.
        if (this.isErrorState()) hideDescriptionPrice()
        setCurrencySymbol(newPrice?.symbol ?: "")
        descriptionSymbol.setTextColor(color)
    }

    /**
     * Spaces, minus and plus signs are stripped, so "-1 234.5" parses as 1234.5. Empty or
     * unparsable text throws inside BigDecimal and yields zero.
     */
    fun getPrice(): BigDecimal {
        return try {
            BigDecimal(input.text.toString()
                .replace(" ", "")
                .replace("-", "")
                .replace("+", "")
            )
        } catch (e: Exception) {
            BigDecimal.ZERO
        }
    }

    /**
     * The limit regime uses the main text colour; the market regime greys the input and currency.
     */
    private fun setNormalTextColors(isLimit: Boolean) =
        if (isLimit) {
            input.setTextColor(context.getColor(R.color.main_text))
            currency.setTextColor(context.getColor(R.color.main_text))
        } else {
            input.setTextColor(context.getColor(R.color.divider_gray))
            currency.setTextColor(context.getColor(R.color.divider_gray))
        }

    /**
     * True for empty text or a value equal to zero at any scale, such as "0.00". Unparsable text
     * also counts, because getPrice returns zero.
     */
    fun isHollow(): Boolean {
        return input.text.toString().isEmpty() || getPrice().compareTo(BigDecimal.ZERO) == 0
    }

    fun setCurrencySymbol(symbol: String) {
        // This copies the input text at the moment of the call, so callers invoke it after
        // changing the input, as setPrice and updateInputPrice do.
        inputBuffer.text = input.text
        descriptionSymbol.text = symbol
        currency.text = symbol
    }

    fun setBondPrice(bondValue: BigDecimal, symbol: String) {
        // The amount is formatted to two decimals with a dot separator.
        formattedBondValue = DecimalFormatter.formatWithDot(bondValue, 2)
        bondPrice.text = context.getString(
            R.string.trade_total_value,
            formattedBondValue,
            symbol
        )
    }

    fun hideDescriptionPrice() {
        descriptionPrice.visibility = View.GONE
        descriptionSymbol.visibility = View.GONE
    }

    private fun showDescriptionPrice() {
        descriptionPrice.visibility = View.VISIBLE
        descriptionSymbol.visibility = View.VISIBLE
    }

    /**
     * The listener set in init reads this property at click time, so it can be replaced at any
     * moment; null makes clicks do nothing.
     */
    fun setRegimeSwitchClick(onRegimeSwitchAction: (() -> Unit)? = null) {
        onRegimeSwitch = onRegimeSwitchAction
    }

    /**
     * Each call replaces the previous listener; a null callback leaves the view clickable but
     * inert.
     */
    fun setHintInfo(onHintInfoClick: (() -> Unit)?) {
        hintInfo.setOnClickListener {
            onHintInfoClick?.invoke()
        }
    }

    fun setDescriptionInfo(onDescriptionInfoClick: (() -> Unit)?) {
        descriptionInfo.setOnClickListener {
            onDescriptionInfoClick?.invoke()
        }
    }
}
