/*
 * Answers lookups by contract name over the contracts in the response data. Each lookup takes the
 * first contract whose name matches, so with duplicate names the later ones are never reached. An
 * unknown name gives an empty list, or null from instrument, instead of an error.
 */
package ru.tortador.lki.models.securities.transfer

import ru.tortador.lki.models.BrokerResponse

class SecuritiesTransferDataResponse(
    val data: SecuritiesTransferData = SecuritiesTransferData()
) : BrokerResponse() {
    fun contractNames() = data.brokerContracts.map { it.name }

    /**
     * Null when no contract has this name; the public lookups turn that into an empty list.
     */
    private fun instruments(contractName: String) =
        data.brokerContracts.firstOrNull { it.name == contractName }?.instruments

    fun instrumentNames(contractName: String) =
        instruments(contractName)?.map {
            it.name
        } ?: ArrayList()

    fun instrument(contractName: String, assetName: String): Instrument? {
        val instruments = instruments(contractName)
        return instruments?.firstOrNull { it.name == assetName }
    }

    fun assetTypeNames(contractName: String) =
        instruments(contractName)?.map {
            // One entry per instrument, in the same order as instrumentNames, so repeated asset
            // types appear repeatedly.
            it.assetType
        } ?: ArrayList()

    fun deponentNumbers(contractName: String) =
        data.brokerContracts.firstOrNull { it.name == contractName }?.depoAccountNumbers
            ?: ArrayList()

    fun deponentSections(contractName: String) =
        data.brokerContracts.firstOrNull { it.name == contractName }?.sections
            ?: ArrayList()
}
