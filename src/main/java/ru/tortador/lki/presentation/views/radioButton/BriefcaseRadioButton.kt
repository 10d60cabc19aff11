/*
 * Builds a radio button with no label that takes an equal share of a RadioGroup's width. All setup
 * runs once in init: a fixed 19dp height, 4dp side margins and a selector drawable as its
 * background.
 */
package ru.tortador.lki.presentation.views.radioButton

import android.content.Context
import android.util.AttributeSet
import android.widget.RadioGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatRadioButton
import ru.tortador.lki.R
import ru.tortador.lki.util.DP

class BriefcaseRadioButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatRadioButton(context, attrs, defStyleAttr) {

    init {
        val layoutParams = RadioGroup.LayoutParams(
            0,
            RadioGroup.LayoutParams.WRAP_CONTENT
        )
        // Width 0 with weight 1 splits the row evenly among weighted siblings. For example, at
        // density 2.0 the height below is 19 * 2 + 0.5 = 38.5, which truncates to 38 pixels.
        layoutParams.weight = 1f
        // 19dp converted to pixels, rounded
        layoutParams.height = (19 * context.resources.displayMetrics.density + 0.5f).toInt()
        layoutParams.setMargins(DP(4f).toPx(context).toInt(), 0, DP(4f).toPx(context).toInt(), 0)
        // With no label, the selector background is the whole visible button.
        text = null
        background = AppCompatResources.getDrawable(context, R.drawable.radio_button_selector)
        this.layoutParams = layoutParams
    }
}
