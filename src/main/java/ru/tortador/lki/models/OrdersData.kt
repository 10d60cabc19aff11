/*
 * Wraps the non-null list of Order items carried by MoneyTransferOrdersHistoryResponse.
 */
package ru.tortador.lki.models

class OrdersData(
    val items: ArrayList<Order>
)
