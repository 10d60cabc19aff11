package ru.tortador.lki.presentation.views.edittext.redesign

import android.content.Context
import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import ru.tortador.lki.R

/**
 * A password input with an eye icon that shows or hides the text, and a line of error text under
 * it.
 */
class PasswordEditTextRedesign @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : OpenEditTextRedesign(context, attrs, defStyleAttr) {

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.view_edit_text_redesign, this, true)
    }

    override val input: EditText = findViewById(R.id.input)
    private val icon: ImageView = findViewById(R.id.icon)
    private val errorText: TextView = findViewById(R.id.errorText)

    private var isPasswordShown = false

    init {
        input.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        icon.setImageResource(android.R.drawable.ic_menu_view)
        icon.visibility = View.VISIBLE
        icon.setOnClickListener { showPassword(!isPasswordShown) }
        showPassword(false)
    }

    fun setError(text: String) {
        errorText.text = text
        errorText.visibility = View.VISIBLE
    }

    fun setNormal() {
        errorText.visibility = View.GONE
    }

    /**
     * The icon is dimmed while the password is hidden. The caret stays at the end.
     */
    private fun showPassword(isShown: Boolean) {
        isPasswordShown = isShown
        input.transformationMethod = if (isShown) null else PasswordTransformationMethod.getInstance()
        icon.alpha = if (isShown) 1f else 0.5f
        input.setSelection(input.length())
    }
}
