// Plain stand-in for MPAndroidChart (not served here): only the members the app calls.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.Paint;

import java.util.List;

/** Its y range runs from the entries' lows to their highs. */
public class CandleDataSet extends DataSet<CandleEntry> {
    private int increasingColor = Color.GREEN;
    private Paint.Style increasingPaintStyle = Paint.Style.STROKE;
    private int decreasingColor = Color.RED;
    private Paint.Style decreasingPaintStyle = Paint.Style.FILL;
    private int neutralColor = Color.GRAY;
    private boolean shadowColorSameAsCandle;
    private float shadowWidth = 1f;
    private float barSpace = 0.1f;

    public CandleDataSet(List<CandleEntry> entries, String label) {
        super(entries, label);
    }

    @Override
    protected float lowOf(CandleEntry e) {
        return e.getLow();
    }

    @Override
    protected float highOf(CandleEntry e) {
        return e.getHigh();
    }

    public int getIncreasingColor() {
        return increasingColor;
    }

    public void setIncreasingColor(int color) {
        increasingColor = color;
    }

    public Paint.Style getIncreasingPaintStyle() {
        return increasingPaintStyle;
    }

    public void setIncreasingPaintStyle(Paint.Style style) {
        increasingPaintStyle = style;
    }

    public int getDecreasingColor() {
        return decreasingColor;
    }

    public void setDecreasingColor(int color) {
        decreasingColor = color;
    }

    public Paint.Style getDecreasingPaintStyle() {
        return decreasingPaintStyle;
    }

    public void setDecreasingPaintStyle(Paint.Style style) {
        decreasingPaintStyle = style;
    }

    public int getNeutralColor() {
        return neutralColor;
    }

    public void setNeutralColor(int color) {
        neutralColor = color;
    }

    public boolean getShadowColorSameAsCandle() {
        return shadowColorSameAsCandle;
    }

    public void setShadowColorSameAsCandle(boolean same) {
        shadowColorSameAsCandle = same;
    }

    public float getShadowWidth() {
        return shadowWidth;
    }

    /**
     * MPAndroidChart converts the width from dp to pixels, but here it is stored as given.
     */
    public void setShadowWidth(float width) {
        shadowWidth = width;
    }

    public float getBarSpace() {
        return barSpace;
    }

    /**
     * MPAndroidChart clamps the space to 0..0.45, but this stub keeps any value.
     */
    public void setBarSpace(float space) {
        barSpace = space;
    }
}
