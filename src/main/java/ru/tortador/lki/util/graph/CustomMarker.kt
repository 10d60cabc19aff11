package ru.tortador.lki.util.graph

import android.graphics.Canvas
import android.graphics.Paint
import android.widget.TextView
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.CandleEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import ru.tortador.lki.R
import ru.tortador.lki.util.DP

/**
 * Маркер для отображения значений точек на графике с датой и временем.
 *
 * Маркер отображает:
 * - Дату и время исходной точки данных (форматирование зависит от режима графика)
 * - Фактическое значение точки (для свечных графиков показывает все OHLC значения)
 *
 * Маркер позиционируется над точкой данных на графике.
 *
 * Отображение зависит от активного режима:
 * - Для режима "day": показывает только время (HH:mm)
 * - Для остальных режимов: показывает дату и время (dd.MM.yy HH:mm)
 *
 * @param chart график, к которому привязан маркер
 * @param layoutResource ресурс макета для отображения маркера
 * @param originalData исходные данные для форматирования времени и получения фактических значений
 * @param chartMode текущий режим графика для определения формата отображения даты
 */
class CustomMarker(
    chart: LineChart,
    layoutResource: Int,
    private val originalData: List<List<Number>>,
    private val chartMode: String?
) : MarkerView(chart.context, layoutResource) {

    private val markerValue: TextView = findViewById(R.id.markerValue)
    private val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = context.getColor(R.color.icon_black)
        style = Paint.Style.FILL
    }
    private val holePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = context.getColor(android.R.color.white)
        style = Paint.Style.FILL
    }
    private val circleRadius = DP(6f).toPx(context)
    private val holeRadius = DP(3f).toPx(context)
    private val markerSpacing = DP(8f).toPx(context)

    init {
        setChartView(chart)
    }

    /**
     * Обновляет содержимое маркера при изменении выбранной точки данных.
     *
     * Находит исходные данные для выбранной точки и отображает:
     * - Отформатированную дату и время (формат зависит от режима графика)
     * - Фактическое значение (для свечных - все OHLC значения, для обычных - одно значение)
     *
     * Если данные не найдены или произошла ошибка, показывает только значение точки.
     *
     * @param e выбранная точка данных на графике
     * @param highlight информация о подсвечиваемой точке
     */
    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        if (e != null) {
            // The entry's x is truncated and used directly as a position in originalData, so x is
            // expected to equal the point's index.
            val xIndex = e.x.toInt()
            if (xIndex >= 0 && xIndex < originalData.size) {
                val dataPoint = originalData[xIndex]
                if (dataPoint.isNotEmpty()) {
                    try {
                        // The first value is read as epoch milliseconds. Any exception during
                        // formatting falls back to the raw y value.
                        val timestamp = dataPoint[0].toLong()
                        markerValue.text = context.getString(
                            R.string.instrument_graph_marker,
                            getFormatPattern(chartMode).format(Date(timestamp)),
                            getActualValueForIndex(xIndex, e)
                        )
                    } catch (ex: Exception) {
                        markerValue.text = e.y.toString()
                    }
                } else {
                    markerValue.text = e.y.toString()
                }
            } else {
                markerValue.text = e.y.toString()
            }
            // The base layout refresh runs only for a non-null entry. A null entry leaves the
            // previous text in place.
            super.refreshContent(e, highlight)
        }
    }
    
    /**
     * Получает фактическое значение точки данных из исходного массива.
     *
     * Обрабатывает разные типы данных:
     * - Линейный график (2 элемента): возвращает значение из индекса 1
     * - Свечной график (5+ элементов): для свечных точек возвращает O:H:L:C, для остальных - значение close
     * - Если индекс вне диапазона или значение не найдено, возвращает значение из точки Entry
     *
     * @param index индекс точки данных в originalData
     * @param entry точка данных из графика (используется как fallback)
     * @return строковое представление фактического значения точки
     */
    private fun getActualValueForIndex(index: Int, entry: Entry): String {
        if (index < 0 || index >= originalData.size) {
            return entry.y.toString()
        }

        val dataPoint = originalData[index]
        // dataPoint: [timestamp, close] или [timestamp, open, high, low, close]
        return when {
            // Points with three or four values fall back to the chart's own y value.
            dataPoint.size == 2 -> dataPoint.getOrNull(1)?.toString() ?: entry.y.toString()
            dataPoint.size >= 5 -> {
                // The full OHLC string appears only for a CandleEntry. Line entries built from
                // five-value points show close only.
                if (entry is CandleEntry) {
                    // Для свечных графиков показываем все OHLC значения
                    val open = dataPoint.getOrNull(1)
                    val high = dataPoint.getOrNull(2)
                    val low = dataPoint.getOrNull(3)
                    val close = dataPoint.getOrNull(4)
                    "O:$open H:$high L:$low C:$close"
                } else {
                    dataPoint.getOrNull(4)?.toString() ?: entry.y.toString()
                }
            }
            else -> entry.y.toString()
        }
    }

    /**
     * Отрисовывает круг для визуализации точки маркера и сам маркер.
     *
     * Сначала рисует внешний черный круг, затем белый круг внутри для создания эффекта
     * кольца. После чего отрисовывает сам маркер с содержимым, смещенным вверх от точки
     * на величину радиуса круга и отступа.
     *
     * @param canvas холст для отрисовки
     * @param posX координата X точки маркера
     * @param posY координата Y точки маркера
     */
    override fun draw(canvas: Canvas, posX: Float, posY: Float) {
        canvas.drawCircle(posX, posY, circleRadius, circlePaint)
        // Drawing the white circle second covers the center, which leaves a black ring 3dp wide.
        canvas.drawCircle(posX, posY, holeRadius, holePaint)
        // For example, take a 100×40 px box, a 6dp radius of 18 px and 8dp spacing of 24 px
        // (density 3). The box is drawn at left = posX − 50 and top = posY − 82, so its bottom
        // sits 24 px above the ring.
        super.draw(canvas, posX - width / 2, posY - height - circleRadius - markerSpacing)
    }

    /**
     * Возвращает смещение маркера для корректного позиционирования рядом с точкой данных.
     *
     * @return нулевое смещение, так как позиционирование выполняется в [draw]
     */
    override fun getOffset(): MPPointF {
        // A zero offset makes the base class use the coordinates from draw unchanged, so no
        // position shift is added a second time.
        return MPPointF.getInstance(0f, 0f)
    }

    /**
     * Возвращает формат даты/времени в зависимости от режима.
     */
    private fun getFormatPattern(chartMode: String?): SimpleDateFormat {
        // The match is exact and case-sensitive, so null or any other mode gets the full date. A
        // new formatter is created on every call, using the device's default time zone.
        return if (chartMode == "day")
            SimpleDateFormat("HH:mm", Locale("ru", "RU")) else
            SimpleDateFormat("dd.MM.yy HH:mm", Locale("ru", "RU"))
    }
}
