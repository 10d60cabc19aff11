// Plain stand-in for MPAndroidChart (not served here): only the members the app calls.
package com.github.mikephil.charting.utils;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;

/** Maps values to pixels of the content area through the x axis, one y axis and the viewport. */
public class Transformer {
    private final ViewPortHandler viewPortHandler;
    private final XAxis xAxis;
    private final YAxis yAxis;

    public Transformer(ViewPortHandler viewPortHandler, XAxis xAxis, YAxis yAxis) {
        this.viewPortHandler = viewPortHandler;
        this.xAxis = xAxis;
        this.yAxis = yAxis;
    }

    /** pts holds x, y pairs; each is replaced by its pixel position. */
    public void pointValuesToPixel(float[] pts) {
        float width = viewPortHandler.contentWidth() * viewPortHandler.getScaleX();
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] = viewPortHandler.contentLeft() + viewPortHandler.getTransX()
                    + (pts[i] - xAxis.getAxisMinimum()) / range(xAxis) * width;
            pts[i + 1] = viewPortHandler.contentBottom()
                    - (pts[i + 1] - yAxis.getAxisMinimum()) / range(yAxis) * viewPortHandler.contentHeight();
        }
    }

    public float pixelToValueX(float px) {
        float width = viewPortHandler.contentWidth() * viewPortHandler.getScaleX();
        return xAxis.getAxisMinimum()
                + (px - viewPortHandler.contentLeft() - viewPortHandler.getTransX()) / width * range(xAxis);
    }

    private static float range(AxisBase axis) {
        float range = axis.getAxisMaximum() - axis.getAxisMinimum();
        return range > 0f ? range : 1f;
    }
}
