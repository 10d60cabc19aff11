package ru.tortador.lki.presentation.modules.instrument

import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

/**
 * Chart periods: the request covers [days] back from now, in candles of [interval] minutes.
 * Dates go out in the server's UTC form, e.g. 2024-05-01T10:00:00Z.
 */
enum class GraphPeriod(private val days: Long, val interval: String) {
    DAY(1, "5"),
    MONTH(30, "60"),
    HALF_YEAR(182, "1440"),
    YEAR(365, "1440"),
    ALL(3650, "10080");

    val startDate: String get() = FORMAT.format(Instant.now().minus(days, ChronoUnit.DAYS))

    val endDate: String get() = FORMAT.format(Instant.now())

    private companion object {
        val FORMAT: DateTimeFormatter =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'").withZone(ZoneOffset.UTC)
    }
}
