/*
 * Possible outcomes when an entered quantity is checked against a limit, including an empty entry.
 */
package ru.tortador.lki.presentation.modules.more.action.offer

enum class QuantityValidationResult {
    EMPTY,
    LESS_THAN_LIMIT,
    EQUAL_LIMIT,
    GREATER_THAN_LIMIT
}
