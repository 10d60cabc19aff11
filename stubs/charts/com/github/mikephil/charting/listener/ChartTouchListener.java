// Plain stand-in for MPAndroidChart (not served here): only the members the app calls.
package com.github.mikephil.charting.listener;

/** Only its kinds of gesture, which the chart reports to an OnChartGestureListener. */
public abstract class ChartTouchListener {

    public enum ChartGesture {
        NONE, DRAG, SINGLE_TAP
    }
}
