/*
 * Describes one order with nullable fields; direction, status and dateTime are kept as plain
 * strings.
 */
package ru.tortador.lki.models

class Order(
    val id: String?,
    val direction: String?,
    val amount: ValueSymbol?,
    val from: String?,
    val to: String?,
    val status: String?,
    val dateTime: String?
)
