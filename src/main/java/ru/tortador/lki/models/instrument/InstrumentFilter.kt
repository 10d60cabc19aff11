/*
 * Pairs a nullable filter key with a nullable name.
 */
package ru.tortador.lki.models.instrument

data class InstrumentFilter(
    val key: String?,
    val name: String?
)
