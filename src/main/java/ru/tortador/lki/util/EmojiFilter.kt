/*
 * Builds an InputFilter that rejects an entire inserted chunk if any char in it is a surrogate, an
 * OTHER_SYMBOL or a NON_SPACING_MARK, and otherwise accepts the input unchanged.
 */
package ru.tortador.lki.util

import android.text.InputFilter

class EmojiFilter {

    fun getFilter(): Array<InputFilter> {
        return arrayOf(
            InputFilter { source, start, end, _, _, _ ->
                for (index in start until end) {
                    val type = Character.getType(source[index])
                    if (
                        type == Character.SURROGATE.toInt() ||
                        type == Character.OTHER_SYMBOL.toInt() ||
                        type == Character.NON_SPACING_MARK.toInt()
                    ) {
                        // Returning "" discards the whole chunk, not just the offending char.
                        // Returning null keeps the source as typed.
                        return@InputFilter ""
                    }
                }
                return@InputFilter null
            }
        )
    }
}
