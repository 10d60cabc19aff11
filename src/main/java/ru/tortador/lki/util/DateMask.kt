/*
 * Returns a dot to insert after two or five typed characters, otherwise null.
 */
package ru.tortador.lki.util

class DateMask {

    companion object {

        fun addSeparator(date: CharSequence?): CharSequence? {
            return when (date?.length) {
                2, 5-> "."
                else -> null
            }
        }

    }
}
