/*
 * Contract for a component that exposes a name and accepts a selected, possibly null, broker
 * contract.
 */
package ru.tortador.lki.models.securities

interface SecuritiesInterface {
    fun name(): String
    fun updateContract(contract: BrokerContract?)
}
