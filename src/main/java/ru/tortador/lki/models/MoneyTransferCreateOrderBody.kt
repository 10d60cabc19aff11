/*
 * Carries the source and target account ids, an optional amount, a direction string that can be
 * reassigned after construction, and an entire-balance flag that defaults to false.
 */
package ru.tortador.lki.models

import java.math.BigDecimal

class MoneyTransferCreateOrderBody(
    val fromAccountNumberId: String?,
    val toAccountNumberId: String?,
    val amount: BigDecimal? = null,
    var direction: String = "",
    val isEntireBalance: Boolean = false
)
