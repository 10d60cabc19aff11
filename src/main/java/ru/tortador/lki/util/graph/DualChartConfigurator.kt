/*
 * Shows either a line chart or a candlestick chart in the same place, depending on the graph mode,
 * and hands series setup to LineChartConfigurator or CandleChartConfigurator. initialize must run
 * first. It stores the views, options, chart mode and data, configures the chosen chart, applies
 * shared axis styling and Y bounds, and then swaps visibility. updateData keeps the stored modes,
 * pushes new rows into the active delegate and restyles that chart's axes. clear drops every
 * reference and resets the state. Y bounds come from the raw rows (close prices in line mode, lows
 * and highs in candle mode) and are then widened by a fixed padding factor.
 */
package ru.tortador.lki.util.graph

import com.github.mikephil.charting.charts.BarLineChartBase
import com.github.mikephil.charting.charts.CandleStickChart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import ru.tortador.lki.R
import ru.tortador.lki.presentation.modules.instrument.GraphMode

class DualChartConfigurator {
    
    private var lineChart: LineChart? = null
    private var candleChart: CandleStickChart? = null
    /**
     * Stays null until initialize runs and again after clear; updateData and the Y-bound
     * calculation return early while it is null.
     */
    private var currentGraphMode: GraphMode? = null
    
    // Делегированные конфигураторы
    private val lineConfigurator = LineChartConfigurator()
    private val candleConfigurator = CandleChartConfigurator()
    
    // Текущие данные для переинициализации
    private var currentData: List<List<Number>> = emptyList()
    /**
     * After initialize this is the caller's own map rather than a copy, so clear() empties the
     * caller's map as well.
     */
    private var currentOptions: MutableMap<String, String> = mutableMapOf()
    private var currentChartMode: String = ""
    
    fun initialize(
        lineChart: LineChart,
        candleChart: CandleStickChart,
        options: MutableMap<String, String>,
        chartMode: String,
        data: List<List<Number>>,
        graphMode: GraphMode,
        shouldAnimate: Boolean = true
    ) {
        this.lineChart = lineChart
        this.candleChart = candleChart
        this.currentOptions = options
        this.currentChartMode = chartMode
        this.currentData = data
        this.currentGraphMode = graphMode
        
        configureChart(graphMode, shouldAnimate)
    }
    
    /**
     * Does not switch modes or rerun the full delegate configuration; only the active chart's data
     * and axes are refreshed. Before initialize or after clear, the data is stored and nothing
     * else happens.
     */
    fun updateData(newData: List<List<Number>>) {
        this.currentData = newData
        
        when (currentGraphMode) {
            GraphMode.LINE -> {
                lineConfigurator.updateChartData(newData)
                lineChart?.let { 
                    configureAxes(it, newData, currentChartMode)
                }
            }
            GraphMode.CANDLE -> {
                candleConfigurator.updateCandleData(newData)
                candleChart?.let { 
                    configureAxes(it, newData, currentChartMode)
                }
            }

            else -> {return}
        }
    }
    
    /**
     * The delegates' chart references are dropped as well, so initialize must be called again
     * before updateData has any visible effect.
     */
    fun clear() {
        lineConfigurator.clearChartReference()
        candleConfigurator.clearChartReference()
        lineChart = null
        candleChart = null
        currentGraphMode = null
        currentData = emptyList()
        currentOptions.clear()
        currentChartMode = ""
    }
    
    private fun configureChart(graphMode: GraphMode, shouldAnimate: Boolean) {
        // Both views are required even though only one is configured, because the visibility swap
        // touches both.
        val lineChartRef = lineChart ?: return
        val candleChartRef = candleChart ?: return
        
        when (graphMode) {
            GraphMode.LINE -> {
                lineConfigurator.configureDateSplineChart(
                    lineChartRef,
                    currentOptions,
                    currentChartMode,
                    currentData,
                    shouldAnimate
                )
                configureAxes(lineChartRef, currentData, currentChartMode)
                showLineChart(lineChartRef, candleChartRef)
            }
            GraphMode.CANDLE -> {
                candleConfigurator.configureCandleChart(
                    candleChartRef,
                    currentOptions,
                    currentChartMode,
                    currentData,
                    shouldAnimate
                )
                configureAxes(candleChartRef, currentData, currentChartMode)
                showCandleChart(lineChartRef, candleChartRef)
            }
        }
    }
    
    private fun showLineChart(lineChart: LineChart, candleChart: CandleStickChart) {
        // INVISIBLE keeps the hidden chart in the layout, so toggling modes does not shift
        // surrounding views.
        lineChart.visibility = android.view.View.VISIBLE
        candleChart.visibility = android.view.View.INVISIBLE
    }
    
    private fun showCandleChart(lineChart: LineChart, candleChart: CandleStickChart) {
        lineChart.visibility = android.view.View.INVISIBLE
        candleChart.visibility = android.view.View.VISIBLE
    }
    
    /**
     * The X axis is styled before the Y bounds are computed; both steps read the same data
     * snapshot.
     */
    private fun configureAxes(chart: BarLineChartBase<*>, data: List<List<Number>>, chartMode: String) {
        configureXAxis(chart, data, chartMode)
        configureYAxisSimple(chart, data)
    }
    
    private fun configureXAxis(chart: BarLineChartBase<*>, data: List<List<Number>>, chartMode: String) {
        val xAxis = chart.xAxis
        
        xAxis.apply {
            position = XAxis.XAxisPosition.TOP
            setDrawGridLines(true)
            gridColor = chart.context.getColor(R.color.background_gray)
            gridLineWidth = 0.5f
            setDrawAxisLine(false)
            
            // Не обрезаем крайние подписи
            setAvoidFirstLastClipping(true)
            
            axisLineColor = chart.context.getColor(R.color.background_gray)
            axisLineWidth = 0.5f
            
            granularity = 1f
            isGranularityEnabled = true
            setCenterAxisLabels(false)
            
            // X values are row indices, and the formatter turns each into that row's timestamp. A
            // new formatter is built on every call, bound to the current data list.
            valueFormatter = DynamicDateLabelFormatter(data, chart)

            textSize = 10f
            textColor = chart.context.getColor(R.color.divider_gray)
            // Forces exactly five evenly spaced labels, matching the roughly five points the
            // formatter samples when it checks for repeated labels.
            setLabelCount(5, true)
            
            // Отступ подписей от оси
            yOffset = 8f
            
            xOffset = 0f
        }
        
        chart.invalidate()
    }
    
    private fun configureYAxisSimple(chart: BarLineChartBase<*>, data: List<List<Number>>) {
        chart.axisRight.apply {
            setDrawAxisLine(false)
            textColor = chart.context.getColor(R.color.divider_gray)
        }
        
        // Настраиваем Y-ось под формат данных
        configureYAxisFromRawData(chart, data)
    }
    
    /**
     * An empty list returns before any styling, so the axes keep whatever bounds and grid settings
     * they already had.
     */
    private fun configureYAxisFromRawData(chart: BarLineChartBase<*>, data: List<List<Number>>) {
        if (data.isEmpty()) {
            return
        }
        // Настройка стилей осей
        for (axis in listOf(chart.axisLeft, chart.axisRight)) {
            axis.setDrawGridLines(true)
            axis.gridColor = chart.context.getColor(R.color.background_gray)
            axis.gridLineWidth = 0.5f
            axis.setDrawAxisLine(false)
        }
        // Both stay null if no row qualifies; the bounds are then left unchanged by the check at
        // the end.
        var min: Float? = null
        var max: Float? = null
        for (row in data) {
            when (currentGraphMode) {
                GraphMode.LINE -> {
                    // A two-column row is read as time and value. A row of five or more columns is
                    // read as time, open, high, low, close, and its close at index 4 is used. Rows
                    // with three or four columns yield null and are skipped.
                    val closePrice = when {
                        row.size == 2 -> row.getOrNull(1)?.toFloat()
                        row.size >= 5 -> row.getOrNull(4)?.toFloat()
                        else -> null
                    }
                    // NaN, infinite, zero and negative prices are ignored, so they never pull the
                    // range down.
                    if (closePrice == null || closePrice.isInfinite() || closePrice.isNaN() || closePrice <= 0f) continue
                    min = if (min == null) closePrice else minOf(min, closePrice)
                    max = if (max == null) closePrice else maxOf(max, closePrice)
                }
                // This branch scans the entire data list itself, so every pass of the outer loop
                // recomputes the same min and max.
                GraphMode.CANDLE -> {
                    // Собираем минимумы (df['low'].min()) и максимумы (df['high'].max()) отдельно
                    val lowValues = mutableListOf<Float>()
                    val highValues = mutableListOf<Float>()
                    for (row in data) {
                        if (row.size >= 5) {
                            val open = row.getOrNull(1)?.toFloat()
                            val high = row.getOrNull(2)?.toFloat()
                            val low = row.getOrNull(3)?.toFloat()
                            val close = row.getOrNull(4)?.toFloat()
                            // Rows shorter than five columns are ignored, as are rows with any
                            // price that is null, zero or negative.
                            if (open == 0f || high == 0f || low == 0f || close == 0f ||
                                open == null || high == null || low == null || close == null ||
                                open < 0f || high < 0f || low < 0f || close < 0f) continue
                            // Если все цены одинаковы (маленькая свечка), используем close
                            if(open == high && high == low && low == close) {
                                // For a flat candle the close equals high and low, so both lists
                                // receive the same value.
                                highValues.add(close)
                                lowValues.add(close)
                                continue
                            }
                            // Добавляем максимум из high
                            highValues.add(high)
                            // Добавляем минимум из low
                            lowValues.add(low)
                        }
                    }
                    // Если оба списка пустые, задаём дефолтные значения для двухрядных данных
                    if (lowValues.isEmpty() || highValues.isEmpty()) {
                        // Fixed fallback bounds are used when no candle row qualifies; continue
                        // moves to the next outer row.
                        min = 8000f
                        max = 10000f
                        continue
                    }
                    // Минимум из всех low (df['low'].min())
                    min = lowValues.minOrNull()
                    // Максимум из всех high (df['high'].max())
                    max = highValues.maxOrNull()
                    // Если разброс слишком велик (например, есть большие скачки), используем percentile
                    if (min != null && max != null && min < max * 0.5f) {
                        // Используем percentile для более стабильных границ
                        lowValues.sort()
                        highValues.sort()
                        // Percentile trimming happens only when the lowest low is under half the
                        // highest high. Example: with 40 rows, minIndex is (40×0.05) = 2, the
                        // third-smallest low, and maxIndex is 38, the second-largest high. With
                        // one row both indices become 0.
                        val minIndex = (lowValues.size * 0.05f).toInt().coerceAtLeast(0)
                        val maxIndex = (highValues.size * 0.95f).toInt().coerceIn(0, highValues.size - 1)
                        min = lowValues[minIndex]
                        max = highValues[maxIndex]
                    }
                }
                else -> return
            }
        }
        // Requires a strictly increasing range. Equal bounds, such as a single line point, leave
        // the axes untouched.
        if (min == null || max == null || !(min < max)) return
        val adjustedBounds = applyYAxisPadding(min, max)
        val finalMin = adjustedBounds.first
        val finalMax = adjustedBounds.second
        // Left and right axes get identical bounds so both scales line up.
        listOf(chart.axisLeft, chart.axisRight).forEach { axis ->
            axis.axisMinimum = finalMin
            axis.axisMaximum = finalMax
        }
    }

    companion object {
        // Доля отступа по Y-оси от диапазона данных
        private const val Y_SYNC_PADDING_FACTOR = 0.16f

        /**
         * Widens each side by 16% of the range. Example: 90 and 110 give a range of 20, padding of
         * 3.2 and bounds of 86.8 to 113.2. If the range is not positive, 16% of max is used
         * instead, so 100 and 100 give 84 to 116.
         */
        fun applyYAxisPadding(min: Float, max: Float): Pair<Float, Float> {
            val verticalPadding = if (max - min > 0f) {
                (max - min) * Y_SYNC_PADDING_FACTOR
            } else {
                max * Y_SYNC_PADDING_FACTOR
            }
            return Pair(min - verticalPadding, max + verticalPadding)
        }
    }
}
