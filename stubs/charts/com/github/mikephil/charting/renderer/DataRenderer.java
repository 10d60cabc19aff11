// Plain stand-in for MPAndroidChart (not served here): only the members the app calls.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** The chart calls drawExtras on each draw; the stand-in draws no data itself. */
public abstract class DataRenderer {
    protected final ChartAnimator animator;
    protected final ViewPortHandler viewPortHandler;

    protected DataRenderer(ChartAnimator animator, ViewPortHandler viewPortHandler) {
        this.animator = animator;
        this.viewPortHandler = viewPortHandler;
    }

    public void drawExtras(Canvas c) {
    }
}
