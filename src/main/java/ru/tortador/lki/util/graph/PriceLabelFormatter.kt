/*
 * Formats chart values as short labels: values of a million or more are divided and given an "M"
 * suffix, values of a thousand or more get a "k" suffix with one decimal, and smaller values keep
 * a number of decimals chosen by magnitude.
 */
package ru.tortador.lki.util.graph

import com.github.mikephil.charting.formatter.ValueFormatter

import java.text.DecimalFormat

import kotlin.math.abs

class PriceLabelFormatter(private val maxDecimals: Int = 3) : ValueFormatter() {

    override fun getFormattedValue(value: Float): String {
        return when {
            abs(value) >= 1_000_000 -> formatWithSuffix(value, 1_000_000, "M")
            // For example, 2500 gives "2.5k", with the separator taken from the default locale.
            abs(value) >= 1_000 -> formatWithSuffix(value, 1_000, "k")
            else -> formatDecimal(value)
        }
    }

    private fun formatDecimal(value: Float): String {
        // Below 1 the output uses up to maxDecimals digits, below 100 up to two, otherwise up to
        // three; trailing zeros are dropped, so 42.5 stays "42.5".
        val decimals = if (abs(value) < 1) maxDecimals else if (abs(value) < 100) 2 else 3
        val pattern = "#.${"#".repeat(decimals)}"
        return DecimalFormat(pattern).format(value)
    }

    private fun formatWithSuffix(value: Float, divisor: Int, suffix: String): String {
        return DecimalFormat("#.#").format(value / divisor) + suffix
    }
}
