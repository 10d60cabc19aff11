package ru.tortador.lki.models.trade

import java.math.BigDecimal
import java.math.BigInteger
import ru.tortador.lki.models.ValueSymbol

class TradeOrderFee(
    var percent: ValueSymbol?,
    var minFee: ValueSymbol?,
    var maxFee: ValueSymbol?,
    var fixedFee: ValueSymbol?
) {

    /**
     * Рассчитывает цену транзакции для сделки с указанием суммы заказа и количества бумаг.
     */
    fun fee(sum: ValueSymbol?, count: BigInteger): ValueSymbol? {
        // A null sum counts as zero.
        val sum = sum ?: ValueSymbol(rawValue = BigDecimal.ZERO)
        val precount = fixedFee?.multiply(count.toBigDecimal())
        // A per-security fixed fee wins over the percentage, e.g. fixed 10 with count 3 gives 30.
        var current: ValueSymbol? = precount ?: percent?.multiply(sum)
        // Min and max bounds apply only to a percentage fee, never to a fixed one.
        if (current != null && fixedFee == null) {
            minFee?.rawValue?.let { current = ValueSymbol(current!!, it).max(current!!) }
            maxFee?.rawValue?.let { current = ValueSymbol(current!!, it).min(current!!) }
        }
        // Null when neither fixedFee nor percent is set.
        return current
    }

    /**
     * Рассчитывает цену транзакции для сделки с указанием суммы заказа и количества бумаг.
     */
    fun fee(sum: BigDecimal, count: BigInteger): ValueSymbol? {
        return fee(ValueSymbol(rawValue = sum), count)
    }

    /**
     * Falls back from fixedFee to minFee to maxFee; percent's symbol is never used.
     */
    val symbol get(): String = (fixedFee ?: minFee ?: maxFee)?.symbol.orEmpty()

}
