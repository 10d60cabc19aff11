/*
 * Pairs a currency code with its symbol, and both may be null.
 */
package ru.tortador.lki.models

class CurrencyList(
    val code: String?,
    val symbol: String?
)
