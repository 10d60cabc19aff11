/*
 * Shows an icon and a title that share one colour, set first from XML attributes with fixed
 * defaults and later through the setters. setStatus applies an EDocStatus's text, colour and icon
 * in one call. Passing null text hides the whole view but keeps its layout space, and the nullable
 * String overload is the only setter that makes the view visible again.
 */
package ru.tortador.lki.presentation.views.icon

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import ru.tortador.lki.R
import ru.tortador.lki.databinding.ViewSimpleIconTextBinding
import ru.tortador.lki.presentation.modules.more.action.edocuments.EDocStatus

class SimpleIconTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Declared before init so the setters called there find the binding.
     */
    private val views = ViewSimpleIconTextBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        context.obtainStyledAttributes(attrs, R.styleable.SimpleIconTextView).apply {

            // A fixed default title is used when the attribute is missing.
            setText(getString(R.styleable.SimpleIconTextView_title) ?: "Неизвестен")
            // The attribute name colorr is used as declared; the fallback is text_green.
            setColor(getResourceId(R.styleable.SimpleIconTextView_colorr, R.color.text_green))
            setIcon(getResourceId(R.styleable.SimpleIconTextView_icon, R.drawable.ic_correct))
            recycle()
        }
    }

    fun setText(text: String?) {
        // Null makes the whole view invisible while keeping its space; non-null text makes it
        // visible again. The resource-id overload below leaves visibility unchanged.
        if (text != null) {
            views.title.text = text
            isVisible = true
        } else {
            isInvisible = true
        }
    }

    fun setText(@StringRes id: Int) {
        views.title.text = context.getString(id)
    }

    fun setColor(@ColorRes color: Int) {
        // The resource id is resolved once per use, and the same colour tints the icon and colours
        // the text.
        views.icon.setColorFilter(context.getColor(color))
        views.title.setTextColor(context.getColor(color))
    }

    fun setIcon(@DrawableRes icon: Int) {
        views.icon.setImageResource(icon)
    }

    fun setTextSize(sp: Float) {
        views.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp)
    }

    fun setTextStyle(style: Int) {
        // Applies a style such as Typeface.BOLD on the default typeface, replacing any face set
        // through setTypeFace.
        views.title.setTypeface(Typeface.DEFAULT, style)
    }

    fun setTypeFace(type: Typeface) {
        views.title.setTypeface(type)
    }

    fun setStatus(status: EDocStatus) {
        // Which setText overload runs depends on the declared type of status.text.
        setText(status.text)
        setColor(status.color)
        setIcon(status.icon)
    }
}
