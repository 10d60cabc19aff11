/*
 * Redesigned code cell with the same methods as SmsItem, built on OpenEditTextRedesign with its
 * own layout. Unlike SmsItem, init neither hides the cursor nor disables the cell. Its error and
 * clear swap only the background and leave the text color as it is.
 */
package ru.tortador.lki.presentation.views.sms

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import androidx.appcompat.content.res.AppCompatResources
import ru.tortador.lki.R
import ru.tortador.lki.databinding.ViewSmsItemRedesignBinding
import ru.tortador.lki.presentation.views.edittext.redesign.OpenEditTextRedesign

class SmsItemRedesign @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): OpenEditTextRedesign(context, attrs, defStyleAttr) {

    /**
     * Inflated into this view, which becomes the parent of the cell's layout.
     */
    private val views = ViewSmsItemRedesignBinding.inflate(LayoutInflater.from(context), this, true)

    override val input: EditText = views.input

    init {
        // Gaining focus empties the cell, so re-entering a digit needs no manual delete.
        input.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) clearText()
        }
    }

    fun error() {
        input.background = AppCompatResources.getDrawable(context, R.drawable.edit_text_sms_error)
    }

    /**
     * Empties the text and puts back the normal background, reversing error.
     */
    fun clear() {
        clearText()
        input.background = AppCompatResources.getDrawable(context, R.drawable.edit_text_sms_background)
    }

    fun enableAndFocus() {
        enable()
        input.requestFocus()
    }

    /**
     * Consumes only the delete key-down and passes it to listener. Every other key event returns
     * false and falls through to the field.
     */
    fun setBackSpace(listener: () -> Unit) {
        input.setOnKeyListener { _: View?, keyCode: Int, event: KeyEvent ->
            if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
                listener()
                true
            } else {
                false
            }
        }
    }
}
