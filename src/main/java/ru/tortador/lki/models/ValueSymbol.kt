/*
 * Pairs a display string value and a unit symbol with an optional BigDecimal rawValue. Sign checks
 * read the first character of value, and the formatting methods join value, or value with its sign
 * stripped, to the symbol. Arithmetic methods work on rawValue and build a new instance through
 * the secondary constructor, keeping the symbol.
 */
package ru.tortador.lki.models

import java.math.BigDecimal
import ru.tortador.lki.util.DecimalFormatter

data class ValueSymbol(
    var value: String = "",
    val symbol: String = "",
    val rawValue: BigDecimal? = null
) {
    /**
     * Value becomes the number's toString; a null number gives the text "null".
     */
    constructor(vs: ValueSymbol, other: BigDecimal?) : this(other.toString(), vs.symbol, other)

    /**
     * Zero means a non-empty value starting with neither '+' nor '-', e.g. "0.00"; an empty value
     * counts as positive, so it is not zero.
     */
    fun isZero() = !isNegative() && !isPositive()
    fun isValueZero(): Boolean {
        return if (value.isNotEmpty()) {
            value == "0.00"
        } else {
            false
        }
    }
    fun isRawZero() = rawValue != null && rawValue.compareTo(BigDecimal.ZERO) == 0
    fun isPositive() = if (value.isNotEmpty()) "+".first() == value.first() else true
    fun isNegative() = if (value.isNotEmpty()) "-".first() == value.first() else false
    private fun isPercent() = if (symbol.isNotEmpty()) "%".first() == symbol.first() else false
    fun isEmpty() = value.isEmpty() && symbol.isEmpty()
    /**
     * Drops only a leading '+': "+5.00" becomes "5.00", while "-5.00" stays as is.
     */
    fun standard() = if (value.isNotEmpty() && isPositive()) value.substring(1) else value
    /**
     * Removes the first character of any non-zero value, so "+5" and "-5" both become "5".
     */
    fun abs() = if (isZero()) value else value.substring(1)
    fun spaceSymbol() = when {
        value.isEmpty() -> ""
        symbol.isEmpty() -> value
        else -> "$value $symbol"
    }

    fun spaceStandardSymbol() = when {
        value.isEmpty() -> ""
        symbol.isEmpty() -> standard()
        else -> "${standard()} $symbol"
    }

    fun noSpaceStandardSymbol() = when {
        value.isEmpty() -> ""
        symbol.isEmpty() -> standard()
        else -> "${standard()}${symbol}"
    }

    fun absSpaceValueSymbolPercent(): String = when {
        value.isEmpty() -> ""
        symbol.isEmpty() -> abs()
        else -> "${abs()} $symbol"
    }

    fun spaceValueSymbolPercent() = when {
        value.isEmpty() -> ""
        isPercent() -> "${abs()} $symbol"
        symbol.isEmpty() -> abs()
        else -> "${abs()} $symbol"
    }

    /**
     * Unlike spaceValueSymbolPercent, this keeps a leading minus sign.
     */
    fun spaceValueSymbolPercentMinus() = when {
        value.isEmpty() -> ""
        symbol.isEmpty() -> standard()
        else -> "${standard()} $symbol"
    }

    /**
     * Value "+3" with symbol "%" gives "(3 %)"; an empty value is not special-cased.
     */
    fun spaceStandardSymbolBracket() = "(${standard()} $symbol)"
    fun addTwo(two: ValueSymbol) = "${spaceSymbol()} ${two.spaceStandardSymbolBracket()}"

    fun updateValue(newVS: ValueSymbol?) {
        newVS?.let { this.value = it.value }
    }

    /**
     * A missing argument counts as zero; a null rawValue stays null.
     */
    fun plus(two: ValueSymbol?) = ValueSymbol(this, rawValue?.add(two?.rawValue ?: BigDecimal.ZERO))
    fun multiply(two: ValueSymbol?) = ValueSymbol(this, rawValue?.multiply(two?.rawValue ?: BigDecimal.ONE))
    fun multiply(two: BigDecimal?) = ValueSymbol(this, rawValue?.multiply(two ?: BigDecimal.ONE))
    /**
     * Plain BigDecimal.divide throws ArithmeticException on a zero divisor or a non-terminating
     * quotient such as 1/3.
     */
    fun divide(two: BigDecimal) = ValueSymbol(this, rawValue?.divide(two))
    /**
     * Delegates to two.max, so the result carries two's symbol; with no rawValue, two itself is
     * returned.
     */
    fun max(two: ValueSymbol): ValueSymbol = rawValue?.let { two.max(it) } ?: two
    fun min(two: ValueSymbol): ValueSymbol = rawValue?.let { two.min(it) } ?: two
    fun max(two: BigDecimal): ValueSymbol = ValueSymbol(this, rawValue?.max(two) ?: two)
    fun min(two: BigDecimal): ValueSymbol = ValueSymbol(this, rawValue?.min(two) ?: two)
    fun moneyValue(): String = DecimalFormatter.formatWithDot(rawValue, 2)
    fun moneyString() = "${moneyValue()} $symbol"
    /**
     * Blank only when rawValue compares equal to zero, so 0.00 also counts.
     */
    fun moneyNotZeroString() = if (rawValue != null && rawValue.compareTo(BigDecimal.ZERO) == 0) "" else moneyString()

    fun piecesString(): String {
        return if (rawValue != null) {
            val value = rawValue.stripTrailingZeros()
            // After stripping, 100.00 becomes 1E+2 with negative scale; going through BigInteger
            // prints "100", while 2.50 prints "2.5".
            val number = if (value.scale() <= 0) value.toBigInteger().toString() else value.toString()
            "$number $symbol"
        } else {
            ""
        }
    }
}
