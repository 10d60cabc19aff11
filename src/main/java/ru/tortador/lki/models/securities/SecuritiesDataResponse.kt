/*
 * Wraps SecuritiesData in a BrokerResponse and offers lookups of broker contracts by exact name.
 */
package ru.tortador.lki.models.securities

import ru.tortador.lki.models.BrokerResponse

class SecuritiesDataResponse(
    val data: SecuritiesData = SecuritiesData()
) : BrokerResponse() {

    fun contractNames() = data.brokerContracts.map { it.name }

    fun contract(contractName: String): BrokerContract? {
        return data.brokerContracts.find { it.name == contractName }
    }

    /**
     * Returns the matching contract's own list rather than a copy, or a new empty list when no
     * name matches; with duplicate names the first contract wins.
     */
    fun deponentNumbers(contractName: String): ArrayList<String> {
        return data.brokerContracts
            .find { it.name == contractName }?.depoAccountNumbers ?: arrayListOf()
    }

    fun deponentSections(contractName: String): ArrayList<String> {
        return data.brokerContracts
            .find { it.name == contractName }?.sections ?: arrayListOf()
    }

}
