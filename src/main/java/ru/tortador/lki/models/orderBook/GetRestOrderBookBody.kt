/*
 * Request body carrying only a nullable instrument id for an order book.
 */
package ru.tortador.lki.models.orderBook

class GetRestOrderBookBody(
    val instrumentId: String?
)
