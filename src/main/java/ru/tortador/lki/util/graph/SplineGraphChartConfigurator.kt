/*
 * Sets up an MPAndroidChart LineChart as a smoothed line over a series of points. In each point,
 * index 0 feeds the date label formatter and the marker, and index 1 is the plotted value. The x
 * position of a point is its list index, not its first value. configureDateSplineChart clears the
 * chart, validates the data and builds everything, and it stores the chart and options for later
 * use. updateChartData can then swap only the plotted line. Both run under one lock. Until a
 * successful setup, or after clearChartReference, updateChartData does nothing.
 */
package ru.tortador.lki.util.graph

import android.graphics.Color
import android.view.MotionEvent
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.LargeValueFormatter
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartGestureListener
import ru.tortador.lki.R
import ru.tortador.lki.util.DP

class SplineGraphChartConfigurator {

    /**
     * The chart from the last successful setup. updateChartData, the zoom reset and the highlight
     * reset act on it and skip their work while it is null.
     */
    private var currentChart: LineChart? = null
    /**
     * Only "lineName" is read from these options, as the dataset label; an empty string is used
     * when it is missing.
     */
    private var currentOptions: Map<String, String> = emptyMap()
    private var currentChartMode: String? = null

    /**
     * Guards setup and update so that a rebuild and a data swap cannot interleave on the stored
     * chart state.
     */
    private val chartLock = Any()

    fun configureDateSplineChart(
        chart: LineChart,
        options: Map<String, String>,
        chartMode: String? = "",
        data: List<List<Number>>,
        shouldAnimate: Boolean = true
    ) {
        // The chart is cleared before validation. With invalid data the chart is left blank, while
        // the chart and options stored by an earlier setup stay in place.
        synchronized(chartLock) {
            clearChart(chart)
            if (isValidData(data)) {
                initializeChart(chart, data, chartMode, options, shouldAnimate)
            }
        }
    }

    fun updateChartData(data: List<List<Number>>) {
        synchronized(chartLock) {
            if (!isValidData(data)) return

            // Only the plotted entries change here. The x-axis formatter and the marker keep the
            // series that was passed at setup.
            currentChart?.let { chart ->
                val entries = convertDataToEntries(data)
                val dataSet = createLineDataSet(
                    chart,
                    entries,
                    currentOptions["lineName"] ?: ""
                )
                chart.data = LineData(dataSet)
                // notifyDataSetChanged recomputes the data ranges before invalidate redraws with
                // the new line.
                chart.notifyDataSetChanged()
                chart.invalidate()
            }
        }
    }

    /**
     * After this call, updateChartData and the view resets do nothing until the next
     * configureDateSplineChart.
     */
    fun clearChartReference() {
        currentChart = null
    }

    private fun initializeChart(
        chart: LineChart,
        data: List<List<Number>>,
        chartMode: String?,
        options: Map<String, String>,
        shouldAnimate: Boolean
    ) {
        // These are stored first because configureXAxis and resetChartView read currentChart later
        // in this method.
        currentChart = chart
        currentOptions = options
        currentChartMode = chartMode

        setupBasicChartProperties(chart, data, chartMode)

        // Only scaling is handled. On each pinch, a new date formatter is built from the setup
        // data and the chart, and then the chart is redrawn.
        chart.onChartGestureListener = object : OnChartGestureListener {
            override fun onChartGestureStart(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {}
            override fun onChartGestureEnd(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {}
            override fun onChartLongPressed(me: MotionEvent) {}
            override fun onChartDoubleTapped(me: MotionEvent) {}
            override fun onChartSingleTapped(me: MotionEvent) {}
            override fun onChartFling(me1: MotionEvent, me2: MotionEvent, velocityX: Float, velocityY: Float) {}
            override fun onChartScale(me: MotionEvent, scaleX: Float, scaleY: Float) {
                chart.xAxis.valueFormatter = DynamicDateLabelFormatter(data, currentChart)
                chart.invalidate()
            }
            override fun onChartTranslate(me: MotionEvent, dX: Float, dY: Float) {}
        }

        // Настройка данных для графика
        val chartData = convertDataToEntries(data)
        val dataSet = createLineDataSet(chart, chartData, options["lineName"] ?: "")
        chart.data = LineData(dataSet)

        configureXAxis(chart, data)
        configureYAxis(chart)
        applyFinalChartStyling(chart, shouldAnimate)
        // Zooms fully out and clears any highlight left over from earlier data.
        resetChartView()
    }

    private fun clearChart(chart: LineChart) {
        // The marker is dropped along with the data, so the old CustomMarker, which holds the
        // previous series, is not drawn.
        chart.data = null
        chart.marker = null
        chart.clear()
    }

    private fun setupBasicChartProperties(
        chart: LineChart,
        data: List<List<Number>>,
        chartMode: String?
    ) {
        chart.description.isEnabled = false
        chart.legend.isEnabled = false
        chart.setPinchZoom(true)
        // Pinch zoom is on but y scaling is off, so zooming only stretches along the x axis.
        chart.setScaleYEnabled(false)
        chart.setDrawGridBackground(false)
        chart.setBackgroundColor(Color.TRANSPARENT)
        // An empty no-data text means a cleared or invalid chart shows nothing instead of the
        // library's default message.
        chart.setNoDataText("")

        chart.marker = CustomMarker(
            chart = chart,
            layoutResource = R.layout.chart_marker,
            originalData = data,
            chartMode = chartMode
        )
    }

    /**
     * Example: [[a, 10], [b], [c, 12.5]] gives Entry(0, 10), Entry(1, 0) and Entry(2, 12.5).
     * Points are evenly spaced whatever their index-0 values are, and a missing second value is
     * plotted as 0.
     */
    private fun convertDataToEntries(data: List<List<Number>>): List<Entry> {
        return data.mapIndexed { index, point ->
            Entry(index.toFloat(), point.getOrNull(1)?.toFloat() ?: 0f)
        }
    }

    private fun createLineDataSet(
        chart: LineChart,
        entries: List<Entry>,
        lineName: String
    ): LineDataSet {
        return LineDataSet(entries, lineName).apply {
            color = chart.context.getColor(R.color.text_green)
            setLineWidth(2f)
            setDrawValues(false)
            mode = LineDataSet.Mode.HORIZONTAL_BEZIER
            cubicIntensity = 0.2f
            configureCircles(this, chart)
            configureHighlighting(this, chart)
        }
    }

    private fun configureHighlighting(dataSet: LineDataSet, chart: LineChart) {
        dataSet.apply {
            isHighlightEnabled = true
            // Dashes are 10 long with gaps of 10, at phase 0.
            enableDashedHighlightLine(10f, 10f, 0f)
            highlightLineWidth = 1f
            highLightColor = chart.context.getColor(R.color.dark_orange)
            setDrawHighlightIndicators(true)
            // Only a vertical highlight line is drawn, marking the touched x position.
            setDrawHorizontalHighlightIndicator(false)
            setDrawVerticalHighlightIndicator(true)
        }
    }

    private fun configureCircles(dataSet: LineDataSet, chart: LineChart) {
        dataSet.apply {
            setDrawCircles(true)
            // A radius of 1 with no hole draws a small solid dot at each point.
            circleRadius = 1f
            circleHoleRadius = 1f
            setCircleColor(chart.context.getColor(R.color.text_green))
            setDrawCircleHole(false)
        }
    }

    private fun configureXAxis(chart: LineChart, data: List<List<Number>>) {
        chart.xAxis.apply {
            position = XAxis.XAxisPosition.TOP
            setDrawGridLines(true)
            gridColor = chart.context.getColor(R.color.background_gray)
            gridLineWidth = 0.5f
            setDrawAxisLine(true)
            setAvoidFirstLastClipping(true)
            axisLineColor = chart.context.getColor(R.color.background_gray)
            axisLineWidth = 0.5f
            // A granularity of 1 keeps the x-axis steps at whole indices, matching the index-based
            // entries passed to the date formatter.
            granularity = 1f
            isGranularityEnabled = true
            valueFormatter = DynamicDateLabelFormatter(data, currentChart)
            setCenterAxisLabels(false)
            textSize = 10f
            // With force set to true, exactly five labels are spread evenly from the axis minimum
            // to the axis maximum.
            setLabelCount(5, true)
            yOffset = 8f
            xOffset = 4f
        }
    }

    private fun configureYAxis(chart: LineChart) {
        chart.axisRight.apply {
            setDrawGridLines(true)
            gridColor = chart.context.getColor(R.color.background_gray)
            gridLineWidth = 1f
            setDrawAxisLine(true)
            xOffset = 8f
            yOffset = 4f
            axisLineColor = chart.context.getColor(R.color.background_gray)
            axisLineWidth = 1f
            textSize = 10f
            // LargeValueFormatter shortens big values with suffixes such as k and m.
            valueFormatter = LargeValueFormatter()
            setLabelCount(5, true)
            // This later assignment overrides the background_gray line color set above, so the
            // right axis line is transparent.
            axisLineColor = Color.TRANSPARENT
            position = YAxis.YAxisLabelPosition.OUTSIDE_CHART
        }
        // Values are labelled only on the right axis.
        chart.axisLeft.isEnabled = false
    }

    private fun applyFinalChartStyling(chart: LineChart, shouldAnimate: Boolean) {
        chart.apply {
            setBorderColor(context.getColor(R.color.chart_gray))
            setBorderWidth(1f)
            // The offsets are left 0dp, top 24dp, right 48dp and bottom 12dp. The top space holds
            // the x labels drawn at TOP, and the right space holds the y labels drawn outside the
            // chart.
            setViewPortOffsets(
                DP(0f).toPx(context),
                DP(24f).toPx(context),
                DP(48f).toPx(context),
                DP(12f).toPx(context)
            )
            setDrawBorders(false)
            isHighlightPerTapEnabled = true
            setTouchEnabled(true)
            setDrawMarkers(true)

            if (shouldAnimate) {
                // Draws the line progressively along x over 500 ms.
                animateX(500)
            }
            invalidate()
        }
    }

    private fun resetChartView() {
        zoomOutChart()
        clearHighlights()
    }

    private fun zoomOutChart() {
        currentChart?.apply {
            // zoomOut followed by fitScreen removes any zoom or pan carried over from the previous
            // data.
            zoomOut()
            fitScreen()
        }
    }

    private fun clearHighlights() {
        // Passing null removes the current highlight and hides the marker.
        currentChart?.highlightValue(null)
    }

    private fun isValidData(data: List<List<Number>>): Boolean {
        // An empty series is invalid, and so is a series with any empty point. Example: [[5]]
        // passes, since index 1 is not checked, and it is plotted at y 0.
        return data.isNotEmpty() && data.all { it.isNotEmpty() && it[0] != null }
    }
}
