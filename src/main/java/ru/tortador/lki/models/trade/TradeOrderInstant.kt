package ru.tortador.lki.models.trade

import java.math.BigDecimal
import ru.tortador.lki.models.ValueSymbol

/**
 * Мгновенное состояние торгового ордера
 *
 * @property bestBuyPrice Лучшая заявка на покупку
 * @property bestSellPrice Лучшая заявка на продажу
 * @property agreements Список соглашений
 * @property activeOrdersCount Количество активных ордеров
 * @property priceStepValue Шаг цены
 * @property sellerDeposit Гарантийное обеспечение продавца
 * @property buyerDeposit Гарантийное обеспечение покупателя
 */
data class TradeOrderInstant(
    val bestBuyPrice: ValueSymbol?,
    val bestSellPrice: ValueSymbol?,
    val agreements: ArrayList<TradeOrderAgreement>?,
    val activeOrdersCount: Int?,
    val priceStepValue: BigDecimal?,
    val sellerDeposit: BigDecimal?,
    val buyerDeposit: BigDecimal?
)
