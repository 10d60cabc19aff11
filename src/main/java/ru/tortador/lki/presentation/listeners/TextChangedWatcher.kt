/*
 * Adapts the three-method TextWatcher to one callback: only onTextChanged forwards the current
 * text, skipping null, and the before and after hooks do nothing.
 */
package ru.tortador.lki.presentation.listeners

import android.text.Editable
import android.text.TextWatcher

class TextChangedWatcher(private val onTextChanged: (CharSequence) -> Unit) : TextWatcher {

    override fun onTextChanged(sequence: CharSequence?, p1: Int, p2: Int, p3: Int) {
        sequence?.let {
            onTextChanged.invoke(it)
        }
    }

    override fun afterTextChanged(p0: Editable?) {
    }

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }
}
