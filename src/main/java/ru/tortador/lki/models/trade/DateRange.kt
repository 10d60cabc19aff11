/*
 * Describes an optional start/end date pair; the transient fields keep only its selection state
 * and label.
 */
package ru.tortador.lki.models.trade

data class DateRange(
    val startDate: String? = null,
    val endDate: String? = null,
    @Transient
    var isSelect: Boolean = true,
    @Transient
    var text: String = ""
) {
    /**
     * Counts as filled when either date is set.
     */
    fun isFilledRange(): Boolean = startDate != null || endDate != null
}
