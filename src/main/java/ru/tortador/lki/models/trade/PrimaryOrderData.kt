/*
 * Holds the instrument data for a primary-offering or buyback order form, together with the user's
 * entered price and lot count, and derives totals, fees and validity from them. The instrument
 * type string is mapped through InstrumentTypeEnum, and that type picks both the sum formula and
 * the validation rules. When user input is missing, the PrimaryFormUserData defaults are used.
 * Call calculateSumma after userData changes, because fee and sumWithFee read the cached summa
 * instead of recomputing it.
 */
package ru.tortador.lki.models.trade

import java.math.BigDecimal
import ru.tortador.lki.models.ValueSymbol
import ru.tortador.lki.presentation.modules.buy.InstrumentTypeEnum
import ru.tortador.lki.presentation.modules.buy.primary.PrimaryFormUserData

data class PrimaryOrderData(
    val agreements: ArrayList<TradeOrderAgreement>,
    val iconUrl: String?,
    val instrumentId : String?,
    val name : String?,
    val daysToMaturity : String?,
    val faceValue : ValueSymbol?,
    val couponValue : ValueSymbol?,
    val couponRate : ValueSymbol?,
    val minPrice : ValueSymbol?,
    val maxPrice : ValueSymbol?,
    val minCouponValue : ValueSymbol?,
    val maxCouponValue : ValueSymbol?,
    val instrumentType : String,
    val daysToClose : String?,
    val lotSize : ValueSymbol?,
    val price : ValueSymbol?,
    val accruedInterest : ValueSymbol?,
    val nextCouponDate : String?,
    val requiresTesting : Boolean?,
    val testCategory : Int?,
    val descriptionUrl : String?,
    val rate : BigDecimal?,
    val settleCodes : ArrayList<String>?,
    val hasOfferingCircular : Boolean?,
) {
    /**
     * Declared in the class body, so it is left out of the data class equals, hashCode, copy and
     * toString.
     */
    var userData : PrimaryFormUserData? = null

    fun hasPDF() : Boolean {
        return  hasOfferingCircular ?: false
    }

    private fun myPrice() : BigDecimal {
        return userData?.myPrice ?: PrimaryFormUserData.DEFAULT_MY_PRICE
    }

    fun myCount() : BigDecimal {
        return userData?.myCount?.toBigDecimal() ?: PrimaryFormUserData.DEFAULT_MY_COUNT.toBigDecimal()
    }

    fun sizeOfLots() : ValueSymbol? {
        // Total units is the lot size times the lot count; for example, a lot size of 10 and 3
        // lots gives 30.
        return lotSize?.multiply(myCount())
    }

    fun nkdOfLots() : ValueSymbol? {
        return accruedInterest?.multiply(sizeOfLots())
    }

    fun myPriceVS() : ValueSymbol {
        val value = myPrice().toString()
        // The currency comes from the first price or coupon limit that is present, and is an empty
        // symbol if none are.
        val currency = minPrice?.symbol
            ?: maxPrice?.symbol
            ?: minCouponValue?.symbol
            ?: maxCouponValue?.symbol
            ?: ""
        val rawValue = myPrice()
        return ValueSymbol(value, currency, rawValue)
    }

    /**
     * Cached total; it is set only by calculateSumma and stays null until that call.
     */
    var summa : ValueSymbol? = null
    private fun sum() : ValueSymbol? {
        // The price is applied as a percent of face value: face 1000, 30 units and price 98 give
        // 1000 × 30 × 98 / 100 = 29400.
        return faceValue?.multiply(sizeOfLots())?.multiply(price)?.divide(BigDecimal(100))
    }

    private fun sumBondWithMyPrice() : ValueSymbol? {
        return faceValue?.multiply(sizeOfLots())?.multiply(myPriceVS())?.divide(BigDecimal(100))
    }

    private fun sumEquityWithMyPrice() : ValueSymbol? {
        return myPriceVS().multiply(sizeOfLots())
    }

    // Accrued interest is added only for primary-offering bonds
    private fun plusNkd(sum: ValueSymbol) : ValueSymbol? {
        return when(type()) {
            InstrumentTypeEnum.PoBond -> sum.plus(nkdOfLots())
            else -> sum
        }
    }

    /**
     * The fee is taken from the agreement whose id matches. It is charged on the cached sum, with
     * accrued interest added for PoBond, and on the user's lot count.
     */
    fun fee(agreementId: String) : ValueSymbol? {
        val otsFee = agreements.find { it.id == agreementId }?.fee
        val sum = summa?.let { plusNkd(it) }
        return otsFee?.fee(sum, userData?.myCount ?: PrimaryFormUserData.DEFAULT_MY_COUNT)
    }

    fun sumWithFee(agreementId: String): ValueSymbol? {
        // Accrued interest is added after the fee, so the fee is not charged twice on it.
        return summa?.plus(fee(agreementId))?.let { plusNkd(it) }
    }

    fun type() : InstrumentTypeEnum {
        return InstrumentTypeEnum.from(instrumentType)
    }

    fun getPriceVS() : ValueSymbol? {
        // A PoBond with a nonzero offered price shows that fixed price; otherwise the user's price
        // is shown in the currency of price.
        if (type() == InstrumentTypeEnum.PoBond && !isZeroPrice()) {
            return price
        }
        return ValueSymbol(myPrice().toString(), price?.symbol ?: "", myPrice())
    }

    private fun isValidateLots() : Boolean {
        // At least one lot is required.
        return myCount().compareTo(BigDecimal.ONE) >= 0
    }

    private fun isValidatePrice() : Boolean {
        // A missing limit falls back to zero or Double.MAX_VALUE, so that side places no limit on
        // the price.
        return  myPrice().compareTo(minPrice?.rawValue ?: BigDecimal.ZERO) >= 0 &&
                myPrice().compareTo(maxPrice?.rawValue ?: BigDecimal.valueOf(Double.MAX_VALUE)) <= 0
    }

    fun isValidateCouponValue() : Boolean {
        // The user's price is checked against the coupon value limits, not the price limits.
        return  myPrice().compareTo(minCouponValue?.rawValue ?: BigDecimal.ZERO) >= 0 &&
                myPrice().compareTo(maxCouponValue?.rawValue ?: BigDecimal.valueOf(Double.MAX_VALUE)) <= 0
    }

    /**
     * Checks only the inputs that calculateSumma needs; isValidateBuy adds the price rules for
     * each type.
     */
    fun isValidateFormula() : Boolean {
        return  when(type()) {
            InstrumentTypeEnum.PoBond -> {
                isValidateLots()
            }
            InstrumentTypeEnum.PoEquity -> {
                isValidateLots() && isValidatePrice()
            }
            InstrumentTypeEnum.BbBond -> {
                isValidateLots()
            }
            else -> false
        }
    }

    fun isValidateBuy() : Boolean {
        return  when(type()) {
            InstrumentTypeEnum.PoBond -> {
                // A PoBond with no offered price needs a user price between 0.0001 and 199.9999
                // percent.
                isValidateLots() && isZeroPricePoBond()
            }
            InstrumentTypeEnum.PoEquity -> {
                isValidateLots() && isValidatePrice()
            }
            InstrumentTypeEnum.BbBond -> {
                isValidateLots() && isValidateCouponValue()
            }
            else -> false
        }
    }

    fun getPoBondMinPrice() : ValueSymbol {
        return ValueSymbol("0.0001", "%", BigDecimal.valueOf(0.0001))
    }

    fun getPoBondMaxPrice() : ValueSymbol {
        return ValueSymbol("199.9999", "%", BigDecimal.valueOf(199.9999))
    }

    fun isValidatePoBondPrice() : Boolean {
        return  myPrice().compareTo(getPoBondMinPrice().rawValue) >= 0 &&
                myPrice().compareTo(getPoBondMaxPrice().rawValue) <= 0
    }

    private fun isZeroPricePoBond() : Boolean {
        return if (isZeroPrice()) {
            isValidatePoBondPrice()
        } else {
            true
        }
    }

    fun isZeroPrice() : Boolean {
        // A null or zero price means the user has to supply the price.
        return price == null || price.isRawZero()
    }

    fun minMaxPrice() : String {
        val sb = StringBuilder()
        // Gives an empty string unless both limits are present; the min value is shown without its
        // symbol and the max value with it.
        if (minPrice != null && maxPrice != null) {
            sb.append(minPrice.value)
            sb.append(" - ")
            sb.append(maxPrice.spaceStandardSymbol())
        }
        return sb.toString()
    }

    fun calculateSumma() {
        summa = when(type()) {
            // When the offered price is zero, the user's own price is used in the bond formula.
            InstrumentTypeEnum.PoBond -> if (isZeroPrice()) {
                sumBondWithMyPrice()
            } else {
                sum()
            }
            InstrumentTypeEnum.PoEquity -> {
                sumEquityWithMyPrice()
            }
            InstrumentTypeEnum.BbBond -> {
                sum()
            }
            else -> null
        }
    }
}
