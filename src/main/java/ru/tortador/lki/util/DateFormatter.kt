/*
 * Turns server date strings into Russian display text and back, and builds countdown labels. The
 * convert functions parse ISO-8601 text with an offset, shift it into the device zone and format
 * it with a Russian locale. The SimpleDateFormat parsers read their input as UTC. The withPoint
 * and withLine pairs swap dashed year-month-day and dotted day.month.year by splitting the text,
 * without checking values. toDelta measures milliseconds until a UTC instant, and toTimer or
 * toTimerOnlyMinutes render such a span.
 */
package ru.tortador.lki.util

import java.text.SimpleDateFormat
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class DateFormatter {

    companion object {

        /**
         * The zone shift happens before formatting, so the shown day follows the device zone: an
         * instant at 23:30 with offset +00:00 shows the next day on a device at UTC+3. Text
         * without an offset, or any other parse failure, returns an empty string. The five
         * functions below follow the same path with other patterns.
         */
        fun convertDate(date: String): String {
            try {
                val offsetDateTime = OffsetDateTime.parse(date)
                val localDateTime = offsetDateTime.atZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime()
                val formatter = DateTimeFormatter.ofPattern("dd.MM.yy", Locale("ru", "RU"))
                return formatter.format(localDateTime)
            } catch (e: Exception) {
                return ""
            }
        }

        fun convertDateFullYear(date: String): String {
            try {
                val offsetDateTime = OffsetDateTime.parse(date)
                val localDateTime = offsetDateTime.atZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime()
                val formatter = DateTimeFormatter.ofPattern("dd.MM.yyyy", Locale("ru", "RU"))
                return formatter.format(localDateTime)
            } catch (e: Exception) {
                return ""
            }
        }

        fun convertDateAndTime(date: String): String {
            try {
                val offsetDateTime = OffsetDateTime.parse(date)
                val localDateTime = offsetDateTime.atZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime()
                val formatter = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm", Locale("ru", "RU"))
                return formatter.format(localDateTime)
            } catch (e: Exception) {
                return ""
            }
        }

        fun convertDateWithMonth(date: String): String {
            try {
                val offsetDateTime = OffsetDateTime.parse(date)
                val localDateTime = offsetDateTime.atZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime()
                val formatter = DateTimeFormatter.ofPattern("dd MMMM yyyy", Locale("ru", "RU"))
                return formatter.format(localDateTime)
            } catch (e: Exception) {
                return ""
            }
        }

        fun convertDateWithTime(date: String): String {
            try {
                val offsetDateTime = OffsetDateTime.parse(date)
                val localDateTime = offsetDateTime.atZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime()
                // Only the local time of day is kept: 10:00+00:00 on a device at UTC+3 gives
                // 13:00.
                val formatter = DateTimeFormatter.ofPattern("HH:mm", Locale("ru", "RU"))
                return formatter.format(localDateTime)
            } catch (e: Exception) {
                return ""
            }
        }

        fun convertDateWithLongTime(date: String): String {
            try {
                val offsetDateTime = OffsetDateTime.parse(date)
                val localDateTime = offsetDateTime.atZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime()
                val formatter = DateTimeFormatter.ofPattern("HH:mm:ss", Locale("ru", "RU"))
                return formatter.format(localDateTime)
            } catch (e: Exception) {
                return ""
            }
        }

        private fun toDate(date: String): Date {
            // Expects the shape yyyy-MM-ddTHH:mm:ss with a literal Z, read as UTC. A mismatch
            // throws ParseException to the caller, since nothing here catches it.
            return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").apply {
                timeZone = TimeZone.getTimeZone("UTC")
            }.parse(date) ?: Date()
        }

        /**
         * Разбирает дату формата dd.MM.yyyy в UTC.
         * При ошибке разбора возвращает null.
         */
        fun toSimpleDate(date: String): Date? {
            // SimpleDateFormat is lenient by default, so an out-of-range day or month rolls over
            // into a later date instead of failing. Only text that cannot be parsed reaches the
            // null branch.
            try{
                return SimpleDateFormat("dd.MM.yyyy").apply {
                    timeZone = TimeZone.getTimeZone("UTC")
                }.parse(date) ?: Date()
            }catch (_: Exception){
                return null
            }
        }


        /**
         * Tries a full timestamp whose zone is Z or a numeric offset first, then a bare dd.MM.yyyy
         * read as UTC midnight. It returns null only when both fail.
         */
        fun toSimpleISODate(date: String): Date? {
            return try {
                val isoFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssX", Locale.getDefault()).apply {
                    timeZone = TimeZone.getTimeZone("UTC")
                }
                isoFormat.parse(date)
            } catch (_: Exception) {
                try {
                    val dateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).apply {
                        timeZone = TimeZone.getTimeZone("UTC")
                    }
                    dateFormat.parse(date)
                } catch (_: Exception) {
                    null
                }
            }
        }


        /**
         * The result is in milliseconds: positive while the instant is still ahead of now,
         * negative after it.
         */
        fun toDelta(date: String): Long {
            return toDate(date).time - Calendar.getInstance(TimeZone.getTimeZone("UTC")).timeInMillis
        }

        /**
         * Each unit is what remains after the larger ones. 3 723 000 ms is 1 h 2 min 3 s and gives
         * 01:02:03, while 123 000 ms gives 02:03 because a zero hour is left out.
         */
        fun toTimer(millis: Long): String {

            val hours = TimeUnit.MILLISECONDS.toHours(millis)
            val minutes = TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(hours)
            val seconds = TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.HOURS.toSeconds(hours) - TimeUnit.MINUTES.toSeconds(minutes)

            return if (hours > 0) {
                String.format("%02d:%02d:%02d", hours, minutes, seconds)
            } else {
                String.format("%02d:%02d", minutes, seconds)
            }

        }

        /**
         * Any leftover whole second rounds the minute up, and 60 minutes carry into the hour. So
         * 90 000 ms gives 2 минуты, and 3 599 000 ms (59 min 59 s) becomes 1 час. Sub-second
         * remainders are truncated and do not round up, and zero gives an empty string.
         */
        fun toTimerOnlyMinutes(millis: Long): String {

            var hours = TimeUnit.MILLISECONDS.toHours(millis)
            var minutes = TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(hours)
            val seconds = TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.HOURS.toSeconds(hours) - TimeUnit.MINUTES.toSeconds(minutes)
            if(seconds > 0) minutes += 1
            if(minutes == 60L){
                hours += 1
                minutes = 0
            }

            var result = ""
            if(hours > 0) result += toHours(hours) + " "
            if(minutes > 0) result += toMinutes(minutes)

            return result

        }

        /**
         * Picks the word form from the last digit, unless the last two digits are 11–14: 21 gives
         * минута, 23 gives минуты, and 12 and 25 give минут.
         */
        private fun toMinutes(minutes: Long): String {
            // 11–14 всегда во множественном родительном падеже
            val ost = if (minutes % 100 in 11..14) 0 else (minutes % 10).toInt()
            return buildString {
                append(minutes)
                append(' ')
                when (ost) {
                    1 -> {
                        append("минута")
                    }

                    2, 3, 4 -> {
                        append("минуты")
                    }

                    else -> {
                        append("минут")
                    }
                }
            }
        }

        /**
         * Same rule as toMinutes: 1 час, 3 часа, 11 часов.
         */
        private fun toHours(hours: Long): String {
            // 11–14 всегда во множественном родительном падеже
            val ost = if (hours % 100 in 11..14) 0 else (hours % 10).toInt()
            return buildString {
                append(hours)
                append(' ')
                when (ost) {
                    1 -> {
                        append("час")
                    }

                    2, 3, 4 -> {
                        append("часа")
                    }

                    else -> {
                        append("часов")
                    }
                }
            }
        }

        fun withLine(calendar: Calendar): String {
            // Formats in the device's default time zone and locale.
            return SimpleDateFormat("yyyy-MM-dd").format(calendar.time)
        }

        fun withPoint(calendar: Calendar): String {
            return SimpleDateFormat("dd.MM.yyyy").format(calendar.time)
        }

        /**
         * The first three dash-separated parts are reversed and joined with dots, without
         * validation. Fewer than three parts throws inside and gives an empty string.
         */
        fun withPoint(date: String): String {
            return if (date.isEmpty()) "" else {
                try {
                    date.split("-").let {
                        "${it[2]}.${it[1]}.${it[0]}"
                    }
                } catch (_: Exception) {
                    ""
                }
            }
        }

        fun withPointShortYear(date: String): String {
            return try {
                // Unlike withPoint, this really parses the date, so text that is not a date gives
                // an empty string.
                val localDate = SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date)
                SimpleDateFormat("dd.MM.yy", Locale.US).format(localDate ?: "")
            } catch (_: Exception) {
                ""
            }
        }

        /**
         * Mirror of withPoint(String): dotted day.month.year becomes dashed year-month-day, with
         * the same empty results for empty or short input.
         */
        fun withLine(date: String): String {
            return if (date.isEmpty()) "" else {
                try {
                    date.split(".").let {
                        "${it[2]}-${it[1]}-${it[0]}"
                    }
                } catch (_: Exception) {
                    ""
                }
            }
        }

        fun isValid(dateStr: String?, dateFormat: String): Boolean {
            val sdf = SimpleDateFormat(dateFormat)
            // Strict parsing rejects out-of-range fields such as month 13. A null string or text
            // that does not match also gives false, but characters after a matching prefix are not
            // checked.
            sdf.isLenient = false
            return try {
                sdf.parse(dateStr)
                true
            } catch (e: Exception) {
                false
            }
        }

        fun getLocalAdjustedTimestamp(utcTimestamp: Number): Long {
            try {
                return Instant.ofEpochMilli(utcTimestamp.toLong())
                    .atZone(ZoneId.systemDefault())
                    .toLocalDateTime()
                    .atZone(ZoneId.systemDefault())
                    .toInstant()
                    .toEpochMilli()
            }catch (_: Exception){
                // Any exception from the conversion chain yields 0.
                return 0L
            }
        }

    }
}
