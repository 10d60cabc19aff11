/*
 * Holds the editable state of a securities crediting form: string fields defaulting to empty, one
 * flag, and a list of attached documents. updateContract copies the contract name and default depo
 * account and section. updateAsset copies the issuer, type, ISIN and quantity of a chosen
 * instrument. Because updateContract blanks the issuer name, call updateAsset after it.
 */
package ru.tortador.lki.models.securities.credit

import ru.tortador.lki.models.securities.BrokerContract
import ru.tortador.lki.models.securities.Document
import ru.tortador.lki.models.securities.SecuritiesInterface
import ru.tortador.lki.models.securities.search.SecuritiesInstrument

class CreditSecuritiesBody(
    var agreementName: String = "",
    var assetIssuerName: String = "",
    var assetType: String = "",
    var assetIsin: String = "",
    var assetQuantity: String = "",
    var paymentCurrency: String = "",
    var paymentAmount: String = "",

    var deponentNumber: String = "",
    var deponentSection: String = "",
    var deponentStorage: String = "",

    var isTransferToYourself: Boolean = false,

    var providerFullName: String = "", // ФИО полностью
    var providerPassportData: String = "", // паспорт (серия, номер, дата, кем выдан, к/п)
    var providerDepoAccountNumber: String = "", // Номер счёта поставщика
    var providerDepoAccountSection: String = "", // Раздел счёта поставщика
    var providerAccountType: String = "Владельца",

    var depositoryName: String = "",
    var depositoryStorage: String = "",
    var depositoryNdAccountNumber: String = "",
    var depositoryDepoAccountSection: String = "",
    var depositoryNdIdentifier: String = "",
    var depositoryTransactionDate: String = "",
    var depositorySettlementDate: String = "",

    var agreementRshb: String = "", // РШБ / Не РШБ
    var agreementNumber: String = "", // номер договора
    var agreementDate: String = "", // дата договора

    var otherDocuments: List<Document> = arrayListOf(),

    var additionalInformation: String = ""
) : SecuritiesInterface {
    /**
     * Stays empty until a contract is applied or agreementName is set directly.
     */
    override fun name() = agreementName

    override fun updateContract(contract: BrokerContract?) {
        // A null contract leaves every field unchanged.
        contract?.apply {
            this@CreditSecuritiesBody.agreementName = this.name
            this@CreditSecuritiesBody.deponentNumber = this.defaultDepoAccountNumber
            this@CreditSecuritiesBody.deponentSection = this.defaultSection

            // Only the issuer name is cleared; assetType, assetIsin and assetQuantity keep their
            // earlier values.
            this@CreditSecuritiesBody.assetIssuerName = ""
        }
    }

    fun updateAsset(asset: SecuritiesInstrument) {
        this.assetIssuerName = asset.name
        this.assetType = asset.assetType
        this.assetIsin = asset.isin
        // A missing quantity becomes an empty string, matching the other fields' default.
        this.assetQuantity = asset.quantity?.value ?: ""
    }
}
