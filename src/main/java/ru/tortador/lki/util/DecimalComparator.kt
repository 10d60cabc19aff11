/*
 * Subtracts the first number from the second after removing spaces, so "1 000.5" and "999" give
 * -1.5. Text that cannot be parsed counts as zero.
 */
package ru.tortador.lki.util

import java.math.BigDecimal

class DecimalComparator {

    companion object {

        fun compareString(s1: String, s2: String): BigDecimal {

            val s1l = try {
                BigDecimal(s1.replace(" ", ""))
            } catch (e: Exception) {
                BigDecimal.ZERO
            }

            val s2l = try {
                BigDecimal(s2.replace(" ", ""))
            } catch (e: Exception) {
                BigDecimal.ZERO
            }

            return s2l - s1l

        }

    }

}
