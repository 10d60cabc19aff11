/*
 * Extends BrokerResponse with a nullable MoneyTransferData that holds the bank and broker account
 * lists.
 */
package ru.tortador.lki.models

class MoneyTransferGetAccountsResponse(
    val data: MoneyTransferData?,
) : BrokerResponse()
