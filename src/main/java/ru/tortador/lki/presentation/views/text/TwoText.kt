/*
 * Lays label and value side by side from view_two_text. It applies optional colours, one text size
 * for both, and a bold value from the TwoTextView attributes. Every value change goes through
 * setTwo, so text and visibility always change together.
 */
package ru.tortador.lki.presentation.views.text

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import ru.tortador.lki.R
import ru.tortador.lki.models.ValueSymbol

/**
 * A row of a label ([setOne]) and its value ([setTwo]). The row is shown only while the value is
 * not blank, so screens can hide a section title when none of its rows has a value.
 */
class TwoText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val one: TextView
    private val two: TextView

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        LayoutInflater.from(context).inflate(R.layout.view_two_text, this, true)
        one = findViewById(R.id.one)
        two = findViewById(R.id.two)

        val attrArray = context.obtainStyledAttributes(attrs, R.styleable.TwoTextView)
        one.text = attrArray.getString(R.styleable.TwoTextView_one)
        // Each colour is applied only when set, so otherwise the layout's own colour stays and the
        // 0 default is never used.
        if (attrArray.hasValue(R.styleable.TwoTextView_oneColor)) {
            one.setTextColor(attrArray.getColor(R.styleable.TwoTextView_oneColor, 0))
        }
        if (attrArray.hasValue(R.styleable.TwoTextView_twoColor)) {
            two.setTextColor(attrArray.getColor(R.styleable.TwoTextView_twoColor, 0))
        }
        if (attrArray.hasValue(R.styleable.TwoTextView_size)) {
            // getDimension already returns pixels, hence COMPLEX_UNIT_PX. For example, 14sp at a
            // scale of 2 gives 28f.
            val size = attrArray.getDimension(R.styleable.TwoTextView_size, 0f)
            one.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
            two.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
        }
        // This keeps the current typeface and adds bold to it.
        if (attrArray.getBoolean(R.styleable.TwoTextView_twoBold, false)) {
            two.setTypeface(two.typeface, Typeface.BOLD)
        }
        // Going through setTwo means a layout without a two attribute starts with the row GONE.
        setTwo(attrArray.getString(R.styleable.TwoTextView_two))
        attrArray.recycle()
    }

    fun setOne(text: String?) {
        one.text = text
    }

    fun setTwo(text: String?) {
        two.text = text
        // Null, an empty string and whitespace-only text such as " " all hide the row. isVisible
        // false means GONE, so the row takes no space.
        isVisible = !text.isNullOrBlank()
    }

    /**
     * A null ValueSymbol passes null on and so hides the row.
     */
    fun setTwo(value: ValueSymbol?) = setTwo(value?.spaceStandardSymbol())
}
