/*
 * Holds the full details of a single securities transfer: asset, payment, deponent, counterparty
 * and basis-agreement fields, plus attached documents. Every field has a default (-1, an empty
 * string, an empty list, or a ValueSymbol of two empty strings), so an instance can still be built
 * when values are missing. These defaults stand for absent data, not real values.
 */
package ru.tortador.lki.models.securities.history

import ru.tortador.lki.models.ValueSymbol
import ru.tortador.lki.models.securities.Document
import ru.tortador.lki.presentation.modules.transfers.securities.history.SecuritiesHistoryStatus

class SecuritiesHistoryOneData(
    val id: Int = -1,
    val number: Int = -1,
    val dateTime: String = "",
    val agreementName: String = "",
    val direction: String = "",
    val assetName: String = "",
    val assetIssuerName: String? = "",
    val assetType: String = "",
    val assetIsin: String = "",
    val assetQuantity: ValueSymbol = ValueSymbol("", ""),
    val paymentCurrency: String = "",
    val paymentAmount: ValueSymbol = ValueSymbol("", ""),
    val deponentNumber: String = "",
    val deponentSection: String = "",
    val deponentStorage: String = "",
    val contragentIsTransferToYourself: String = "",
    val contragentFullName: String = "",
    val contragentPassportData: String = "",
    val contragentDepoAccountNumber: String = "",
    val contragentDepoAccountSection: String = "",
    val contragentAccountType: String = "",
    val contragentDepositoryName: String = "",
    val contragentDepositoryStorage: String = "",
    val contragentDepositoryNdAccountNumber: String = "",
    val contragentDepositoryDepoAccountSection: String = "",
    val contragentDepositoryNdIdentifier: String = "",
    val contragentDepositoryTransactionDate: String = "",
    val contragentDepositorySettlementDate: String = "",
    val basisAgreementRshb: String = "",
    val basisAgreementNumber: String = "",
    val basisAgreementDate: String = "",
    val otherDocuments: List<Document> = listOf(),
    val additionalInformation: String = "",
    val status: String = "",
    val statusText: String = ""
) {
    // Counts the payment as empty only when both the amount and the currency are empty, so a
    // currency with no amount still counts as a payment.
    fun isPaymentEmpty(): Boolean {
        return paymentAmount.isEmpty() && paymentCurrency.isEmpty()
    }

    // Parses the raw status string the same way the list item does.
    fun status(): SecuritiesHistoryStatus {
        return SecuritiesHistoryStatus.from(status)
    }
}
