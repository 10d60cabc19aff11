// Plain stand-in for MPAndroidChart (not served here): only the members the app calls.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

public class LineDataSet extends DataSet<Entry> {

    public enum Mode {
        LINEAR, HORIZONTAL_BEZIER
    }

    private float lineWidth = 1f;
    private Mode mode = Mode.LINEAR;
    private float cubicIntensity = 0.2f;
    private boolean drawCircles = true;
    private float circleRadius = 4f;
    private float circleHoleRadius = 2f;
    private int circleColor = Color.BLACK;
    private boolean drawCircleHole = true;

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    public float getLineWidth() {
        return lineWidth;
    }

    /**
     * MPAndroidChart clamps the width to 0.2..10 dp and converts it to pixels.
     */
    public void setLineWidth(float width) {
        lineWidth = width;
    }

    public Mode getMode() {
        return mode;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public float getCubicIntensity() {
        return cubicIntensity;
    }

    /**
     * MPAndroidChart clamps the intensity to 0.05..1, but this stub keeps any value.
     */
    public void setCubicIntensity(float intensity) {
        cubicIntensity = intensity;
    }

    public void setDrawCircles(boolean enabled) {
        drawCircles = enabled;
    }

    public float getCircleRadius() {
        return circleRadius;
    }

    public void setCircleRadius(float radius) {
        circleRadius = radius;
    }

    public float getCircleHoleRadius() {
        return circleHoleRadius;
    }

    public void setCircleHoleRadius(float radius) {
        circleHoleRadius = radius;
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }

    public void setDrawCircleHole(boolean enabled) {
        drawCircleHole = enabled;
    }
}
