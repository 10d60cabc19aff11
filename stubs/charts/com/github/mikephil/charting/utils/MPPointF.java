// Plain stand-in for MPAndroidChart (not served here): only the members the app calls.
package com.github.mikephil.charting.utils;

public class MPPointF {
    public float x;
    public float y;

    public static MPPointF getInstance(float x, float y) {
        MPPointF point = new MPPointF();
        point.x = x;
        point.y = y;
        return point;
    }
}
