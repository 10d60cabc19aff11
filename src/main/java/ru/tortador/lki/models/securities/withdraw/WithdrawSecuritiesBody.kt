/*
 * Holds the editable fields of a securities withdrawal request: the asset, the deponent account,
 * the recipient, the depository, the agreement and extra documents. Every field starts empty or
 * false except the recipient account type. updateContract fills the contract and default depo
 * account fields, and updateAsset then fills the asset fields from a chosen instrument.
 */
package ru.tortador.lki.models.securities.withdraw

import ru.tortador.lki.models.securities.BrokerContract
import ru.tortador.lki.models.securities.Document
import ru.tortador.lki.models.securities.SecuritiesInterface
import ru.tortador.lki.models.securities.search.SecuritiesInstrument

class WithdrawSecuritiesBody(
    // Информация о ценных бумагах
    var agreementName: String = "",
    var assetName: String = "",
    var assetType: String = "",
    var assetIsin: String = "",
    var assetQuantity: String = "",
    var paymentCurrency: String = "",
    var paymentAmount: String = "",

    // Информация о счете/разделе
    var deponentNumber: String = "",
    var deponentSection: String = "",
    var deponentStorage: String = "",

    // Информация о получателе
    var isTransferToYourself: Boolean = false,
    var recipientFullName: String = "",
    var recipientPassportData: String = "",
    var recipientDepoAccountNumber: String = "",
    var recipientDepoAccountSection: String = "",
    var recipientAccountType: String = "Владельца",

    // Информация о счете/разделе в ДЕПОЗИТАРИИ
    var depositoryName: String = "",
    var depositoryStorage: String = "",
    var depositoryNdAccountNumber: String = "",
    var depositoryDepoAccountSection: String = "",
    var depositoryNdIdentifier: String = "",
    var depositoryTransactionDate: String = "",
    var depositorySettlementDate: String = "",

    // Информация о договоре
    var agreementRshb: String = "",
    var agreementNumber: String = "",
    var agreementDate: String = "",

    // Дополнительные документы
    var otherDocuments: MutableList<Document> = mutableListOf(),
    var additionalInformation: String = "",
) : SecuritiesInterface {

    override fun name(): String = agreementName

    /**
     * A null contract changes nothing. Calling this after updateAsset clears only assetName, so
     * the type, ISIN and quantity of the earlier asset stay.
     */
    override fun updateContract(contract: BrokerContract?) {
        contract?.let {
            agreementName = it.name
            deponentNumber = it.defaultDepoAccountNumber
            deponentSection = it.defaultSection
            assetName = ""
        }
    }

    /**
     * Replaces the deponent number and section set by updateContract with the asset's own values.
     * A null account, section or quantity becomes an empty string.
     */
    fun updateAsset(asset: SecuritiesInstrument) {
        assetName = asset.name
        assetType = asset.assetType
        assetIsin = asset.isin
        assetQuantity = asset.quantity?.value ?: ""
        deponentNumber = asset.depoAccountNumber ?: ""
        deponentSection = asset.section ?: ""
    }
}
