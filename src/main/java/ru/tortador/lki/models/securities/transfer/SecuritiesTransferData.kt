/*
 * Option lists and help texts for a securities transfer form. Every field has an empty default,
 * and only integrationFailText may be null.
 */
package ru.tortador.lki.models.securities.transfer

class SecuritiesTransferData(
    val brokerContracts: ArrayList<BrokerContract> = ArrayList(),
    val storages: ArrayList<String> = ArrayList(),
    val accountTypes: ArrayList<String> = ArrayList(),
    val assetTypes: ArrayList<String> = ArrayList(),
    val basisForTransfer: String = "",
    val contractNameHelpText: String = "",
    val additionalInformationHelpText: String = "",
    val integrationFailText: String? = null,
    val agreementRshbPrefix: String = "",
    val otherDocumentsAgreementNames: ArrayList<String> = ArrayList()
) {
    /**
     * The single basis is wrapped in a list so it can feed list-based choices; with no basis text
     * the list is empty.
     */
    val basicList: List<String>
        get() = if (basisForTransfer.isEmpty()) emptyList() else listOf(basisForTransfer)
}
