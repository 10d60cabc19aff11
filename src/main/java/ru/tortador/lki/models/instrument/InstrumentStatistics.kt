/*
 * Holds one statistic as a key, a name and a ValueSymbol value, all nullable.
 */
package ru.tortador.lki.models.instrument

import ru.tortador.lki.models.ValueSymbol

data class InstrumentStatistics(
    val key: String?,
    val name: String?,
    val data: ValueSymbol?
)
