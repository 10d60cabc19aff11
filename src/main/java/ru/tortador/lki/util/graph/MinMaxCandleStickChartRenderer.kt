/*
 * Extends the library's candlestick renderer so that an optional MinMaxPriceRenderer overlay is
 * painted on each draw. The overlay is set from outside, and with no overlay set, drawing stays as
 * in the base renderer.
 */
package ru.tortador.lki.util.graph

import android.graphics.Canvas
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.charts.CandleStickChart
import com.github.mikephil.charting.renderer.CandleStickChartRenderer
import com.github.mikephil.charting.utils.ViewPortHandler

class MinMaxCandleStickChartRenderer(
    chart: CandleStickChart,
    animator: ChartAnimator,
    viewPortHandler: ViewPortHandler
) : CandleStickChartRenderer(chart, animator, viewPortHandler) {

    var minMaxRenderer: MinMaxPriceRenderer? = null

    override fun drawExtras(c: Canvas) {
        // The overlay is painted after the base extras, so it appears on top of them.
        super.drawExtras(c)  // Сначала рисуем стандартные элементы

        // Потом рисуем наш кастомный рендерер
        minMaxRenderer?.render(c)
    }
}
