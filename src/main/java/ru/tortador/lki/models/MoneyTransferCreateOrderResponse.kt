/*
 * Extends BrokerResponse with a nullable MoneyTransferCreateOrderData that holds the order id.
 */
package ru.tortador.lki.models

class MoneyTransferCreateOrderResponse(
    val data: MoneyTransferCreateOrderData?,
) : BrokerResponse()
