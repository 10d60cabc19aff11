package ru.tortador.lki.models.trade

import java.math.BigDecimal
import java.math.BigInteger

/**
 * Запрос на совершение торгового ордера
 *
 * @param requestStamp Емиссия конкретного запроса
 * @param instrumentId Уникальный идентификатор инструмента
 * @param agreementId Идентификатор соглашения, с рамках которого проводится сделка
 * @param marketSide Сторона сделки
 * @param orderType Тип ордера
 * @param quantity Количество ценных бумаг, требуемых к покупке или продаже
 * @param amount Денежная сумма, на которую следует купить ценные бумаги
 * @param limitPrice Цена заявки, указываемая при выставлении лимитного или стоп-лимитного ордера
 * @param marketPrice Цена заявки, указываемая при выставлении рыночного или стоп рыночного ордера
 * @param settleCode Код расчетов
 */
class TradeOrderSubmitBody(
    val requestStamp: String,
    val instrumentId: String,
    val agreementId: String,
    val marketSide: String,
    val orderType: String,
    val quantity: BigInteger,
    val amount: BigDecimal? = null,
    val limitPrice: BigDecimal? = null,
    val marketPrice: BigDecimal? = null,
    val settleCode: String? = null
)
