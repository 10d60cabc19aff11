/*
 * Exposes a name and takes a contract name through updateContract.
 */
package ru.tortador.lki.models.securities.transfer

interface TransferSecuritiesInterface {
    fun name(): String
    fun updateContract(name: String)
}
