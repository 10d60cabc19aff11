/*
 * Pairs an optional label with the optional upper bound that MoneyTransferAccount.moreThanLimit
 * compares amounts against.
 */
package ru.tortador.lki.models

import java.math.BigDecimal

class MoneyTransferLimit(
    val label: String?,
    val upLimit: BigDecimal?,
)
