/*
 * Wraps the nullable orderId carried by MoneyTransferCreateOrderResponse.
 */
package ru.tortador.lki.models

class MoneyTransferCreateOrderData(
    val orderId: String?,
)
