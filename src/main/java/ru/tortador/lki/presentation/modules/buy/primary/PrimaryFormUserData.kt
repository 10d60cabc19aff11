/*
 * Holds the user's primary-order form input: the lot count, the price and a settlement code. Each
 * field starts at zero or empty, the setters fall back to those defaults on missing or unparsable
 * input, and clear resets all three.
 */
package ru.tortador.lki.presentation.modules.buy.primary

import java.math.BigDecimal
import java.math.BigInteger

class PrimaryFormUserData(
    var myCount: BigInteger = DEFAULT_MY_COUNT,
    var myPrice: BigDecimal = DEFAULT_MY_PRICE,
    var settleCode: String = "",
) {

    companion object {
        val DEFAULT_MY_PRICE: BigDecimal = BigDecimal.ZERO
        val DEFAULT_MY_COUNT: BigInteger = BigInteger.ZERO
    }

    fun setMyPrice(s: String) {
        myPrice = try {
            // Input like "12a" makes BigDecimal throw, so the price becomes zero instead of
            // failing.
            if (s.isEmpty()) DEFAULT_MY_PRICE else BigDecimal(s)
        } catch (e: Exception) {
            DEFAULT_MY_PRICE
        }
    }

    fun setMyLots(lots: BigInteger?) {
        myCount = lots ?: DEFAULT_MY_COUNT
    }

    /**
     * Turns an empty code into null for the request.
     */
    fun getSettleCodeForResponse(): String? = settleCode.ifEmpty { null }

    fun clear() {
        myCount = DEFAULT_MY_COUNT
        myPrice = DEFAULT_MY_PRICE
        settleCode = ""
    }

}
