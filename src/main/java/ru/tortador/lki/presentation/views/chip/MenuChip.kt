/*
 * A Material chip that sets its text and colours it green when active or dark gray otherwise, with
 * both colours resolved against the current theme.
 */
package ru.tortador.lki.presentation.views.chip

import android.content.Context
import android.util.AttributeSet

import com.google.android.material.chip.Chip

import ru.tortador.lki.R

class MenuChip @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : Chip(context, attrs, defStyleAttr) {

    fun setMenuChipState(isActive: Boolean, chipText:String) {
        text = chipText
        if (isActive) {
            setTextColor(resources.getColor(R.color.text_green, context.theme))
        } else {
            setTextColor(resources.getColor(R.color.dark_gray, context.theme))
        }
    }

}
