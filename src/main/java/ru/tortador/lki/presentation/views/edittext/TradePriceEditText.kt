/*
 * A trade-form price field that works in two regimes. In the market regime it shows the best price
 * read-only in gray; in the limit regime the user types a price and the best price appears beneath
 * it as a description. Callers choose the regime with setMarketRegime or setLimitRegime, then pass
 * fresh quotes to updateInputPrice or updateLimitPrice, which compare the old text with the new
 * one and recolor the currency symbol by the result. The isPriceNoInput flag is the shared state:
 * while it is true, limit updates overwrite the input itself. Once the field gains focus it is
 * false, and quotes reach only the description line. getPrice and isHollow read the text back as a
 * number.
 */
package ru.tortador.lki.presentation.views.edittext

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import java.math.BigDecimal
import ru.tortador.lki.R
import ru.tortador.lki.databinding.ViewEditTextTradePriceBinding
import ru.tortador.lki.models.ValueSymbol
import ru.tortador.lki.util.DecimalComparator
import ru.tortador.lki.util.DecimalFormatter
import ru.tortador.lki.util.DiffSpan

/**
 * Inflates its own layout and hands the bound views to the base class as the members it requires.
 */
class TradePriceEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BrokerEditText(context, attrs, defStyleAttr) {

    /**
     * Passing true attaches the inflated layout as children of this view.
     */
    private val views = ViewEditTextTradePriceBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    override val inputLayout = views.inputLayout
    override val input = views.input
    override val line = views.line
    /**
     * icon and descriptionInfo are the same bound view, so a click listener set through
     * setDescriptionInfo also applies to the base class's icon.
     */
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
     * diff and color keep the result of the latest comparison. Both update methods overwrite them,
     * so after updateLimitPrice they describe the description line, not the input.
     */
    private var diff = BigDecimal.ZERO
    private var color = 0

    /**
     * Starts true and becomes false the first time the input gains focus. From then on,
     * updateLimitPrice leaves the typed price alone.
     */
    var isPriceNoInput = true
    private var isBondPrice = false

    private var onRegimeSwitch: (() -> Unit)? = null

    init {
        context.getString(R.string.trade_price_hint).let {
            setPriceHint(it)
        }
        context.getString(R.string.trade_price_best_buy).let {
            setDescription(it)
        }

        // On focus, a bare "0" is cleared so typing does not append to it. On blur, empty text
        // becomes "0", so the field never rests empty. The bond total is shown only while focused,
        // and only when setBondType marked the instrument as a bond.
        setFocusListener { hasFocus ->
            if (hasFocus && text() == "0") {
                setText("")
            }
            if (!hasFocus && text().isEmpty()) {
                setText("0")
            }
            if (hasFocus) {
                isPriceNoInput = false
                bondPrice.visibility = if (isBondPrice) View.VISIBLE else View.GONE
            } else {
                bondPrice.visibility = View.GONE
            }
        }
        setNumberOnlyInputType()

        regimeSwitcher.setOnClickListener {
            onRegimeSwitch?.invoke()
        }
    }

    /**
     * Hides the best-price description and paints the currency red. updateLimitPrice checks
     * isErrorState so a later quote does not bring the description back.
     */
    fun setErrorState(error: String) {
        setError(error)
        hideDescriptionPrice()
        currency.setTextColor(currency.rootView.context.getColor(R.color.error_red))
    }

    fun setBondType(isBond: Boolean) {
        isBondPrice = isBond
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
     * disableInput clears focus, and that runs the focus listener, which hides bondPrice. Making
     * bondPrice visible as the last step keeps the bond total shown in this regime regardless.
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
        // Assigned before updateInputDescription runs, because that method reads the flag to
        // decide whether to show the description price.
        this.isPriceNoInput = isPriceNoInput
        setPrice(bestPrice)
        setDescription(updateInputDescription(isBuy, bestPrice, true))
        // A null priceStep or symbol becomes an empty string inside the step hint instead of
        // failing formatting.
        setPriceHint(
            context.getString(
                R.string.trade_price_step,
                priceStep ?: "",
                bestPrice?.symbol ?: ""
            )
        )
        enableInput()
        setNormalTextColors(true)
        regimeText.text = context.getString(R.string.trade_regime_limit)
        bondPrice.visibility = View.GONE
    }

    /**
     * A best price of exactly zero returns the zero-price text for the side and hides the
     * description price. A null price, or a null rawValue, fails the == 0 test and falls through
     * to the best-buy/best-sell branches. A null isLimit matches neither test, so it takes the
     * best-sell branch and shows no price. Example: isBuy true, isLimit true, isPriceNoInput false
     * gives the best-buy text with the description price shown.
     */
    private fun updateInputDescription(
        isBuy: Boolean,
        bestPrice: ValueSymbol?,
        isLimit: Boolean? = false
    ): String {
        if (isBuy && bestPrice?.rawValue?.compareTo(BigDecimal.ZERO) == 0) {
            hideDescriptionPrice()
            return context.getString(R.string.trade_price_zero_buy)
        }
        if (!isBuy && bestPrice?.rawValue?.compareTo(BigDecimal.ZERO) == 0) {
            hideDescriptionPrice()
            return context.getString(R.string.trade_price_zero_sell)
        }
        // Limit buy and non-limit sell get the best-buy text; limit sell and non-limit buy get the
        // best-sell text. The default isLimit of false is used by the market regime setter.
        if ((isBuy && isLimit == true) || !isBuy && (isLimit == false)) {
            if (!isPriceNoInput && isLimit == true) {
                showDescriptionPrice()
            }
            return context.getString(R.string.trade_price_best_buy)
        } else {
            if (!isPriceNoInput && isLimit == true) {
                showDescriptionPrice()
            }
            return context.getString(R.string.trade_price_best_sell)
        }
    }

    fun setNormalState(isBuy: Boolean, bestPrice: ValueSymbol?, isLimit: Boolean) {
        setNormal(updateInputDescription((isBuy), bestPrice, isLimit))
        setNormalTextColors(isLimit)
    }

    /**
     * Writes the same value to the input and the description line, so the next update compares
     * each against this price.
     */
    fun setPrice(price: ValueSymbol?) {
        input.setText(price?.value)
        descriptionPrice.text = price?.value
        setCurrencySymbol(price?.symbol ?: "")
    }

    /**
     * Compares the current input text with the new value. A nonzero diff sets the input to the
     * text built by DiffSpan.create; a zero diff sets the plain new value. setCurrencySymbol runs
     * after setText, so the copied buffer text is the new one.
     */
    fun updateInputPrice(newPrice: ValueSymbol?) {
        diff = DecimalComparator.compareString(input.text.toString(), newPrice?.value ?: "")
        color = DiffSpan.prepareColor(
            diff,
            context.getColor(R.color.text_green),
            context.getColor(R.color.red),
            context.getColor(R.color.divider_gray)
        )
        if (diff.compareTo(BigDecimal.ZERO) != 0) {
            input.setText(
                DiffSpan.create(
                    diff = diff,
                    oldValue = input.text.toString(),
                    newValue = newPrice?.value,
                    greenColor = context.getColor(R.color.text_green),
                    redColor = context.getColor(R.color.red),
                    grayColor = context.getColor(R.color.divider_gray),
                )
            )
        } else input.setText(newPrice?.value ?: "")
        setCurrencySymbol(newPrice?.symbol ?: "")
        currency.setTextColor(color)
    }

    /**
     * The description comparison uses dark_gray as its neutral color, while the input comparison
     * uses divider_gray. The error check comes after showDescriptionPrice, so an error always
     * wins.
     */
    fun updateLimitPrice(newPrice: ValueSymbol?) {
        if (isPriceNoInput) {
            updateInputPrice(newPrice)
            hideDescriptionPrice()
        } else {
            showDescriptionPrice()
        }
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
                diff = diff,
                oldValue = descriptionPrice.text.toString(),
                newValue = newPrice?.value,
                greenColor = context.getColor(R.color.text_green),
                redColor = context.getColor(R.color.red),
                grayColor = context.getColor(R.color.dark_gray)
            )
        } else descriptionPrice.text = newPrice?.value
        if (isErrorState()) {
            hideDescriptionPrice()
        }
        setCurrencySymbol(newPrice?.symbol ?: "")
        descriptionSymbol.setTextColor(color)
    }

    /**
     * Strips spaces and plus and minus signs before parsing. For example, "1 234.5" gives 1234.5
     * and "+12" gives 12. A comma decimal or any other unparsable text returns zero, which cannot
     * be told apart from a real zero.
     */
    fun getPrice(): BigDecimal {
        val priceString = input.text.toString()
            .replace(" ", "")
            .replace("-", "")
            .replace("+", "")
        return try {
            BigDecimal(priceString)
        } catch (e: Exception) {
            BigDecimal.ZERO
        }
    }

    private fun setNormalTextColors(isLimit: Boolean) {
        if (isLimit) {
            input.setTextColor(context.getColor(R.color.main_text))
            currency.setTextColor(context.getColor(R.color.main_text))
        } else {
            input.setTextColor(context.getColor(R.color.divider_gray))
            currency.setTextColor(context.getColor(R.color.divider_gray))
        }
    }

    /**
     * True for empty text and for anything getPrice reads as zero, including text it could not
     * parse.
     */
    fun isHollow(): Boolean {
        return input.text.toString().isEmpty() || getPrice().compareTo(BigDecimal.ZERO) == 0
    }

    /**
     * inputBuffer receives the input text only here, so it matches the input as of the last symbol
     * update.
     */
    fun setCurrencySymbol(symbol: String) {
        inputBuffer.text = input.text
        descriptionSymbol.text = symbol
        currency.text = symbol
    }

    /**
     * Formats the value with two decimals. The parameter shadows the field of the same name, and
     * this method leaves that field unchanged.
     */
    fun setBondPrice(bondValue: BigDecimal, symbol: String) {
        formattedBondValue = DecimalFormatter.formatWithDot(bondValue, 2)
        bondPrice.text =
            context.getString(R.string.trade_total_value, formattedBondValue, symbol)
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
     * The click listener registered in init looks this callback up at click time. Passing null
     * makes clicks do nothing.
     */
    fun setRegimeSwitchClick(onRegimeSwitchAction: (() -> Unit)? = null) {
        onRegimeSwitch = onRegimeSwitchAction
    }

    fun setHintInfo(onHintInfoClick: (() -> Unit)?) {
        hintInfo.setOnClickListener { onHintInfoClick?.invoke() }
    }

    fun setDescriptionInfo(onDescriptionInfoClick: (() -> Unit)?) {
        descriptionInfo.setOnClickListener { onDescriptionInfoClick?.invoke() }
    }

    fun hideRegimeSwitcher() {
        regimeSwitcher.visibility = View.GONE
        regimeText.visibility = View.GONE
    }

    fun hideDescriptionSymbol(){
        descriptionSymbol.visibility = View.GONE
    }

    fun hideHintInfo(){
        hintInfo.visibility = View.GONE
    }

    /**
     * A null text length is treated as zero.
     */
    fun setEndCursor() {
        val length = input.text?.length
        input.setSelection(length ?: 0)
    }

}
