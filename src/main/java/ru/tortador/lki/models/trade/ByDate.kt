/*
 * Holds the date filter as an optional preset period and an optional explicit range.
 */
package ru.tortador.lki.models.trade

data class ByDate(
    var period: DatePeriod? = null,
    var range: DateRange? = null
) {
    fun reset() {
        range = null
        period = null
    }
}
