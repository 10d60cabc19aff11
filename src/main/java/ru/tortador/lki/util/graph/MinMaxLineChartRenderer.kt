/*
 * Extends the library's line renderer with an optional MinMaxPriceRenderer overlay that is painted
 * during each draw. LineChartConfigurator installs it and assigns the overlay on every setup and
 * data update.
 */
package ru.tortador.lki.util.graph

import android.graphics.Canvas
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.renderer.LineChartRenderer
import com.github.mikephil.charting.utils.ViewPortHandler

class MinMaxLineChartRenderer(
    chart: LineChart,
    animator: ChartAnimator,
    viewPortHandler: ViewPortHandler
) : LineChartRenderer(chart, animator, viewPortHandler) {

    var minMaxRenderer: MinMaxPriceRenderer? = null

    override fun drawExtras(c: Canvas) {
        // Calling super first keeps the standard extras and places the overlay above them.
        super.drawExtras(c)  // Сначала рисуем стандартные элементы

        // Потом рисуем наш кастомный рендерер
        minMaxRenderer?.render(c)
    }
}
