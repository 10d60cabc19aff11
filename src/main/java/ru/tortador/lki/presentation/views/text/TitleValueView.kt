/*
 * Inflates a title and content pair and fills both from the TitleValueView attributes. Afterwards
 * only the content can change, through content.
 */
package ru.tortador.lki.presentation.views.text

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import ru.tortador.lki.R
import ru.tortador.lki.databinding.ViewTitleValueBinding

/**
 * A title with its content text under it. Screens set the visibility themselves.
 */
class TitleValueView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val views = ViewTitleValueBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        val attrArray = context.obtainStyledAttributes(attrs, R.styleable.TitleValueView)
        // getString gives null for a missing attribute, which leaves that text empty.
        views.title.text = attrArray.getString(R.styleable.TitleValueView_title)
        views.content.text = attrArray.getString(R.styleable.TitleValueView_value)
        attrArray.recycle()
    }

    fun content(text: String?) {
        // A null text clears the content. The visibility is left as it is.
        views.content.text = text
    }
}
