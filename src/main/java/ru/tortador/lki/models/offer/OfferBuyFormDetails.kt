/*
 * Combines server buy-form details with user input kept in savedData. setMyQuantity parses the
 * entered text into savedData.quantity, and calculateSum, isValidateInput and
 * compareQuantityToLimit then read that value back. calculateSum also writes the currency and the
 * formatted sum into savedData.
 */
package ru.tortador.lki.models.offer

import java.math.BigDecimal
import java.math.BigInteger
import java.util.ArrayList

import ru.tortador.lki.models.ValueSymbol
import ru.tortador.lki.presentation.modules.more.action.offer.OfferSavedData
import ru.tortador.lki.util.DecimalFormatter

data class OfferBuyFormDetails(
    val agreements: ArrayList<OfferAgreement>?,
    val price: ValueSymbol?,
    val currencyCode: String?,
    val fee: ValueSymbol?,
    val optionNumber: String?
) {

    /**
     * Mutable input state that every method reads or writes, so it has to be assigned before any
     * calculation is made.
     */
    var savedData: OfferSavedData? = null

    private fun myCount(): BigDecimal {
        return BigDecimal(savedData?.quantity)
    }

    fun calculateSum(): String {
        savedData?.currency = price?.symbol ?: ""
        // For example, quantity 3 and rawValue 10.5 give 31.5, while a missing price or rawValue
        // leaves rawSum null.
        val rawSum = price?.rawValue?.let { myCount().multiply(it) }
        val formattedSum = DecimalFormatter.formatWithDot(rawSum, 2)
        savedData?.sum = formattedSum

        return formattedSum
    }

    fun isValidateInput(): Boolean {
        // Kotlin's != compares BigInteger by value, so only a zero quantity or a missing savedData
        // returns false.
        return savedData?.let { it.quantity != BigInteger.ZERO } ?: false
    }

    // Returns -2 when no quantity limit is known
    fun compareQuantityToLimit(): Int {
        val quantityLimit = savedData?.quantityLimit?.rawValue
        if (quantityLimit != null)
            // compareTo yields -1, 0 or 1 (quantity 5 against limit 3 gives 1), so the -2 result
            // cannot collide with it.
            return BigDecimal(savedData?.quantity ?: BigInteger.ZERO).compareTo(quantityLimit)
        else
            return -2
    }

    fun setMyQuantity(s: String) {
        // Empty or unparseable text such as "12a" stores zero, and the assignment is skipped when
        // savedData is null.
        savedData?.quantity = try {
            if (s.isEmpty()) BigInteger.ZERO else BigInteger(s)
        } catch (e: Exception) {
            BigInteger.ZERO
        }
    }
}
