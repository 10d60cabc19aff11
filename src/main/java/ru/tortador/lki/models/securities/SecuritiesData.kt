/*
 * Reference data for a securities form: broker contracts, storages, account and asset types, help
 * texts and depository agreement details. Defaults allow construction with no arguments, and three
 * fields stay nullable.
 */
package ru.tortador.lki.models.securities

class SecuritiesData(
    val brokerContracts: ArrayList<BrokerContract> = arrayListOf(),
    val storages: ArrayList<String> = arrayListOf(),
    val accountTypes: ArrayList<String> = arrayListOf(),
    val assetTypes: ArrayList<String> = arrayListOf(),
    val basisForTransfer: String = "",
    val contractNameHelpText: String = "",
    val additionalInformationHelpText: String = "",
    val integrationFailText: String? = null,
    val otherDocumentsAgreementNames: ArrayList<String> = arrayListOf(),
    val depoAgreementNumber: String? = null,
    val depoAgreementOpenAt: String? = null
)
