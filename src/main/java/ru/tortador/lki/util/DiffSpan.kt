package ru.tortador.lki.util

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import java.math.BigDecimal

class DiffSpan {
    companion object {
        /**
         * Создаёт строку оформления строки одним тегом форматирования
         * @param diff - сравниваемая разница
         * @param oldValue - старое значение
         * @param newValue - новое значение
         * @param greenColor - цвет процентов если процент положительный
         * @param redColor - цвет процентов если процент отрицательный
         * @param grayColor - цвет размета оформления если процент равен нулю
         */
        fun create(
            diff: BigDecimal,
            oldValue: String?,
            newValue: String?,
            greenColor: Int,
            redColor: Int,
            grayColor: Int
        ): SpannableStringBuilder {
            val color = prepareColor(diff, greenColor, redColor, grayColor)
            return SpannableStringBuilder(newValue ?: "").apply {
                setSpan(
                    ForegroundColorSpan(color),
                    StringDifferenceFinder.findFirstDiff(
                        oldValue ?: "",
                        newValue ?: ""
                    ),
                    newValue?.length ?: 0,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                )
            }
        }

        fun prepareColor(
            diff: BigDecimal,
            greenColor: Int,
            redColor: Int,
            grayColor: Int
        ): Int {
            return if (diff.compareTo(BigDecimal.ZERO) == 0) {
                grayColor
            } else if (diff.signum() > 0) {
                greenColor
            } else {
                redColor
            }
        }
    }
}
