/*
 * Formats numbers as text in the French locale. The BigDecimal variant truncates to a fixed number
 * of fraction digits, and formatWithDot rounds half-even and then swaps the comma for a dot. The
 * Double, Int and BigInteger variants use ICU's default number format. Every variant catches
 * exceptions and returns an empty string instead of throwing.
 */
package ru.tortador.lki.util

import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.Locale

class DecimalFormatter {
    companion object {

        /**
         * Output has exactly countFractionDigits fraction digits. A null value makes format throw,
         * and the catch turns that into an empty string.
         */
        fun formatNumber(value: BigDecimal?, countFractionDigits: Int): String {
            return try {
                val formatter = DecimalFormat.getNumberInstance(Locale.FRANCE)
                // DOWN truncates toward zero instead of rounding, so 1.239 with 2 digits gives
                // "1,23" and -1.239 gives "-1,23".
                formatter.roundingMode = RoundingMode.DOWN
                formatter.minimumFractionDigits = countFractionDigits
                formatter.maximumFractionDigits = countFractionDigits
                formatter.format(value)
            } catch (e: Exception) {
                ""
            }
        }

        fun formatNumber(decimal: Double): String {
            return try {
                android.icu.text.NumberFormat.getNumberInstance(Locale.FRANCE)
                    .format(decimal)
            } catch (e: Exception) {
                ""
            }
        }

        /**
         * toInt drops the fraction toward zero, so 12.9 prints as "12" and -3.7 as "-3". NaN
         * becomes 0, and values beyond the Int range clamp to Int.MAX_VALUE or Int.MIN_VALUE.
         */
        fun formatDouble(decimal: Double): String {
            return try {
                android.icu.text.NumberFormat.getNumberInstance(Locale.FRANCE)
                    .format(decimal.toInt())
            } catch (e: Exception) {
                ""
            }
        }

        fun formatInt(decimal: Int): String {
            return try {
                android.icu.text.NumberFormat.getNumberInstance(Locale.FRANCE)
                    .format(decimal)
            } catch (e: Exception) {
                ""
            }
        }

        fun formatBigInt(decimal: BigInteger): String {
            return try {
                android.icu.text.NumberFormat.getNumberInstance(Locale.FRANCE)
                    .format(decimal)
            } catch (e: Exception) {
                ""
            }
        }

        fun formatWithDot(value: BigDecimal?, countFractionDigits: Int): String {
            return try {
                // Null yields "0." followed by countFractionDigits zeros, for example "0.00" for
                // 2. A negative count makes repeat throw, which the catch turns into "".
                if (value == null) return "0.${"0".repeat(countFractionDigits)}"
                val formatter = android.icu.text.NumberFormat.getNumberInstance(Locale.FRANCE)
                formatter.minimumFractionDigits = countFractionDigits
                formatter.maximumFractionDigits = countFractionDigits
                // Rounding happens in setScale with HALF_EVEN, so 2.345 becomes "2.34" and 2.355
                // becomes "2.36". Only the decimal comma is replaced, and the French grouping
                // separator stays.
                return formatter.format(value.setScale(countFractionDigits, RoundingMode.HALF_EVEN))
                    .replace(',', '.')
            } catch (e: Exception) {
                ""
            }
        }

    }
}
