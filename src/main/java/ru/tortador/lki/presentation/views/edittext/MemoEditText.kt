/*
 * Inflates the memo layout into this view, binds the five child views the base class works
 * through, then fills hint and description from the CorrectEditText attributes.
 */
package ru.tortador.lki.presentation.views.edittext

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import ru.tortador.lki.R

/**
 * A multi-line text input; its description holds help text under the field.
 */
class MemoEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BrokerEditText(context, attrs, defStyleAttr) {

    init {
        // This must stay above the findViewById fields. Kotlin runs initialisers in declaration
        // order, so those lookups would otherwise find nothing and fail their non-null types.
        LayoutInflater.from(context).inflate(R.layout.view_edit_text_memo, this, true)
    }

    override val inputLayout: TextInputLayout = findViewById(R.id.inputLayout)
    override val input: EditText = findViewById(R.id.input)
    override val icon: ImageView = findViewById(R.id.icon)
    override val line: View = findViewById(R.id.line)
    override val description: TextView = findViewById(R.id.description)

    init {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.CorrectEditText)
        // A missing title or description attribute becomes an empty string, not null.
        setHint(attributes.getString(R.styleable.CorrectEditText_title) ?: "")
        setDescription(attributes.getString(R.styleable.CorrectEditText_description) ?: "")
        // The attributes are recycled only after both reads.
        attributes.recycle()

        hideIcon()
        setFocusListener()
    }
}
