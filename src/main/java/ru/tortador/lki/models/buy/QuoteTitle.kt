/*
 * Mutable holder pairing an optional quote with an optional size.
 */
package ru.tortador.lki.models.buy

class QuoteTitle(
    var quote: Quote? = null,
    var size: Int? = null
)
