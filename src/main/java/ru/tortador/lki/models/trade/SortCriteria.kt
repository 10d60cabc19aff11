/*
 * Models a sort criterion with optional fields and turns it into a SafeQuoteCriterion only when
 * all required values are present.
 */
package ru.tortador.lki.models.trade

import ru.tortador.lki.models.quotes.SafeQuoteCriterion

data class SortCriteria(
    val criterion: String?,
    val displayName: String?,
    val availableSortDirections: ArrayList<SortDirection>?
) {

    fun toSafeOrNull(): SafeQuoteCriterion? {
        // The first entry whose direction is exactly "Asc", or "Desc", is taken; other entries are
        // ignored.
        val sortDirAsc = availableSortDirections?.find { it.direction == "Asc" }
        val sortDirDesc = availableSortDirections?.find { it.direction == "Desc" }
        return if (
            criterion != null &&
            displayName != null &&
            sortDirAsc != null &&
            sortDirDesc != null &&
            sortDirDesc.displayName != null &&
            sortDirAsc.displayName != null
        ) {
            SafeQuoteCriterion(
                criterion,
                displayName,
                sortDirAsc.displayName,
                sortDirDesc.displayName
            )
        } else {
            // A null list or any missing name or direction yields null.
            null
        }
    }

}
