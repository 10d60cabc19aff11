package ru.tortador.lki.presentation.views.edittext

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import ru.tortador.lki.R
import ru.tortador.lki.databinding.ViewEditTextBinding
import ru.tortador.lki.util.EmojiFilter

class CorrectEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BrokerEditText(context, attrs, defStyleAttr) {

    private val views = ViewEditTextBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    override val inputLayout = views.inputLayout
    override val input = views.input
    override val icon = views.icon
    override val line = views.line
    override val description = views.description
    
    init {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.CorrectEditText)

        // Indices in R.styleable.CorrectEditText: 0 - description, 1 - icon, 2 - hint
        setHint(attributes.getString(2) ?: "")
        // The hint string also becomes the view tag, so tag lookups match the hint text.
        tag = attributes.getString(2) ?: ""
        setDescription(attributes.getString(0) ?: "")
        // Falls back to ic_correct when the layout sets no icon attribute.
        setIcon(
            attributes.getResourceId(
                1,
                R.drawable.ic_correct
            )
        )
        attributes.recycle()

        hideIcon()
        setFocusListener()
        setTextInputType()
    }

    fun setEmojiFilter(){
        // Replaces any filters already on the input rather than adding to them.
        input.filters = EmojiFilter().getFilter()
    }
}
