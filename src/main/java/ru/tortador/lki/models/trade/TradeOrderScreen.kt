/*
 * Holds the order-screen data for one instrument and turns a lot count and a price into a money
 * total, with one formula per instrument kind. Lot size and face value go through fallback
 * getters, so a missing value counts as one.
 */
package ru.tortador.lki.models.trade

import java.math.BigDecimal
import java.math.BigInteger
import java.math.MathContext

import ru.tortador.lki.models.ValueSymbol
import ru.tortador.lki.presentation.modules.buy.InstrumentTypeEnum

data class TradeOrderScreen(
    val instrumentId: String?,
    val instrumentType: String?,
    val name: String?,
    val subTitle: String?,

    val requiresTesting: Boolean?,
    val requiresQualification: Boolean?,


    var bestBuyPrice: ValueSymbol?,
    var bestSellPrice: ValueSymbol?,
    val agreements: ArrayList<TradeOrderAgreement>?,
    val lotSize: ValueSymbol?,
    val faceValue: ValueSymbol?,
    val faceValueInTradeCurrency: BigDecimal = BigDecimal.ZERO,
    val minAllowedPrice: BigDecimal?,
    val maxAllowedPrice: BigDecimal?,
    val priceStep: ValueSymbol?,
    var priceStepValue: BigDecimal?,
    var activeOrdersCount: Int?,
    val accruedInterest: ValueSymbol?,
    val nextCouponDate: String?,
    var sellerDeposit: BigDecimal?,
    var buyerDeposit: BigDecimal?,
    val iconUrl: String?
) {
    fun type(): InstrumentTypeEnum = InstrumentTypeEnum.from(instrumentType)

    /* Lot size as an integer; falls back to one when missing or unreadable */
    val safeLotSize: BigInteger
        get() = try {
            lotSize?.rawValue?.toBigInteger() ?: BigInteger.ONE
        } catch (e: Exception) {
            BigInteger.ONE
        }

    /**
     * The price is a percent of face value. For example, price 98.5, lot 1, count 2 and face 1000
     * give 98.5*2*1000/100 = 1970. Dividing by 100 always terminates, so no MathContext is needed.
     */
    fun getBondTotal(count: BigInteger, price: BigDecimal): BigDecimal {
        return price
            .multiply(BigDecimal(safeLotSize.multiply(count)))
            .multiply(faceValueInTradeCurrency)
            .divide(BigDecimal(100))
    }

    fun getFxTotal(count: BigInteger, price: BigDecimal): BigDecimal {
        // The price is split by face value with DECIMAL128, so a non-terminating quotient is
        // rounded instead of throwing.
        return BigDecimal(safeLotSize.multiply(count))
            .multiply(price.divide(safeFaceValue, MathContext.DECIMAL128))
    }

    /**
     * A missing step or step value counts as one. For example, price 100, count 2, step 0.5 and
     * step value 10 give 200/0.5*10 = 4000.
     */
    fun getFuturesTotal(count: BigInteger, price: BigDecimal): BigDecimal {
        return price
            .multiply(BigDecimal(count))
            .divide((priceStep?.rawValue ?: BigDecimal.ONE), MathContext.DECIMAL128)
            .multiply(priceStepValue ?: BigDecimal.ONE)
    }

    fun getEquityTotal(count: BigInteger, price: BigDecimal): BigDecimal {
        return BigDecimal(safeLotSize.multiply(count)).multiply(price)
    }

    /**
     *======================Расчет======================*
     */
    fun calculateBondPrice(inputPrice: BigDecimal): BigDecimal {
        // A missing face value yields zero. For example, face 1000 and input 101 give 1010.
        return (faceValue?.rawValue ?: BigDecimal.ZERO)
            .multiply(inputPrice)
            .divide(BigDecimal(100))
    }

    /**
     * Integer division truncates, so 25 units with a lot of 10 give 2 lots.
     */
    fun getSellLimit(agreementMaxCount: BigInteger): BigInteger =
        agreementMaxCount.divide(safeLotSize)

    /**
     * A missing accrued interest yields zero.
     */
    fun calculateNKD(count: BigInteger): BigDecimal =
        (accruedInterest?.rawValue ?: BigDecimal.ZERO).multiply(BigDecimal(count))

    /* Face value safe to divide by: a missing or zero value becomes one */
    private val safeFaceValue: BigDecimal
        get() = faceValue?.rawValue.let { if (it?.compareTo(BigDecimal.ZERO) == 0) BigDecimal.ONE else it } ?: BigDecimal.ONE
}
