/*
 * Finds the lowest and highest price among the data rows visible in a bar or line chart and draws
 * each one as a text label next to its point. render gets the visible index range and picks candle
 * or line extraction by isCandle. It then maps each chosen point to pixels, skips points outside
 * the content area and draws the text kept horizontally inside the content. A row's list index is
 * used directly as its chart x value. The two offset methods report the space these labels need
 * above and below the plot.
 */
package ru.tortador.lki.util.graph

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect

import com.github.mikephil.charting.charts.BarLineChartBase
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData
import com.github.mikephil.charting.utils.ViewPortHandler

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

import ru.tortador.lki.util.DP

/**
 * In candle mode, rows of at least five numbers supply the high at position 2 and the low at
 * position 3. In line mode the price is position 1 of a two-number row or position 4 of a longer
 * row. Any other row is ignored.
 */
class MinMaxPriceRenderer(
    private val chart: BarLineChartBase<*>,
    data: List<List<Number>>,
    private val isCandle: Boolean
) {

    private val data = data
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#616161")
        textSize = DP(12f).toPx(chart.context)
        textAlign = Paint.Align.CENTER
    }

    /**
     * Gap between a point and the nearest edge of its label.
     */
    private val textOffset = DP(8f).toPx(chart.context)
    private val edgePaddingHorizontal = DP(0f).toPx(chart.context)

    /**
     * Uses a comma as the decimal separator and exactly two fraction digits, so 123.4 becomes
     * "123,40".
     */
    private val priceFormat = DecimalFormat().apply {
        decimalFormatSymbols = DecimalFormatSymbols(Locale("ru", "RU")).apply {
            decimalSeparator = ','
        }
        minimumFractionDigits = 2
        maximumFractionDigits = 2
    }

    /**
     * Room above the plot for a max label: the gap, the text height above the baseline (ascent is
     * negative, hence the minus) and a 24dp margin.
     */
    fun getRequiredTopOffset(): Float {
        return textOffset + -textPaint.ascent() + DP(24f).toPx(chart.context)
    }

    /**
     * Room below the plot for a min label: the gap, the descent and a 20dp margin.
     */
    fun getRequiredBottomOffset(): Float {
        return textOffset + textPaint.descent() + DP(20f).toPx(chart.context)
    }

    /**
     * Recomputed on every draw from the current viewport, so labels follow scrolling and zoom; a
     * null or empty result draws nothing.
     */
    fun render(canvas: Canvas) {
        val minMaxPoints = calculateMinMaxPointsFromCurrentViewport()
        minMaxPoints?.forEach { point ->
            drawPriceLabel(canvas, point)
        }
    }

    /**
     * index is the absolute row index, used as the x value, not a position within the visible
     * slice; isMax puts the label above the point rather than below.
     */
    data class PricePoint(
        val index: Int,
        val value: Float,
        val isMax: Boolean
    )

    private fun calculateMinMaxPointsFromCurrentViewport(): List<PricePoint>? {
        /**
         * Visible x bounds are truncated and clamped to valid indices. With empty data lastIndex
         * is -1, so both become -1 and the check below returns null.
         */
        val startIndex = chart.lowestVisibleX.toInt().coerceAtLeast(0).coerceAtMost(data.lastIndex)
        val endIndex = chart.highestVisibleX.toInt().coerceAtLeast(0).coerceAtMost(data.lastIndex)

        /**
         * At least two distinct visible indices are required; a single visible row yields no
         * labels.
         */
        if (startIndex >= endIndex || startIndex < 0 || startIndex >= data.size ||
            endIndex < 0 || endIndex >= data.size) {
            return null
        }

        /**
         * The end bound of subList is exclusive, so adding 1 keeps the row at endIndex.
         */
        val visibleData = data.subList(startIndex, endIndex + 1)

        return if (isCandle) {
            calculateCandleMinMax(visibleData, startIndex)
        } else {
            calculateLineMinMax(visibleData, startIndex)
        }
    }

    private fun calculateCandleMinMax(visibleData: List<List<Number>>, offset: Int): List<PricePoint> {
        // Every index holding the current extreme is kept so that ties can be resolved toward the
        // centre.
        val minIndices = mutableListOf<Int>()
        val maxIndices = mutableListOf<Int>()

        var minValue = Float.MAX_VALUE
        // Non-positive, infinite and NaN values are never accepted, so a surviving sentinel means
        // no valid value was seen.
        var maxValue = Float.MIN_VALUE

        // Находим экстремумы в видимом диапазоне
        visibleData.forEachIndexed { index, candle ->
            if (candle.size >= 5) {
                val low = candle.getOrNull(3)?.toFloat()
                val high = candle.getOrNull(2)?.toFloat()

                if (low != null && low > 0 && !low.isInfinite() && !low.isNaN()) {
                    if (low < minValue) {
                        minValue = low
                        minIndices.clear()
                        // A strictly better value restarts the tie list; an equal value joins it.
                        minIndices.add(offset + index)
                    } else if (low == minValue) {
                        minIndices.add(offset + index)
                    }
                }

                if (high != null && high > 0 && !high.isInfinite() && !high.isNaN()) {
                    if (high > maxValue) {
                        maxValue = high
                        maxIndices.clear()
                        maxIndices.add(offset + index)
                    } else if (high == maxValue) {
                        maxIndices.add(offset + index)
                    }
                }
            }
        }

        if (minValue == Float.MAX_VALUE || maxValue == Float.MIN_VALUE) {
            return emptyList()
        }

        // Если min и max одинаковые, показываем только один
        if (minValue == maxValue) {
            // In a flat range one label is drawn below the middle of the visible slice, whether or
            // not that row held a valid value.
            val centerIndex = offset + visibleData.size / 2
            return listOf(PricePoint(centerIndex, minValue, false))
        }

        // Выбираем ближайшие к центру точки
        val centerIndex = offset + visibleData.size / 2
        // Among ties, the index nearest the centre wins. Example: for visible rows 10..19 the
        // centre is 15, so minima at 12 and 17 give 17. On equal distance the earlier index wins.
        val minIndex = minIndices.minByOrNull { kotlin.math.abs(it - centerIndex) } ?: minIndices.first()
        val maxIndex = maxIndices.minByOrNull { kotlin.math.abs(it - centerIndex) } ?: maxIndices.first()

        return listOf(
            PricePoint(minIndex, minValue, false),
            PricePoint(maxIndex, maxValue, true)
        )
    }

    /**
     * Same selection rules as the candle case, but one price per row serves as both the min and
     * the max candidate.
     */
    private fun calculateLineMinMax(visibleData: List<List<Number>>, offset: Int): List<PricePoint> {
        val minIndices = mutableListOf<Int>()
        val maxIndices = mutableListOf<Int>()

        var minValue = Float.MAX_VALUE
        var maxValue = Float.MIN_VALUE

        visibleData.forEachIndexed { index, point ->
            val price = when {
                point.size == 2 -> point.getOrNull(1)?.toFloat()
                point.size >= 5 -> point.getOrNull(4)?.toFloat()
                else -> null
            }

            if (price != null && price > 0 && !price.isInfinite() && !price.isNaN()) {
                // Обновляем минимум
                if (price < minValue) {
                    minValue = price
                    minIndices.clear()
                    minIndices.add(offset + index)
                } else if (price == minValue) {
                    minIndices.add(offset + index)
                }

                // Обновляем максимум
                if (price > maxValue) {
                    maxValue = price
                    maxIndices.clear()
                    maxIndices.add(offset + index)
                } else if (price == maxValue) {
                    maxIndices.add(offset + index)
                }
            }
        }

        if (minValue == Float.MAX_VALUE || maxValue == Float.MIN_VALUE) {
            return emptyList()
        }

        // Если min и max одинаковые, показываем только один
        if (minValue == maxValue) {
            val centerIndex = offset + visibleData.size / 2
            return listOf(PricePoint(centerIndex, minValue, false))
        }

        // Выбираем ближайшие к центру точки
        val centerIndex = offset + visibleData.size / 2
        val minIndex = minIndices.minByOrNull { kotlin.math.abs(it - centerIndex) } ?: minIndices.first()
        val maxIndex = maxIndices.minByOrNull { kotlin.math.abs(it - centerIndex) } ?: maxIndices.first()

        return listOf(
            PricePoint(minIndex, minValue, false),
            PricePoint(maxIndex, maxValue, true)
        )
    }

    private fun drawPriceLabel(canvas: Canvas, point: PricePoint) {
        // All labels are mapped with the transformer of the first dataset's axis.
        val transformer = chart.getTransformer(
            (chart.data as BarLineScatterCandleBubbleData<*>)
                .getDataSetByIndex(0).axisDependency
        )

        val viewPortHandler = chart.viewPortHandler

        // Преобразуем данные в пиксели
        val pixelsArray = floatArrayOf(point.index.toFloat(), point.value)
        // Converts the value pair to pixel coordinates in place.
        transformer.pointValuesToPixel(pixelsArray)
        val pixels = pixelsArray[0] to pixelsArray[1]

        // Проверяем видимость точки
        if (!isPointVisible(pixels.first, pixels.second, viewPortHandler))
            return

        val x = pixels.first
        val y = pixels.second

        drawText(canvas, x, y, point, viewPortHandler)
    }

    private fun drawText(canvas: Canvas, x: Float, y: Float, point: PricePoint, viewPortHandler: ViewPortHandler) {
        val text = formatLabel(point.value, point.isMax)
        val clearTextBounds = Rect()
        textPaint.getTextBounds(text, 0, text.length, clearTextBounds)

        // Вычисляем позицию текста (всегда по центру)
        val textY = if (point.isMax) {
            y - textOffset - textPaint.descent()
        } else {
            y + textOffset - textPaint.ascent()
        }

        // Корректируем позицию по X для не выхода за границы
        var textX = x
        // The right edge is corrected first and the left edge last, so a label wider than the
        // content aligns to the left. Example: with contentRight 300, a label 60 wide and x 290,
        // textX becomes 270.
        if (textX + clearTextBounds.width() / 2 > viewPortHandler.contentRight() -
                    edgePaddingHorizontal) {
            textX = viewPortHandler.contentRight() - clearTextBounds.width() / 2 -
                    edgePaddingHorizontal
        }
        if (textX - clearTextBounds.width() / 2 < viewPortHandler.contentLeft() +
                    edgePaddingHorizontal) {
            textX = viewPortHandler.contentLeft() + clearTextBounds.width() / 2 +
                    edgePaddingHorizontal
        }

        canvas.drawText(text, textX, textY, textPaint)
    }

    private fun formatLabel(value: Float, isMax: Boolean): String {
        return priceFormat.format(value.toDouble())
    }

    /**
     * Bounds are inclusive, so a point exactly on an edge counts as visible.
     */
    private fun isPointVisible(x: Float, y: Float, viewPortHandler: ViewPortHandler): Boolean {
        return x >= viewPortHandler.contentLeft() &&
                x <= viewPortHandler.contentRight() &&
                y >= viewPortHandler.contentTop() &&
                y <= viewPortHandler.contentBottom()
    }
}
