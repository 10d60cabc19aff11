package ru.tortador.lki.presentation.views.edittext.redesign

import android.content.Context
import android.util.AttributeSet
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.widget.doAfterTextChanged

/**
 * Base of the redesigned inputs: a layout around one [input] that the subclass inflates.
 */
abstract class OpenEditTextRedesign @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    abstract val input: EditText

    fun text(): String = input.text.toString()

    fun clearText() = input.text.clear()

    fun enable() {
        input.isEnabled = true
    }

    fun disable() {
        input.isEnabled = false
    }

    fun openKeyboard() {
        input.requestFocus()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Adds a watcher that gets the whole text after each change.
     */
    fun setTextWatcher(invoke: (String) -> Unit) {
        input.doAfterTextChanged { invoke(it.toString()) }
    }
}
