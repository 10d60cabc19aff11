/*
 * Holds the bank and broker account lists. It answers two questions: which accounts can send in a
 * direction, and which accounts a given source can send to, with target ids resolved against both
 * lists.
 */
package ru.tortador.lki.models

import ru.tortador.lki.presentation.modules.transfers.money.main.MoneyTransferDirection

class MoneyTransferData(
    private val bankAccounts: ArrayList<MoneyTransferAccount>?,
    private val brokerAccounts: ArrayList<MoneyTransferAccount>?
) {

    private fun allAccounts(): Collection<MoneyTransferAccount> {
        // union returns a set that keeps first-seen order and drops an instance listed in both
        // lists.
        return bankAccounts.orEmpty().union(brokerAccounts ?: listOf())
    }

    private fun getAccount(id: String): MoneyTransferAccount {
        // Throws NoSuchElementException when no account has this id.
        return allAccounts().first { item -> item.accountNumberId == id }
    }

    fun getToAccounts(
        from: MoneyTransferAccount?,
        flowId: MoneyTransferDirection
    ): List<MoneyTransferAccount> {
        // Returns an empty list when from is null or has no target ids for the direction; any id
        // that matches no account makes getAccount throw.
        return from?.getToIds(flowId)?.map { getAccount(it) } ?: listOf()
    }

    fun getFromAccounts(direction: MoneyTransferDirection): List<MoneyTransferAccount> {
        return allAccounts().filter { a -> a.getAllowDirections().contains(direction) }
    }
}
