// Plain stand-in for MPAndroidChart (not served here): only the members the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.renderer.LineChartRenderer;

public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context) {
        super(context);
        setRenderer(new LineChartRenderer(this, getAnimator(), getViewPortHandler()));
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        setRenderer(new LineChartRenderer(this, getAnimator(), getViewPortHandler()));
    }
}
