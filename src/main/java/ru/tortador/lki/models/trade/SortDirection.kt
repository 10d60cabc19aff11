/*
 * Pairs a sort direction code with its optional display name.
 */
package ru.tortador.lki.models.trade

data class SortDirection(
    val direction: String?,
    val displayName: String?
)
