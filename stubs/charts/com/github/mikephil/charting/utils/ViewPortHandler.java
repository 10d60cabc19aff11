// Plain stand-in for MPAndroidChart (not served here): only the members the app calls.
package com.github.mikephil.charting.utils;

/** The chart's size, its content offsets and the horizontal zoom and pan. */
public class ViewPortHandler {
    private float chartWidth;
    private float chartHeight;
    private float offsetLeft;
    private float offsetTop;
    private float offsetRight;
    private float offsetBottom;
    private float scaleX = 1f;
    private float transX = 0f;
    private float minScaleX = 1f;
    private float maxScaleX = Float.MAX_VALUE;

    public void setChartDimens(float width, float height) {
        chartWidth = width;
        chartHeight = height;
        limitTransX();
    }

    public void setOffsets(float left, float top, float right, float bottom) {
        offsetLeft = left;
        offsetTop = top;
        offsetRight = right;
        offsetBottom = bottom;
        limitTransX();
    }

    public float contentLeft() {
        return offsetLeft;
    }

    public float contentRight() {
        return chartWidth - offsetRight;
    }

    public float contentTop() {
        return offsetTop;
    }

    public float contentBottom() {
        return chartHeight - offsetBottom;
    }

    public float contentWidth() {
        return contentRight() - contentLeft();
    }

    public float contentHeight() {
        return contentBottom() - contentTop();
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getTransX() {
        return transX;
    }

    public void setMinimumScaleX(float scale) {
        minScaleX = scale;
    }

    public void setMaximumScaleX(float scale) {
        maxScaleX = scale;
    }

    /** Scales x by factor within the scale limits, keeping the content under pixel centerX in place. */
    public void zoomX(float factor, float centerX) {
        float newScale = Math.max(minScaleX, Math.min(maxScaleX, scaleX * factor));
        float unscaled = (centerX - contentLeft() - transX) / scaleX;
        transX = centerX - contentLeft() - unscaled * newScale;
        scaleX = newScale;
        limitTransX();
    }

    public void translateX(float dX) {
        transX += dX;
        limitTransX();
    }

    public void fitScreen() {
        scaleX = 1f;
        transX = 0f;
    }

    // Panning stops where the first or last value reaches the content edge.
    private void limitTransX() {
        float minTrans = Math.min(0f, -contentWidth() * (scaleX - 1f));
        transX = Math.max(minTrans, Math.min(0f, transX));
    }
}
