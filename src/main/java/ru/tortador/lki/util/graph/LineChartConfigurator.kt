/*
 * Sets up an MPAndroidChart LineChart as a smoothed line of price points, and keeps the chart,
 * options, mode and data from the last successful setup so that new data can be swapped in later.
 * configureDateSplineChart clears the chart first. For valid data it then stores that state,
 * applies the base properties, builds the data set, installs MinMaxLineChartRenderer with a
 * MinMaxPriceRenderer overlay, sizes the viewport from that overlay, and resets zoom and
 * highlights. updateChartData reuses the stored chart and options to replace the data set,
 * renderer, gesture listener and offsets. It leaves the marker, zoom limits and styling as they
 * were. Both public entry points run under one lock.
 */
package ru.tortador.lki.util.graph

import android.graphics.Color
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import ru.tortador.lki.R
import ru.tortador.lki.util.DP

class LineChartConfigurator {
    /**
     * These fields are written only by initializeChart and read by updateChartData and the
     * zoom/highlight helpers; currentChart is nulled only by clearChartReference.
     */
    private var currentChart: LineChart? = null
    private var currentOptions: Map<String, String> = emptyMap()
    private var currentChartMode: String? = null
    /**
     * Both configureDateSplineChart and updateChartData hold this lock, so a full setup and a data
     * swap never interleave on the stored fields.
     */
    private val chartLock = Any()
    private var currentData: List<List<Number>> = emptyList()

    fun configureDateSplineChart(
        chart: LineChart,
        options: Map<String, String>,
        chartMode: String = "",
        data: List<List<Number>>,
        shouldAnimate: Boolean = true
    ) {
        synchronized(chartLock) {
            // Clearing runs before validation, so invalid data leaves the chart empty while the
            // stored fields still hold the previous setup.
            clearChart(chart)

            if (isValidData(data)) {
                initializeChart(chart, data, chartMode, options, shouldAnimate)
            }
        }
    }

    /**
     * Does nothing until configureDateSplineChart has stored a chart, or after
     * clearChartReference. Reuses the options from that call. The gesture listener is rebuilt on the
     * new data; the marker keeps the data it was built with.
     */
    fun updateChartData(data: List<List<Number>>) {
        synchronized(chartLock) {
            // Invalid data is ignored entirely here: neither the stored data nor the chart
            // changes.
            if (isValidData(data)) {
                currentData = data

                currentChart?.let { chart ->
                    val entries = convertDataToEntries(data)
                    val lineDataSet = createLineDataSet(
                        chart,
                        entries,
                        currentOptions["lineName"] ?: ""
                    )
                    chart.data = LineData(lineDataSet)

                    val renderer = MinMaxLineChartRenderer(
                        chart,
                        chart.animator,
                        chart.viewPortHandler
                    ).apply {
                        // The overlay is rebuilt on the new data so its min/max marks and required
                        // offsets follow the new values.
                        minMaxRenderer = MinMaxPriceRenderer(chart, data, false)
                    }
                    chart.renderer = renderer

                    chart.onChartGestureListener = ChartGestureListener(
                        chart = chart,
                        data = data,
                        isCandle = false
                    )

                    val minMaxRenderer = renderer.minMaxRenderer
                    val topOffset = minMaxRenderer?.getRequiredTopOffset() ?: run {
                        DP(40f).toPx(chart.context)
                    }
                    val bottomOffset = minMaxRenderer?.getRequiredBottomOffset() ?: run {
                        DP(40f).toPx(chart.context)
                    }

                    // Offsets are recomputed because the new overlay may need a different top or
                    // bottom margin; the left margin is 0 and the right margin is 48dp, as in
                    // applyFinalChartStyling.
                    chart.setViewPortOffsets(
                        DP(0f).toPx(chart.context),
                        topOffset,
                        DP(48f).toPx(chart.context),
                        bottomOffset
                    )

                    // notifyDataSetChanged makes the chart recompute its axis ranges from the new
                    // LineData before invalidate redraws it.
                    chart.notifyDataSetChanged()
                    chart.invalidate()
                }
            }
        }
    }

    private fun initializeChart(
        chart: LineChart,
        data: List<List<Number>>,
        chartMode: String,
        options: Map<String, String>,
        animation: Boolean
    ) {
        // currentChart must be set before resetChartView runs at the end, since the zoom and
        // highlight helpers act on this field rather than on the parameter.
        currentChart = chart
        currentOptions = options
        currentChartMode = chartMode
        currentData = data

        setupBasicChartProperties(chart, data, chartMode)
        val entries = convertDataToEntries(data)
        val lineDataSet = createLineDataSet(chart, entries, options["lineName"] ?: "")
        chart.data = LineData(lineDataSet)

        val renderer = MinMaxLineChartRenderer(
            chart,
            chart.animator,
            chart.viewPortHandler
        ).apply {
            minMaxRenderer = MinMaxPriceRenderer(chart, data, false)
        }
        chart.renderer = renderer

        applyFinalChartStyling(
            chart = chart,
            animate = animation,
            minMaxRenderer = renderer.minMaxRenderer
        )

        resetChartView()
    }

    private fun clearChart(chart: LineChart) {
        chart.data = null
        chart.marker = null
        chart.clear()
    }

    private fun setupBasicChartProperties(
        chart: LineChart,
        data: List<List<Number>>,
        chartMode: String
    ) {
        chart.description.isEnabled = false
        chart.legend.isEnabled = false
        chart.setPinchZoom(true)
        chart.isScaleYEnabled = false

        // Caps horizontal zoom at half the point count, with a minimum of 1; for example, 10
        // points allow up to 5x and a single point gives 0.5, which is raised to 1.
        val maxZoom = (data.size / 2f).coerceAtLeast(1f)
        chart.setScaleMinima(1f, 1f)
        chart.setVisibleXRangeMinimum(2f)
        chart.viewPortHandler.setMaximumScaleX(maxZoom)

        chart.onChartGestureListener = ChartGestureListener(
            chart = chart,
            data = data,
            isCandle = false
        )
        chart.setDrawGridBackground(false)
        chart.setBackgroundColor(Color.TRANSPARENT)
        chart.setNoDataText("")
        chart.marker = CustomMarker(
            chart = chart,
            layoutResource = R.layout.chart_marker,
            originalData = data,
            chartMode = chartMode
        )
    }

    private fun convertDataToEntries(data: List<List<Number>>): List<Entry> {
        // The x value is the point's index, and y is its second element as a Float, or 0 when that
        // element is absent; for example, [[t, 12.5], [t2]] becomes (0, 12.5), (1, 0).
        return ArrayList<Entry>(data.size).apply {
            data.forEachIndexed { index, list ->
                add(Entry(index.toFloat(), list.getOrNull(1)?.toFloat() ?: 0f))
            }
        }
    }

    private fun createLineDataSet(
        chart: LineChart,
        data: List<Entry>,
        chartLabel: String
    ) = LineDataSet(data, chartLabel).apply {
        color = Color.parseColor("#616161")
        lineWidth = 2f
        setDrawValues(false)
        // HORIZONTAL_BEZIER smooths between neighbouring points, and cubicIntensity 0.2 controls
        // how strongly the curve bends.
        mode = LineDataSet.Mode.HORIZONTAL_BEZIER
        cubicIntensity = 0.2f

        configureCircles(this, chart)
        configureHighlighting(this, chart)
    }

    private fun configureHighlighting(dataSet: LineDataSet, chart: LineChart) {
        dataSet.apply {
            isHighlightEnabled = true
            // Dashes 10px long with 10px gaps, starting at phase 0; only the vertical highlight
            // line is drawn.
            enableDashedHighlightLine(10f, 10f, 0f)
            highlightLineWidth = 1f
            setHighLightColor(chart.context.getColor(R.color.dark_orange))
            setDrawHighlightIndicators(true)
            setDrawHorizontalHighlightIndicator(false)
            setDrawVerticalHighlightIndicator(true)
        }
    }

    private fun configureCircles(dataSet: LineDataSet, chart: LineChart) {
        dataSet.apply {
            setDrawCircles(true)
            // Equal radius and hole radius with the hole turned off draw each point as a small
            // solid dot in the line colour.
            circleRadius = 1f
            circleHoleRadius = 1f
            setCircleColor(Color.parseColor("#616161"))
            setDrawCircleHole(false)
        }
    }

    private fun applyFinalChartStyling(
        chart: LineChart,
        animate: Boolean,
        minMaxRenderer: MinMaxPriceRenderer?
    ) {
        chart.setBorderColor(chart.context.getColor(R.color.chart_gray))
        chart.setBorderWidth(1f)

        // Reserves the vertical space the min/max overlay asks for, and falls back to 40dp at top
        // and bottom when no overlay is given.
        val topOffset = minMaxRenderer?.getRequiredTopOffset() ?: run {
            DP(40f).toPx(chart.context)
        }
        val bottomOffset = minMaxRenderer?.getRequiredBottomOffset() ?: run {
            DP(40f).toPx(chart.context)
        }

        chart.setViewPortOffsets(
            DP(0f).toPx(chart.context),
            topOffset,
            DP(48f).toPx(chart.context),
            bottomOffset
        )

        chart.setDrawBorders(false)
        chart.setHighlightPerTapEnabled(true)
        chart.setTouchEnabled(true)
        chart.setDrawMarkers(true)

        if (animate) {
            // Reveals the line left to right over 500 ms.
            chart.animateX(500)
        }

        chart.invalidate()
    }

    private fun resetChartView() {
        // Zooming out and then fitting the screen returns to the full data range, so a previous
        // dataset's zoom does not carry over.
        zoomOutChart()
        clearHighlights()
    }

    private fun clearHighlights() = currentChart?.highlightValue(null)

    private fun zoomOutChart() {
        currentChart?.let {
            it.zoomOut()
            it.fitScreen()
        }
    }

    // Data is valid when it is non-empty and every point has a non-null first value
    private fun isValidData(data: List<List<Number>>): Boolean =
        data.isNotEmpty() && data.all { !it.isEmpty() && it[0] != null }

    /**
     * After this, updateChartData does nothing until configureDateSplineChart stores a chart
     * again.
     */
    fun clearChartReference() {
        currentChart = null
    }
}
