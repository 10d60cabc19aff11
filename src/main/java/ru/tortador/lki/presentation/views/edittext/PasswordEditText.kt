/*
 * Inflates the shared edit-text binding and hands its views to the base class. It reads title,
 * description and icon from the PasswordEditText attributes, then keeps the shown or hidden state
 * in isPasswordShown, which the icon toggles through showPassword.
 */
package ru.tortador.lki.presentation.views.edittext

import android.content.Context
import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import ru.tortador.lki.R
import ru.tortador.lki.databinding.ViewEditTextBinding

/**
 * A password input whose icon shows or hides the typed text.
 */
class PasswordEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BrokerEditText(context, attrs, defStyleAttr) {

    /**
     * Inflating this in a property initialiser means the binding exists before the overrides below
     * read from it.
     */
    private val views = ViewEditTextBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    override val inputLayout = views.inputLayout
    override val input = views.input
    override val icon = views.icon
    override val line = views.line
    override val description = views.description

    /**
     * This mirrors the current transformation, and the icon flips it. Change it only through
     * showPassword so the two stay in step.
     */
    private var isPasswordShown = false

    init {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.PasswordEditText)
        setHint(attributes.getString(R.styleable.PasswordEditText_title) ?: "")
        setDescription(attributes.getString(R.styleable.PasswordEditText_description) ?: "")
        // Without an icon attribute, the platform ic_menu_view drawable is used.
        setIcon(attributes.getResourceId(R.styleable.PasswordEditText_icon, android.R.drawable.ic_menu_view))
        attributes.recycle()

        input.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        icon.setOnClickListener { showPassword(!isPasswordShown) }
        // The input starts hidden, matching isPasswordShown false, so the first tap reveals the
        // text.
        showPassword(false)
        setFocusListener()
    }

    /**
     * The icon is dimmed while the password is hidden. The caret stays at the end.
     */
    private fun showPassword(isShown: Boolean) {
        isPasswordShown = isShown
        // A null transformation shows the plain characters.
        input.transformationMethod = if (isShown) null else PasswordTransformationMethod.getInstance()
        icon.alpha = if (isShown) 1f else 0.5f
        // input.length() is the character count, so for an 8-character password the caret goes to
        // index 8, after the last character.
        input.setSelection(input.length())
    }
}
