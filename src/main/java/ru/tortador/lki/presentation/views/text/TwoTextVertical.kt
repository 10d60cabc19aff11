/*
 * Stacks the label over the value from view_two_text_vertical and fills both from the
 * TwoTextVerticalView attributes. After that, screens change only the value.
 */
package ru.tortador.lki.presentation.views.text

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import ru.tortador.lki.R

/**
 * A label ([R.styleable.TwoTextVerticalView_one]) over its value ([setTwo]). Like TwoText, it is
 * shown only while the value is not blank.
 */
class TwoTextVertical @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val one: TextView
    private val two: TextView

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.view_two_text_vertical, this, true)
        one = findViewById(R.id.one)
        two = findViewById(R.id.two)

        val attrArray = context.obtainStyledAttributes(attrs, R.styleable.TwoTextVerticalView)
        one.text = attrArray.getString(R.styleable.TwoTextVerticalView_one)
        // Going through setTwo means a layout without a two attribute starts hidden.
        setTwo(attrArray.getString(R.styleable.TwoTextVerticalView_two))
        attrArray.recycle()
    }

    fun setTwo(text: String?) {
        two.text = text
        // Null or blank text sets the view GONE. Any other text makes it visible again, so a
        // hidden view comes back once a value arrives.
        isVisible = !text.isNullOrBlank()
    }
}
