/*
 * One named contract with its instruments, depo account numbers and sections as separate lists.
 */
package ru.tortador.lki.models.securities.transfer

class BrokerContract(
    val name: String = "",
    val instruments: ArrayList<Instrument> = ArrayList(),
    val depoAccountNumbers: ArrayList<String> = ArrayList(),
    val sections: ArrayList<String> = ArrayList()
)
