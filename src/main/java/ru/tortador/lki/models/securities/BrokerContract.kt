/*
 * Describes one broker contract with its depository account numbers and sections, and derives
 * default choices from those lists.
 */
package ru.tortador.lki.models.securities

class BrokerContract(
    val name: String = "",
    val depoAccountNumbers: ArrayList<String> = arrayListOf(),
    val sections: ArrayList<String> = arrayListOf()
) {
    /**
     * Recomputed on each read: the first account number starting with "T", or an empty string when
     * none does.
     */
    val defaultDepoAccountNumber: String
        get() = depoAccountNumbers.find { it.startsWith("T") } ?: ""

    val defaultSection: String
        get() = sections.find { it == "Торговый" } ?: ""
}
