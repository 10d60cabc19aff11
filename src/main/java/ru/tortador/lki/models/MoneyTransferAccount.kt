/*
 * Models one transfer account with its agreement type, limit, allowed directions and target
 * account ids, and answers which directions and destinations apply to it.
 */
package ru.tortador.lki.models

import java.math.BigDecimal

import ru.tortador.lki.presentation.modules.transfers.money.main.MoneyTransferDirection

class MoneyTransferAccount(
    val title: String,
    val amount: ValueSymbol?,
    val accountNumberId: String?,
    val currency: String?,
    private val agreementType: String?,
    val moneyTransferLimit: MoneyTransferLimit?,
    private val toBankIds: ArrayList<String>?,
    private val toBrokerIds: ArrayList<String>?,
    private val allowDirections: ArrayList<String>?
) {

    fun isIis(): Boolean {
        return agreementType == "Iis"
    }

    fun isIisOrIis3(): Boolean {
        return agreementType == "Iis" || agreementType == "Iis3"
    }

    /**
     * Returns false when there is no limit or no upper bound; the comparison is strict, so an
     * amount equal to upLimit is not over it.
     */
    fun moreThanLimit(decimal: BigDecimal): Boolean {
        val upLimit = moneyTransferLimit?.upLimit
        if (upLimit == null) return false
        return decimal > upLimit
    }

    fun getAllowDirections(): List<MoneyTransferDirection> {
        return allowDirections?.map { MoneyTransferDirection.from(it) } ?: listOf()
    }

    /**
     * BROKER_TO_BANK yields the bank ids, and every other direction yields the broker ids.
     */
    fun getToIds(flowId: MoneyTransferDirection): ArrayList<String>? {
        return when (flowId) {
            MoneyTransferDirection.BROKER_TO_BANK -> toBankIds
            else -> toBrokerIds
        }
    }
}
