/*
 * Lists the preset date periods, each tied to a display title used for reverse lookup.
 */
package ru.tortador.lki.models.trade

enum class DatePeriod(val title: String){
    Month("Месяц"),
    Year("Год");
    companion object {
        /**
         * Matches titles exactly and returns null when none fits.
         */
        fun find(title: String): DatePeriod? {
            return DatePeriod.entries.find { it.title == title }
        }
    }
}
