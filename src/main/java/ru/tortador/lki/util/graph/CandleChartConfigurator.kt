package ru.tortador.lki.util.graph

import android.graphics.Color
import android.graphics.Paint

import com.github.mikephil.charting.charts.CandleStickChart
import com.github.mikephil.charting.data.CandleData
import com.github.mikephil.charting.data.CandleDataSet
import com.github.mikephil.charting.data.CandleEntry

import ru.tortador.lki.R
import ru.tortador.lki.util.DP

// Класс для управления конфигурацией свечного графика
class CandleChartConfigurator {

    // Храним ссылку на текущий chart для обновления данных
    private var candleChartReference: CandleStickChart? = null

    /**
     * These are kept from the last configureCandleChart call. currentData is replaced by
     * updateCandleData.
     */
    private var currentOptions: MutableMap<String, String> = mutableMapOf()
    private var currentChartMode: String = ""
    private var currentData: List<List<Number>> = emptyList()

    // Основная публичная функция для настройки свечного графика
    fun configureCandleChart(
        chart: CandleStickChart,
        options: MutableMap<String, String>,
        chartMode: String,
        data: List<List<Number>>,
        shouldAnimate: Boolean
    ) {
        // Сохраняем ссылку на chart и параметры для возможного обновления данных
        candleChartReference = chart
        currentOptions = options
        currentChartMode = chartMode
        // currentData must be set before configureChart, because the gesture listener receives it
        // there. These are stored even if validation then fails.
        currentData = data

        // Invalid data leaves the chart drawn as before, though the reference and the stored
        // parameters are already replaced.
        if (!isValidData(data)) {
            return
        }

        configureChart(
            chart = chart,
            options = options,
            dataPoints = data,
            chartMode = chartMode,
            shouldAnimate = shouldAnimate,
        )

        // Создаем кастомный renderer
        val candleRenderer = MinMaxCandleStickChartRenderer(
            chart,
            chart.animator,
            chart.viewPortHandler
        )

        // The renderer is built from the raw rows, not from the converted entries.
        candleRenderer.minMaxRenderer = MinMaxPriceRenderer(
            chart,
            data,
            true
        )

        // Устанавливаем наш кастомный renderer
        chart.renderer = candleRenderer

        // Отступы viewport по renderer, построенному на текущих данных
        chart.setViewPortOffsets(
            DP(0f).toPx(chart.context),
            candleRenderer.minMaxRenderer?.getRequiredTopOffset() ?: DP(40f).toPx(chart.context),
            DP(48f).toPx(chart.context),
            candleRenderer.minMaxRenderer?.getRequiredBottomOffset() ?: DP(40f).toPx(chart.context)
        )

        // Caps zoom at half the candle count. Example: 60 candles allow 30x. With fewer than 2
        // candles the cap is 1, so zooming in is disabled.
        val maxScaleX = (data.size / 2f).coerceAtLeast(1f)
        chart.viewPortHandler.setMaximumScaleX(maxScaleX)
        chart.setVisibleXRangeMinimum(2f)
    }

    // Обновляет данные на существующем графике без полной перенастройки
    fun updateCandleData(newData: List<List<Number>>) {
        // This is a no-op before configureCandleChart and after clearChartReference.
        val chart = candleChartReference ?: return

        if (!isValidData(newData)) {
            return
        }

        currentData = newData

        // Конвертируем новые данные
        val newEntries = convertDataToCandleEntries(newData)

        // Получаем существующий DataSet
        val existingDataSet = chart.data?.getDataSetByIndex(0) as? CandleDataSet

        // Without an existing dataset nothing is redrawn. This includes a chart whose configure
        // call rejected its data.
        if (existingDataSet != null) {
            // Обновляем записи в существующем DataSet
            existingDataSet.clear()
            for (entry in newEntries) {
                // Entries are replaced in place, and the chart is not cleared as it is in
                // configureCandleChart.
                existingDataSet.addEntry(entry)
            }

            // Принудительно уведомляем об изменениях
            chart.data?.notifyDataChanged()
            // Both calls are needed: the data recomputes its min and max, and the chart recomputes
            // its axes.
            chart.notifyDataSetChanged()

            // Обновляем renderer с новыми данными для корректного расчета отступов
            val candleRenderer = MinMaxCandleStickChartRenderer(
                chart,
                chart.animator,
                chart.viewPortHandler
            )

            candleRenderer.minMaxRenderer = MinMaxPriceRenderer(
                chart,
                newData,
                true
            )

            chart.renderer = candleRenderer

            chart.onChartGestureListener = ChartGestureListener(
                chart,
                newData,
                true
            )

            // Обновляем отступы viewport для правильного отображения новых экстремумов
            val topOffset = candleRenderer.minMaxRenderer?.getRequiredTopOffset() ?: DP(40f).toPx(chart.context)
            val bottomOffset = candleRenderer.minMaxRenderer?.getRequiredBottomOffset() ?: DP(40f).toPx(chart.context)

            chart.setViewPortOffsets(
                DP(0f).toPx(chart.context),
                topOffset,
                DP(48f).toPx(chart.context),
                bottomOffset
            )

            chart.invalidate()
        }
    }

    // Очищает ссылку на chart и сохранённые параметры
    fun clearChartReference() {
        // currentOptions is the caller's own map, stored by reference, so clear() also empties it.
        // currentData is kept.
        candleChartReference = null
        currentOptions.clear()
        currentChartMode = ""
    }

    // Приватная функция для настройки свечного графика
    private fun configureChart(
        chart: CandleStickChart,
        options: Map<String, String>,
        dataPoints: List<List<Number>>,
        chartMode: String,
        shouldAnimate: Boolean
    ) {
        // Очистка предыдущих данных и настроек
        clearChart(chart)

        // Базовая настройка графика
        setupBasicChartProperties(chart)

        // Конвертация данных в CandleEntry
        val candleEntries = convertDataToCandleEntries(dataPoints)
        // The dataset label comes from the "lineName" option.
        val chartLabel = options["lineName"] ?: "Candlesticks"

        // Создание CandleDataSet
        val candleDataSet = createCandleDataSet(chart, candleEntries, chartLabel)

        // Установка данных на график
        val candleData = CandleData(candleDataSet)
        chart.data = candleData

        // Финальная настройка и стилизация
        applyFinalStyling(chart, shouldAnimate)
    }

    // Очищает существующие данные и настройки графика
    private fun clearChart(chart: CandleStickChart) {
        // Dropping the data and the marker first stops the old state from surviving
        // reconfiguration.
        chart.data = null
        chart.marker = null
        chart.clear()
    }

    // Настраивает базовые свойства свечного графика
    private fun setupBasicChartProperties(chart: CandleStickChart) {
        // Настройки внешнего вида
        chart.description.isEnabled = false
        chart.legend.isEnabled = false
        chart.setTouchEnabled(true)
        chart.isDragEnabled = true
        chart.setScaleEnabled(true)
        chart.setPinchZoom(true)
        // Only horizontal zoom is allowed. The vertical range follows the data.
        chart.setScaleYEnabled(false)
        chart.setDrawGridBackground(false)
        chart.setBackgroundColor(Color.TRANSPARENT)
        chart.setNoDataText("")

        // ВАЖНО: Ограничиваем минимальное зумирование
        chart.setScaleMinima(1f, 1f)

        // Добавляем кастомный gesture listener
        chart.onChartGestureListener = ChartGestureListener(
            chart,
            currentData,
            true
        )
    }

    // Конвертирует список чисел в список CandleEntry
    private fun convertDataToCandleEntries(dataPoints: List<List<Number>>): List<CandleEntry> {
        val entries = mutableListOf<CandleEntry>()

        // x is the row index, so candles are evenly spaced and element 0 is not read. Rows with a
        // missing field are skipped, leaving a gap at their index.
        dataPoints.forEachIndexed { index, candleData ->
            val open = candleData.getOrNull(1)?.toFloat()
            val high = candleData.getOrNull(2)?.toFloat()
            val low = candleData.getOrNull(3)?.toFloat()
            val close = candleData.getOrNull(4)?.toFloat()

            if (open != null && high != null && low != null && close != null) {
                // Arguments are x, high, low, open, close. Example: open = close = 100 gives close
                // 100.01, which is drawn in the increasing colour.
                val candleEntry = if (open == close) {
                    // Если open/close равны, добавляем минимальную разницу для отображения тела свечи
                    CandleEntry(
                        index.toFloat(),
                        high,
                        low,
                        open,
                        close + 0.01f
                    )
                } else {
                    CandleEntry(
                        index.toFloat(),
                        high,
                        low,
                        open,
                        close
                    )
                }
                entries.add(candleEntry)
            }
        }

        return entries
    }

    // Создает CandleDataSet с нужными настройками
    private fun createCandleDataSet(
        chart: CandleStickChart,
        entries: List<CandleEntry>,
        label: String
    ): CandleDataSet {
        val candleDataSet = CandleDataSet(entries, label).apply {
            // Настройка цветов свечей
            increasingColor = chart.context.getColor(R.color.acid_green)
            increasingPaintStyle = Paint.Style.FILL
            decreasingColor = chart.context.getColor(R.color.red)
            decreasingPaintStyle = Paint.Style.FILL
            neutralColor = chart.context.getColor(R.color.dark_gray)

            // Настройка тени
            shadowColorSameAsCandle = true
            // Shadows are the high and low wicks, drawn 1 unit wide in the candle's colour.
            shadowWidth = 1f

            // Настройка ширины свечей
            barSpace = 0.1f

            // Отключение отображения значений
            setDrawValues(false)

            // Настройка подсветки (highlight)
            isHighlightEnabled = true

            // Настройка пунктирной линии вертикальной подсветки
            enableDashedHighlightLine(10f, 10f, 0f)
            highlightLineWidth = 1f
            highLightColor = chart.context.getColor(R.color.dark_orange)
            setDrawHighlightIndicators(true)
            // Only a vertical dashed line marks the tapped candle.
            setDrawHorizontalHighlightIndicator(false)
            setDrawVerticalHighlightIndicator(true)
        }
        return candleDataSet
    }

    // Применяет финальные настройки и стилизацию к графику
    private fun applyFinalStyling(chart: CandleStickChart, shouldAnimate: Boolean) {
        // Настройка границ
        chart.setBorderColor(chart.context.getColor(R.color.chart_gray))
        chart.setBorderWidth(1f)

        // Настройка viewport offsets
        val candleRenderer = chart.renderer as? MinMaxCandleStickChartRenderer
        val topOffset = candleRenderer?.minMaxRenderer?.getRequiredTopOffset() ?: DP(40f).toPx(chart.context)
        val bottomOffset = candleRenderer?.minMaxRenderer?.getRequiredBottomOffset() ?: DP(40f).toPx(chart.context)

        // The 48dp right offset leaves room on the right side.
        chart.setViewPortOffsets(
            DP(0f).toPx(chart.context),
            topOffset,
            DP(48f).toPx(chart.context),
            bottomOffset
        )

        chart.setDrawBorders(false)

        // Настройка подсветки
        chart.setHighlightPerTapEnabled(true)
        chart.setDrawMarkers(false)

        // Анимация появления графика
        if (shouldAnimate) {
            chart.animateX(500)
        }

        chart.invalidate()
    }

    // Валидация входных данных
    private fun isValidData(data: List<List<Number>>): Boolean {
        // The whole list is rejected if it is empty or if any row has fewer than 5 values.
        return data.isNotEmpty() && data.all { it.size >= 5 && it[0] != null && it[1] != null && it[2] != null && it[3] != null && it[4] != null }
    }

}
