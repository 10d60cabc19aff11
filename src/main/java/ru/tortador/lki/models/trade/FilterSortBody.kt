/*
 * Bundles the filter, an optional sort and search text into one body.
 */
package ru.tortador.lki.models.trade

data class FilterSortBody(
    var filter: Filter = Filter(),
    var sort: Sort? = null,
    val searchText: String? = null
) {
    /**
     * Replaces the whole filter with defaults and leaves sort and searchText untouched.
     */
    fun clearFilter() {
        filter = Filter()
    }
}
