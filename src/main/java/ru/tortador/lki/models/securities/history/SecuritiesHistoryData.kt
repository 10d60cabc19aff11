/*
 * Holds the list of securities history items, empty when none is given.
 */
package ru.tortador.lki.models.securities.history

class SecuritiesHistoryData(
    val items: ArrayList<SecuritiesHistoryItem> = arrayListOf()
)
