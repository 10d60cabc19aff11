/*
 * Masks digits in phone numbers, counting digits from the right and ignoring non-digits. format
 * also regroups numbers starting with "+7" through getMaskedText before masking.
 */
package ru.tortador.lki.util

class PhoneFormatter {
    companion object {
        fun mask(phone: String): String {
            val res = StringBuilder(phone)
            var position = 0
            // Digits 3 through 7 from the right become '*', so "+79123456789" becomes
            // "+7912*****89".
            for (i in phone.length - 1 downTo 0) {
                val char = phone[i]
                if (Character.isDigit(char)) position++
                if (position in 3..7 && Character.isDigit(char)) res.replace(
                    i,
                    i + 1,
                    "*"
                )
            }
            return res.toString()
        }

        fun format(phone: String): String {

            val res: StringBuilder = if (phone.take(2) == "+7") {
                getMaskedText(phone, "## ### ### ## ##", '#', ' ')
            } else {
                StringBuilder(phone)
            }

            var position = 0

            // The indices i come from the raw phone but are applied to res. A character of res is
            // replaced where phone holds its 3rd to 5th digit from the right.
            for (i in phone.length - 1 downTo 0) {
                val char = phone[i]
                if (Character.isDigit(char)) position++

                if (position in 3..5 && Character.isDigit(char)) {
                    res.replace(i, i + 1, "*")
                }
            }

            return res.toString()
        }

        /**
         * Each '#' in the mask consumes the next raw char, and any other mask char appends
         * constChar. The loop stops when either string ends, so "+79123456789" gives "+7 912 345
         * 67 89" and raw chars beyond the mask are dropped.
         */
        private fun getMaskedText(
            rawText: String,
            phoneMask: String,
            variableChar: Char,
            constChar: Char
        ): StringBuilder {
            val res = StringBuilder()
            var index = 0
            var i = 0
            while (i < phoneMask.length && index < rawText.length) {
                if (phoneMask[i] == variableChar) {
                    res.append(rawText[index])
                    index++
                } else {
                    res.append(constChar)
                }
                i++
            }
            return res
        }
    }
}
