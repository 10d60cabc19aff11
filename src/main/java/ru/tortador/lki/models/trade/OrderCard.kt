/*
 * Holds one order as received, with every field nullable, and derives typed views from it: enums
 * parsed from the raw type, side, status and instrument-type strings, a lot count as BigInteger
 * and a price that is null unless it has a raw value.
 */
package ru.tortador.lki.models.trade

import java.math.BigInteger
import ru.tortador.lki.models.ValueSymbol
import ru.tortador.lki.presentation.modules.buy.InstrumentTypeEnum
import ru.tortador.lki.presentation.modules.buy.MarketSideEnum
import ru.tortador.lki.presentation.modules.buy.OrderTypeEnum
import ru.tortador.lki.presentation.modules.buy.StatusEnum

data class OrderCard(
    val registrationDateTime: String?,
    val agreementId: String?,
    val agreementNumber: String?,
    val instrumentName: String?,
    val status: String?,
    val statusName: String?,
    val iconUrl: String?,
    val quantity: ValueSymbol?,
    val quantityPieces: ValueSymbol?,
    val tradesQuantity: ValueSymbol?,
    val price: ValueSymbol?,
    val tradesTotal: ValueSymbol?,
    val orderTotal: ValueSymbol?,
    val orderTitle: String?,
    val orderType: String?,
    val marketSide: String?,
    val orderNumber: String?,
    val id: String?,
    var instrumentId: String?,
    val instrumentType: String?,
    val instrumentCode: String?,
    val lotSize: ValueSymbol?,
    val executionDate: String?,
    val errorMessage: String?,
    val trades: ArrayList<Trade>?,
    val balance: Long?
) {
    fun type() = InstrumentTypeEnum.from(instrumentType)
    fun orderType() = OrderTypeEnum.from(orderType)
    fun marketSide() = MarketSideEnum.from(marketSide)

    val statusEnum: StatusEnum
        get() = StatusEnum.from(status)

    /**
     * Zero, not null, when quantity or its rawValue is missing, so callers can do arithmetic
     * without null checks.
     */
    val quantityLots: BigInteger
        get() = quantity?.rawValue?.toBigInteger() ?: BigInteger.ZERO

    /**
     * Null when the price is absent or has no rawValue, so callers need only one null check.
     */
    val priceOrNull: ValueSymbol?
        get() = price?.takeIf { it.rawValue != null }

}
