/*
 * Builds one Highcharts options object that draws a single spline series against a date axis, from
 * a string map of display settings and a list of points. The only method fills the chart, axes,
 * titles, tooltips and plot defaults in turn, then attaches the points as the sole series. Nothing
 * is kept between calls, so each call returns a fresh options object. The map keys read are
 * chartType, lineColor, lineName, title and subtitle; a missing key reads as null.
 */
package ru.tortador.lki.util.graph

import com.highsoft.highcharts.common.HIColor
import com.highsoft.highcharts.common.hichartsclasses.HIAnimationOptionsObject
import com.highsoft.highcharts.common.hichartsclasses.HICSSObject
import com.highsoft.highcharts.common.hichartsclasses.HIChart
import com.highsoft.highcharts.common.hichartsclasses.HICredits
import com.highsoft.highcharts.common.hichartsclasses.HICrosshair
import com.highsoft.highcharts.common.hichartsclasses.HIExporting
import com.highsoft.highcharts.common.hichartsclasses.HILabels
import com.highsoft.highcharts.common.hichartsclasses.HIMarker
import com.highsoft.highcharts.common.hichartsclasses.HIOptions
import com.highsoft.highcharts.common.hichartsclasses.HIPanning
import com.highsoft.highcharts.common.hichartsclasses.HIPlotOptions
import com.highsoft.highcharts.common.hichartsclasses.HISeries
import com.highsoft.highcharts.common.hichartsclasses.HIShadowOptionsObject
import com.highsoft.highcharts.common.hichartsclasses.HISpline
import com.highsoft.highcharts.common.hichartsclasses.HISubtitle
import com.highsoft.highcharts.common.hichartsclasses.HITitle
import com.highsoft.highcharts.common.hichartsclasses.HITooltip
import com.highsoft.highcharts.common.hichartsclasses.HIXAxis
import com.highsoft.highcharts.common.hichartsclasses.HIYAxis
import com.highsoft.highcharts.common.hichartsclasses.HIZooming

/**
 * Формирует параметры графика Highcharts со сплайном по датам
 */
class SplineGraphOptionsProvider {
    /**
     * Only isDayType == true selects the time-of-day tooltip; false, null or the default gives a
     * day.month.year tooltip. The data lists are handed to the series unchanged, and because the x
     * axis is datetime, the first value of each point is read as a time.
     */
    fun provideOptionsForDateSpline(options: Map<String, String>, isDayType: Boolean?=false, data: ArrayList<ArrayList<Any>>): HIOptions {
        val chartOptions = HIOptions()

        // This is the series itself, not the spline defaults under plotOptions below, so settings
        // placed on it apply to this one series.
        val builtSpline = HISpline()

        val chart = HIChart()
        chart.type = options["chartType"]
        chart.zooming = HIZooming()
        // Restricting zoom to "x" lets the user select a time range while the y range rescales;
        // panning lets that range then be dragged.
        chart.zooming.type = "x"
        chart.panning = HIPanning()
        chart.panning.enabled = true
        chart.borderColor = HIColor.initWithHexValue("E0E0E0")
        // Highcharts reads spacing as top, right, bottom, left, so only the right and bottom edges
        // get padding.
        chart.spacing = arrayListOf(0, 16, 20, 0)
        chartOptions.chart = chart

        chartOptions.exporting = HIExporting()
        chartOptions.exporting.enabled = false

        val plot = HIPlotOptions()
        plot.spline = HISpline()
        plot.spline.color = HIColor.initWithHexValue(options["lineColor"])
        plot.spline.lineWidth = 2
        plot.spline.name = options["lineName"]
        plot.spline.marker = HIMarker()
        // With markers off, only the line is drawn and points appear only through the tooltip.
        plot.spline.marker.enabled = false
        chartOptions.plotOptions = plot

        chartOptions.credits = HICredits().apply {
            enabled = false
        }

        chartOptions.title = HITitle()
        chartOptions.title.text = options["title"]
        chartOptions.title.align = "left"

        val subtitle = HISubtitle()
        subtitle.text = options["subtitle"]
        val smallerTitleCss = HICSSObject().apply {
            fontFamily = "Arial"
            fontSize = "10px"
        }
        subtitle.style = smallerTitleCss
        // Shifts the subtitle down so it sits below the left-aligned title instead of overlapping
        // it.
        subtitle.y = 28
        chartOptions.subtitle = subtitle

        chartOptions.tooltip = HITooltip()
        // An empty header removes the tooltip's first line, leaving only the point format, which
        // already shows the date.
        chartOptions.tooltip.headerFormat = ""

        val yAxis = HIYAxis()
        // The y axis sits on the right, and left-aligned labels shifted 8 px keep the numbers just
        // outside the plot.
        yAxis.opposite = true
        yAxis.tickLength = 2
        yAxis.lineColor = HIColor.initWithHexValue("E0E0E0")
        yAxis.gridLineWidth = 1
        yAxis.labels = HILabels()
        val smallerCss = HICSSObject().apply {
            fontFamily = "Arial"
            fontSize = "10px"
        }
        yAxis.labels.style = smallerCss
        yAxis.labels.x = 8
        yAxis.labels.align = "left"
        yAxis.title = HITitle().apply {
            text = ""
        }
        // The anonymous list subclass only builds a one-element list holding this axis.
        chartOptions.yAxis = object : ArrayList<HIYAxis>() {
            init {
                add(yAxis)
            }
        }

        val xAxis = HIXAxis()
        // Placing the x axis on the opposite side puts the date labels along the top of the chart.
        xAxis.opposite = true
        xAxis.minorTickWidth = 0
        xAxis.crosshair = HICrosshair()
        xAxis.crosshair.width = 1
        xAxis.crosshair.color = HIColor.initWithHexValue("E0E0E0")
        xAxis.crosshair.dashStyle = "Dash"
        xAxis.type = "datetime"
        xAxis.tickLength = 0
        xAxis.lineWidth = 0.5
        xAxis.lineColor = HIColor.initWithHexValue("E0E0E0")
        xAxis.gridLineWidth = 1
        xAxis.gridLineColor = HIColor.initWithHexValue("E0E0E0")
        val smallestCss = HICSSObject().apply {
            fontSize = "11px"
        }
        xAxis.labels = HILabels().apply {
            style = smallestCss
        }
        xAxis.labels.align = "center"
        chartOptions.xAxis = object : ArrayList<HIXAxis>() {
            init {
                add(xAxis)
            }
        }

        builtSpline.tooltip = HITooltip()
        builtSpline.tooltip.animation = HIAnimationOptionsObject()
        builtSpline.tooltip.animation.duration = 300
        builtSpline.tooltip.followPointer = false
        builtSpline.tooltip.valueDecimals = 2
        builtSpline.tooltip.borderColor = HIColor.initWithHexValue("2c3e50")
        builtSpline.tooltip.shared = true
        // For example, a point at 14:05 with y 3.14159 shows "14:05: 3.14" in day mode; otherwise
        // the date is shown as two-digit day, month and year, with the same two decimals.
        builtSpline.tooltip.pointFormat = if (isDayType == true) {
            "{point.x:%H:%M}: {point.y:.2f}"
        } else {
            "{point.x:%d.%m.%y}: {point.y:.2f}"
        }
        builtSpline.tooltip.useHTML = true
        builtSpline.tooltip.shadow = HIShadowOptionsObject().apply {
            color = "E0E0E0"
            opacity = 0.3
            width = 12
            offsetY = 2
            offsetX = 2
        }

        // The legend is hidden because the chart only ever holds this one series.
        builtSpline.showInLegend = false

        builtSpline.data = data
        // The series takes its name from the title key, while the plot-wide spline default above
        // takes its name from lineName.
        builtSpline.name = options["title"]

        chartOptions.series = object : ArrayList<HISeries>() {
            init {
                add(builtSpline)
            }
        }

        return chartOptions
    }
}
