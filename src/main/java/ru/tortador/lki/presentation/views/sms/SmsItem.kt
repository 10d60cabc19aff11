/*
 * One code cell of the SMS entry row. It inflates its own layout and gives the inner EditText to
 * the OpenEditText base as its input. The cell starts disabled with a hidden cursor, and it
 * empties itself whenever it gains focus. error and clear switch its text color and background
 * between red and normal, and setBackSpace lets the owner react to the delete key.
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
import ru.tortador.lki.databinding.ViewSmsItemBinding
import ru.tortador.lki.presentation.views.edittext.OpenEditText

class SmsItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): OpenEditText(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToRoot true, so the layout's views become children of this cell.
     */
    private val views = ViewSmsItemBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Declared after views because property initializers run in order and this one reads from it.
     */
    override val input: EditText = views.input

    init {
        input.isCursorVisible = false
        disable()

        // Any focus gain wipes the cell, so returning to a filled cell starts it over.
        input.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) clearText()
        }
    }

    /**
     * The red state stays until clear is called.
     */
    fun error() {
        input.setTextColor(context.getColor(R.color.red))
        input.background = AppCompatResources.getDrawable(context, R.drawable.shape_item_sms_error)
    }

    /**
     * Undoes error: it empties the text and restores the normal color and background.
     */
    fun clear() {
        clearText()
        input.setTextColor(context.getColor(R.color.gray_tab_text))
        input.background = AppCompatResources.getDrawable(context, R.drawable.shape_item_sms)
    }

    fun enableAndFocus() {
        enable()
        input.requestFocus()
    }

    /**
     * Only the key-down of delete is forwarded and consumed. Other keys and the key-up return
     * false, so the field's default handling still gets them.
     */
    fun setBackSpace(listener: () -> Unit) {
        this.input.setOnKeyListener { _: View?, keyCode: Int, event: KeyEvent ->
            if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
                listener()
                true
            } else {
                false
            }
        }
    }
}
