/*
 * Extends BrokerResponse with a non-null OrdersData that wraps the list of Order items.
 */
package ru.tortador.lki.models

class MoneyTransferOrdersHistoryResponse(
    val data: OrdersData,
) : BrokerResponse()
