// Plain stand-in for MPAndroidChart (not served here): only the members the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.renderer.CandleStickChartRenderer;

/**
 * Only sets the renderer here; MPAndroidChart's candle chart also pads the x axis by half a unit
 * each side.
 */
public class CandleStickChart extends BarLineChartBase<CandleData> {

    public CandleStickChart(Context context) {
        super(context);
        setRenderer(new CandleStickChartRenderer(this, getAnimator(), getViewPortHandler()));
    }

    public CandleStickChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        setRenderer(new CandleStickChartRenderer(this, getAnimator(), getViewPortHandler()));
    }
}
