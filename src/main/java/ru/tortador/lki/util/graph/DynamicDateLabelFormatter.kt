/*
 * Formats X-axis values, which are row indices, as date labels read from each row's first column
 * as epoch milliseconds. On every call it measures the time span between the first and last
 * visible rows to pick a starting granularity of hours, days, months or years. It then moves to
 * finer formats until the sampled visible labels stop repeating. All formats use the Russian
 * locale with fixed month abbreviations, and the chosen format is kept in mutable fields between
 * calls.
 */
package ru.tortador.lki.util.graph

import com.github.mikephil.charting.charts.BarLineChartBase
import com.github.mikephil.charting.formatter.ValueFormatter
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DynamicDateLabelFormatter(
    private val data: List<List<Number>>,
    private val chart: BarLineChartBase<*>?
) : ValueFormatter() {

    /**
     * Holds the index into formatLevels chosen on the most recent call.
     */
    private var currentFormatLevel = 0

    // Строго в именительном падеже
    private val customMonths = arrayOf(
        "Янв", "Фев", "Мар", "Апр", "Май", "Июн",
        "Июл", "Авг", "Сен", "Окт", "Ноя", "Дек"
    )

    private var currentFormat: SimpleDateFormat = SimpleDateFormat("yyyy", Locale("ru"))

    /**
     * Ordered from coarsest to finest, so each index matches the baseLevel values chosen in
     * getFormattedValue.
     */
    private val formatLevels = listOf(
        SimpleDateFormat("yyyy", Locale("ru")),
        createStrictNominativeMonthFormat(),
        createConsistentDayFormat(),
        SimpleDateFormat("HH:mm", Locale("ru"))
    )

    override fun getFormattedValue(value: Float): String {
        // The value is truncated to an int and clamped into the data indices. Empty data makes
        // coerceIn throw, and the catch then returns an empty label.
        val index = value.toInt()

        return try {
            val timeMillis = data[index.coerceIn(data.indices)][0]?.toLong() ?: return ""
            val duration = getVisibleDurationMillis()

            // The thresholds are one day, 30 days and 365 days in milliseconds. Example: a visible
            // span of 10 days starts at level 2, the "dd MMM" format.
            val baseLevel = when {
                duration < 86_400_000L -> 3    // Часы и минуты
                duration < 2_592_000_000L -> 2 // День и месяц
                duration < 31_536_000_000L -> 1    // Месяц и год
                else -> 0                      // Только годы
            }

            currentFormat = findBestFormatLevel(baseLevel)
            currentFormat.format(Date(timeMillis))
        } catch (e: Exception) {
            ""
        }
    }

    // Ищет первый уровень формата, при котором подписи видимых точек не повторяются
    private fun findBestFormatLevel(initialLevel: Int): SimpleDateFormat {
        // Without a chart both bounds are 0, so only row 0 is sampled and the first candidate
        // level is accepted.
        val minVisible = chart?.lowestVisibleX?.toInt()?.coerceIn(data.indices) ?: 0
        val maxVisible = chart?.highestVisibleX?.toInt()?.coerceIn(data.indices) ?: 0

        for (level in initialLevel until formatLevels.size) {
            val format = formatLevels[level]
            val uniqueLabels = mutableSetOf<String>()
            // Example: visible indices 10 to 50 give a step of 10 and samples at 10, 20, 30, 40
            // and 50. Spans of fewer than four rows use a step of 1.
            val step = ((maxVisible - minVisible) / 4).coerceAtLeast(1)
            var hasDuplicates = false

            for (i in minVisible..maxVisible step step) {
                val timeMillis = data[i][0]?.toLong() ?: continue
                val label = format.format(Date(timeMillis))

                if (uniqueLabels.contains(label)) {
                    hasDuplicates = true
                    break
                }
                uniqueLabels.add(label)
            }

            if (!hasDuplicates) {
                currentFormatLevel = level
                return format
            }
        }

        // If every level produces repeats, the finest format, hours and minutes, is used.
        currentFormatLevel = formatLevels.size - 1
        return formatLevels.last()
    }

    private fun createStrictNominativeMonthFormat(): SimpleDateFormat {
        val format = SimpleDateFormat("MMM yy", Locale("ru"))
        format.dateFormatSymbols = DateFormatSymbols(Locale("ru")).apply {
            months = customMonths
            // "MMM" reads shortMonths, so labels show these three-letter names followed by a
            // two-digit year.
            shortMonths = customMonths.map { it.take(3) }.toTypedArray()
        }
        return format
    }

    private fun createConsistentDayFormat(): SimpleDateFormat {
        val format = SimpleDateFormat("dd MMM", Locale("ru"))
        format.dateFormatSymbols = DateFormatSymbols(Locale("ru")).apply {
            shortMonths = customMonths
        }
        return format
    }

    private fun getVisibleDurationMillis(): Long {
        val minVisible = chart?.lowestVisibleX?.toInt()?.coerceIn(data.indices) ?: 0
        val maxVisible = chart?.highestVisibleX?.toInt()?.coerceIn(data.indices) ?: 0
        val startTime = data[minVisible][0]?.toLong() ?: 0L
        val endTime = data[maxVisible][0]?.toLong() ?: 0L
        // A missing timestamp counts as 0, which stretches the measured span.
        return endTime - startTime
    }
}
