package ru.tortador.lki.util.graph

import android.view.MotionEvent
import com.github.mikephil.charting.charts.BarLineChartBase
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartGestureListener

/**
 * Обработчик жестов графика, реализующий функциональность "как на бирже".
 *
 * Слушатель событий изменения графика и соответствующие действия:
 * - [onChartScale] - при масштабировании обновляет даты на оси X и пересчитывает диапазон оси Y
 * - [onChartTranslate] - при перемещении обновляет подписи оси X и перерисовывает график
 * - [onChartGestureStart] - устанавливает флаг начала жеста
 * - [onChartGestureEnd] - при завершении жеста пересчитывает диапазон оси Y
 * - [recalculateYAxis] - пересчитывает минимум и максимум на видимом диапазоне для автоматической
 *   подстройки под текущий видимый диапазон данных
 *
 * Это создает эффект как на фондовых биржах, где при зуме автоматически подстраивается
 * масштаб Y-оси под текущие видимые данные.
 *
 * @param chart график для обработки жестов
 * @param data данные для расчета пределов видимого диапазона оси Y
 * @param isCandle флаг типа графика (свечной или обычный) для правильного расчета значений
 */
class ChartGestureListener(
    private val chart: BarLineChartBase<*>,
    private val data: List<List<Number>>,
    private val isCandle: Boolean = false
) : OnChartGestureListener {

    private var wasGestureActive = false

    /**
     * Обрабатывает событие масштабирования графика.
     * При масштабировании обновляет подписи на оси X и пересчитывает диапазон оси Y
     * для текущего видимого диапазона, как на фондовых биржах.
     *
     * @param me событие касания
     * @param scaleX коэффициент масштабирования по оси X
     * @param scaleY коэффициент масштабирования по оси Y
     */
    override fun onChartScale(me: MotionEvent, scaleX: Float, scaleY: Float) {
        updateLabels()
        recalculateYAxis()
    }

    /**
     * Обрабатывает событие перемещения графика.
     * Обновляет подписи оси X и перерисовывает график.
     *
     * @param me событие касания
     * @param dX смещение по оси X
     * @param dY смещение по оси Y
     */
    override fun onChartTranslate(me: MotionEvent, dX: Float, dY: Float) {
        // Panning refreshes only the labels here. The Y range is refitted once, when the gesture
        // ends.
        updateLabels()
        chart.invalidate()
    }

    /**
     * Обрабатывает начало жеста на графике.
     * Устанавливает флаг активного жеста для последующей обработки.
     *
     * @param me событие касания
     * @param lastPerformedGesture последний выполненный жест
     */
    override fun onChartGestureStart(me: MotionEvent, lastPerformedGesture: ChartTouchListener.ChartGesture) {
        wasGestureActive = true
    }

    /**
     * Обрабатывает завершение жеста на графике.
     * При завершении жеста пересчитывает диапазон оси Y для финального видимого диапазона.
     *
     * @param me событие касания
     * @param lastPerformedGesture последний выполненный жест
     */
    override fun onChartGestureEnd(me: MotionEvent, lastPerformedGesture: ChartTouchListener.ChartGesture) {
        // Y is recalculated only when this gesture's start was seen. Resetting the flag makes a
        // repeated end without a start do nothing.
        if (wasGestureActive) {
            recalculateYAxis()
            wasGestureActive = false
        }
    }

    /**
     * Одиночное нажатие - не обрабатывается.
     *
     * @param me событие касания
     */
    override fun onChartSingleTapped(me: MotionEvent) {}

    /**
     * Двойное нажатие - не обрабатывается.
     *
     * @param me событие касания
     */
    override fun onChartDoubleTapped(me: MotionEvent) {}

    /**
     * Долгое нажатие - не обрабатывается.
     *
     * @param me событие касания
     */
    override fun onChartLongPressed(me: MotionEvent) {}

    /**
     * Смахивание - не обрабатывается.
     *
     * @param me1 начальное событие касания
     * @param me2 конечное событие касания
     * @param velocityX скорость по оси X
     * @param velocityY скорость по оси Y
     */
    override fun onChartFling(me1: MotionEvent, me2: MotionEvent, velocityX: Float, velocityY: Float) {}
    
    /**
     * Обновляет форматирование меток на оси X в соответствии с текущим диапазоном.
     * 
     * Создает новый [DynamicDateLabelFormatter] с актуальными данными и графиком,
     * что обеспечивает корректное отображение дат при масштабировании пользователем.
     */
    private fun updateLabels() {
        // Обновляем форматирование меток при масштабировании
        val formatter = DynamicDateLabelFormatter(data, chart)
        // A new formatter is built on every scale and pan event, so the labels always follow the
        // current chart state.
        chart.xAxis.valueFormatter = formatter
    }

    /**
     * Пересчитывает диапазон оси Y на основе текущего видимого диапазона по оси X.
     * 
     * Алгоритм:
     * 1. Определяет границы видимого диапазона на оси X (в пределах индексов данных)
     * 2. Проходит по всем точкам данных в видимом диапазоне
     * 3. Находит минимальное и максимальное значения (с учетом типа графика)
     * 4. Устанавливает новый диапазон обеих Y-осей с отступами
     * 
     * Это создает эффект "как на бирже", где при приближении график автоматически
     * масштабируется по вертикали для оптимального отображения видимых данных.
     */
    private fun recalculateYAxis() {
        if (data.isEmpty()) return

        // toInt truncates the visible edges, and coerceIn keeps them inside the data indices,
        // because the viewport can reach past the first or last point. For example, a highest
        // visible X of 99.7 with 100 points becomes 99.
        val lowestVisibleX = chart.lowestVisibleX.toInt().coerceIn(data.indices)
        val highestVisibleX = chart.highestVisibleX.toInt().coerceIn(data.indices)

        // A window of one index or fewer gives no range to fit, so the axes keep their current
        // limits.
        if (lowestVisibleX >= highestVisibleX) return

        var minY: Float? = null
        var maxY: Float? = null

        for (i in lowestVisibleX..highestVisibleX) {
            val entry = data.getOrNull(i) ?: continue

            if (isCandle) {
                // Для свечных графиков учитываем минимум (low) и максимум (high)
                if (entry.size >= 5) {
                    // The layout is [timestamp, open, high, low, close]. Low is at index 3 and
                    // high at index 2. Candle points with fewer than five values add nothing.
                    val low = entry.getOrNull(3)?.toFloat()
                    val high = entry.getOrNull(2)?.toFloat()
                    // Zero, negative, infinite and NaN values are skipped, so they never set the
                    // minimum or maximum.
                    if (low != null && low > 0f && !low.isInfinite() && !low.isNaN()) {
                        minY = minY?.let { minOf(it, low) } ?: low
                    }
                    if (high != null && high > 0f && !high.isInfinite() && !high.isNaN()) {
                        maxY = maxY?.let { maxOf(it, high) } ?: high
                    }
                }
            } else {
                // Для обычных графиков берем close value
                val y = when {
                    // Two values mean [timestamp, close]. With five or more, close is at index 4.
                    // Points with three or four values are ignored.
                    entry.size == 2 -> entry.getOrNull(1)?.toFloat()
                    entry.size >= 5 -> entry.getOrNull(4)?.toFloat()
                    else -> null
                }
                
                if (y != null && y > 0f && !y.isInfinite() && !y.isNaN()) {
                    minY = minY?.let { minOf(it, y) } ?: y
                    maxY = maxY?.let { maxOf(it, y) } ?: y
                }
            }
        }

        // When the window is flat (every value equal) or holds no valid value, the axes are left
        // as they are.
        if (minY != null && maxY != null && minY < maxY) {
            val (paddedMin, paddedMax) = DualChartConfigurator.applyYAxisPadding(minY, maxY)
            val newMin = paddedMin.toFloat()
            val newMax = paddedMax.toFloat()

            val yAxis = chart.axisLeft

            // Устанавливаем минимум и максимум для Y-оси
            yAxis.axisMinimum = newMin
            yAxis.axisMaximum = newMax

            // Также обновляем правую ось для синхронизации
            val yAxisRight = chart.axisRight
            // The right axis gets the same limits as the left one, so labels on both sides
            // describe the same scale.
            yAxisRight.axisMinimum = newMin
            yAxisRight.axisMaximum = newMax
            
            // Calling notifyDataSetChanged before invalidate makes the chart apply the new axis
            // limits before it redraws.
            chart.notifyDataSetChanged()
            chart.invalidate()
        }
    }
}
