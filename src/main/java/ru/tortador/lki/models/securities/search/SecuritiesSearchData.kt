package ru.tortador.lki.models.securities.search

import java.util.ArrayList

/**
 * Список позиций
 *
 * @property instruments Список позиций
 */
data class SecuritiesSearchData(
    var instruments: ArrayList<SecuritiesInstrument> = arrayListOf()
)
