package ru.tortador.lki.presentation.views.edittext.redesign

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import ru.tortador.lki.R
import ru.tortador.lki.util.DarkTooltipHelper

/**
 * A text input with an info icon and a line of error text under it.
 */
class DefaultEditTextRedesign @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : OpenEditTextRedesign(context, attrs, defStyleAttr) {

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.view_edit_text_redesign, this, true)
    }

    // Looked up in the inflated row: a layout may give this view itself the id input.
    override val input: EditText = getChildAt(0).findViewById(R.id.input)
    private val icon: ImageView = findViewById(R.id.icon)
    private val errorText: TextView = findViewById(R.id.errorText)

    var isNotErrorState = true
        private set

    var maxLength: Int = Int.MAX_VALUE
        set(value) {
            field = value
            input.filters = arrayOf(InputFilter.LengthFilter(value))
        }

    fun setHint(hint: String) {
        input.hint = hint
    }

    /**
     * The hint shows only while the input has no focus.
     */
    fun hideHintOnFocus(hint: String) {
        setHint(hint)
        input.setOnFocusChangeListener { _, hasFocus -> input.hint = if (hasFocus) "" else hint }
    }

    fun setFullPhoneInputType() {
        input.inputType = InputType.TYPE_CLASS_PHONE
    }

    fun setDigitsOnlyInputType() {
        input.inputType = InputType.TYPE_CLASS_NUMBER
    }

    fun setInvisibleIcon() {
        icon.visibility = View.INVISIBLE
    }

    fun setDarkInfoTooltip(text: String) {
        icon.visibility = View.VISIBLE
        icon.setOnClickListener { DarkTooltipHelper.showTooltip(icon, text) }
    }

    fun setInfoError(text: String) {
        isNotErrorState = false
        errorText.text = text
        errorText.visibility = View.VISIBLE
    }

    fun setNormal() {
        isNotErrorState = true
        errorText.visibility = View.GONE
    }

    /**
     * Formats the typed digits by [mask]: text in {} is a fixed part of the value, each 0 or 9 in
     * [] takes one digit, any other character is put in as it is. For example, with
     * "{+7} ([000]) [000]-[00]-[00]" the digits 9001234567 read "+7 (900) 123-45-67".
     * [onChanged] runs after each change.
     */
    fun setInputMask(mask: String, onChanged: () -> Unit) {
        val fixed = StringBuilder()
        val slots = StringBuilder() // the mask as it shows: '#' for a digit
        var i = 0
        while (i < mask.length) {
            when (mask[i]) {
                '{' -> mask.indexOf('}', i).let { end ->
                    fixed.append(mask, i + 1, end)
                    slots.append(mask, i + 1, end)
                    i = end
                }
                '[' -> mask.indexOf(']', i).let { end ->
                    repeat(end - i - 1) { slots.append('#') }
                    i = end
                }
                else -> slots.append(mask[i])
            }
            i++
        }
        input.addTextChangedListener(object : TextWatcher {
            private var formatting = false

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable) {
                if (formatting) return
                val typed = s.toString().removePrefix(fixed.toString()).filter { it.isDigit() }
                val result = StringBuilder()
                var next = 0
                for (c in slots) {
                    if (c == '#') {
                        if (next == typed.length) break
                        result.append(typed[next++])
                    } else if (next < typed.length || result.length < fixed.length) {
                        result.append(c)
                    }
                }
                val text = if (typed.isEmpty()) "" else result.toString()
                if (text != s.toString()) {
                    formatting = true
                    s.replace(0, s.length, text)
                    formatting = false
                }
                onChanged()
            }
        })
    }
}
