/*
 * Plain text field built on BrokerEditText. It inflates its own layout, passes the inner views to
 * the base class, and takes its hint, description and icon from the CorrectEditText attributes,
 * with ic_correct as the default icon. The icon starts hidden, and the base class's default focus
 * listener and text input type are applied during construction.
 */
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

        setHint(attributes.getString(R.styleable.CorrectEditText_title) ?: "")
        // The title is also stored as the view tag; with no title attribute, both the hint and the
        // tag are empty strings.
        tag = attributes.getString(R.styleable.CorrectEditText_title) ?: ""
        setDescription(attributes.getString(R.styleable.CorrectEditText_description) ?: "")
        setIcon(
            attributes.getResourceId(
                R.styleable.CorrectEditText_icon,
                R.drawable.ic_correct
            )
        )
        attributes.recycle()

        hideIcon()
        setFocusListener()
        setTextInputType()
    }

    /**
     * Assigning filters replaces the whole array, so any filters set earlier on input are dropped.
     */
    fun setEmojiFilter(){
        input.filters = EmojiFilter().getFilter()
    }
}
