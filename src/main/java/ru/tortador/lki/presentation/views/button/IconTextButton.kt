/*
 * A clickable, focusable frame that inflates an icon-and-label layout into itself and fills both
 * from the icon and title XML attributes. Code can swap either one later, and alpha changes are
 * passed on to both children.
 */
package ru.tortador.lki.presentation.views.button

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes

import ru.tortador.lki.R

class IconTextButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val icon: ImageView
    private val label: TextView


    init {
        // The layout has to be inflated first, or findViewById below would find neither child.
        LayoutInflater.from(context).inflate(R.layout.view_icon_text_button, this, true)

        icon = findViewById(R.id.icon)
        label = findViewById(R.id.label)

        isClickable = true
        isFocusable = true

        val attrArray = context.obtainStyledAttributes(attrs, R.styleable.IconTextButton)
        icon.setImageDrawable(attrArray.getDrawable(R.styleable.IconTextButton_icon))
        label.text = attrArray.getString(R.styleable.IconTextButton_title)
        // Recycled only after both the drawable and the string have been read.
        attrArray.recycle()
    }

    override fun setAlpha(alpha: Float) {
        super.setAlpha(alpha)
        icon.alpha = alpha
        label.alpha = alpha
    }

    fun setIcon(@DrawableRes res: Int){
        icon.setImageResource(res)
    }

    fun setLabel(text: CharSequence){
        label.text = text
    }
}
