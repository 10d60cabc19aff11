/*
 * Shows a ValueSymbol's formatted text, coloured by its sign, with a triangle icon. ColorType maps
 * the sign to a text colour, an icon and whether the icon shows. The shared setColor helper
 * combines that mapping with the showIcon flag, so the flag takes effect only on the next set
 * call.
 */
package ru.tortador.lki.presentation.views.icon

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import ru.tortador.lki.R
import ru.tortador.lki.databinding.ViewValueSymbolBinding
import ru.tortador.lki.models.ValueSymbol

class ValueSymbolView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val views = ViewValueSymbolBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Read only inside setColor, so change it before calling a set method.
     */
    var showIcon = true

    fun set(one: ValueSymbol) {
        setColor(one)
        views.text.text = one.absSpaceValueSymbolPercent()
    }

    /**
     * A null first value shows the second value alone through the single-argument overload. If
     * both are null, nothing changes. Otherwise the colour comes from the first value only.
     */
    fun set(
        one: ValueSymbol?,
        two: ValueSymbol? = null
    ) {
        if (one == null) {
            if (two != null) set(two)
            return
        }

        setColor(one)

        views.text.text = buildString {
            append(one.absSpaceValueSymbolPercent())
            // The second value and the " • " separator are added only when its value string is
            // non-empty.
            if (two != null && two.value.length > 0) {
                append(" • ")
                append(two.absSpaceValueSymbolPercent())
            }
        }
    }

    fun setNoAbs(
        one: ValueSymbol
    ) {
        setColor(one)
        views.text.text = one.spaceValueSymbolPercentMinus()
    }

    fun setMarquee() {
        // TextView marquee scrolling runs only while the view is selected.
        views.text.isSelected = true
    }

    private fun setColor(vs: ValueSymbol) {
        val colors = ColorType.from(vs)

        views.text.setTextColor(context.getColor(colors.textColor))
        // The icon resource is still set when hidden, so it is already correct if the view is
        // shown later.
        views.icon.isVisible = colors.iconVisible && showIcon
        views.icon.setImageResource(colors.iconRes)
    }

    fun setTextSize(
        textSize: Float
    ) {
        // The textSize property reads the value as sp.
        views.text.textSize = textSize
    }

    fun setOnlyText(text: String) {
        // Uses the TEXT colour but leaves the icon's visibility and image from the previous set
        // call.
        views.text.setTextColor(context.getColor(ColorType.TEXT.textColor))
        views.text.text = text
    }

    enum class ColorType(
        @ColorRes val textColor: Int,
        @DrawableRes val iconRes: Int,
        val iconVisible: Boolean
    ) {
        PLUS(R.color.transform_green, R.drawable.ic_green_triangle_up, true),
        /**
         * ZERO and TEXT have iconVisible false, so their icon resources are never shown.
         */
        ZERO(R.color.dark_gray, R.drawable.ic_green_triangle_up, false),
        MINUS(R.color.red, R.drawable.ic_red_triangle_down, true),
        TEXT(R.color.text_blue, R.drawable.ic_red_triangle_down, false);

        companion object {
            /**
             * Positive is checked first. A value that is neither positive nor negative falls to
             * ZERO.
             */
            fun from(vs: ValueSymbol): ColorType =
                if (vs.isPositive()) PLUS
                else if (vs.isNegative()) MINUS
                else ZERO
        }
    }
}
