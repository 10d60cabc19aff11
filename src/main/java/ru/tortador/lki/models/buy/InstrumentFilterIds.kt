/*
 * Pairs one instrument id with a list of filter ids.
 */
package ru.tortador.lki.models.buy

class InstrumentFilterIds(
    val instrumentId: String,
    val filterIds: List<String>
)
