// Plain stand-in for MPAndroidChart (not served here): only the members the app calls.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import com.github.mikephil.charting.components.YAxis;

import java.util.ArrayList;
import java.util.List;

/** A labelled list of entries (a copy of the list given) with the settings shared by line and candle sets. */
public abstract class DataSet<T extends Entry> {
    private final List<T> entries;
    private final String label;
    /**
     * Always LEFT in this stub, while MPAndroidChart lets a set be moved to the right axis.
     */
    private final YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;
    private int color = Color.BLACK;
    private boolean drawValues = true;
    private boolean highlightEnabled = true;
    /**
     * MPAndroidChart defaults the highlight colour to a light orange, but this stub defaults it to
     * black.
     */
    private int highLightColor = Color.BLACK;
    private float highlightLineWidth = 1f;
    private DashPathEffect highlightDashPathEffect;
    private boolean drawHorizontalHighlightIndicator = true;
    private boolean drawVerticalHighlightIndicator = true;

    public DataSet(List<T> entries, String label) {
        // MPAndroidChart keeps the caller's list itself, so later changes to that list show in the
        // set; this stub copies it.
        this.entries = entries == null ? new ArrayList<>() : new ArrayList<>(entries);
        this.label = label;
    }

    public List<T> getEntries() {
        return entries;
    }

    public void addEntry(T entry) {
        entries.add(entry);
    }

    public void clear() {
        entries.clear();
    }

    public YAxis.AxisDependency getAxisDependency() {
        return axisDependency;
    }

    public float getXMin() {
        float min = Float.MAX_VALUE;
        for (T e : entries) {
            min = Math.min(min, e.getX());
        }
        return min;
    }

    public float getXMax() {
        float max = -Float.MAX_VALUE;
        for (T e : entries) {
            max = Math.max(max, e.getX());
        }
        return max;
    }

    public float getYMin() {
        float min = Float.MAX_VALUE;
        for (T e : entries) {
            min = Math.min(min, lowOf(e));
        }
        return min;
    }

    public float getYMax() {
        float max = -Float.MAX_VALUE;
        for (T e : entries) {
            max = Math.max(max, highOf(e));
        }
        return max;
    }

    /** The lowest and highest y an entry covers. */
    protected float lowOf(T e) {
        return e.getY();
    }

    protected float highOf(T e) {
        return e.getY();
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public boolean isHighlightEnabled() {
        return highlightEnabled;
    }

    public void setHighlightEnabled(boolean enabled) {
        highlightEnabled = enabled;
    }

    public int getHighLightColor() {
        return highLightColor;
    }

    public void setHighLightColor(int color) {
        highLightColor = color;
    }

    public float getHighlightLineWidth() {
        return highlightLineWidth;
    }

    public void setHighlightLineWidth(float width) {
        // MPAndroidChart converts the width from dp to pixels, but this stub stores it as given.
        highlightLineWidth = width;
    }

    public void enableDashedHighlightLine(float lineLength, float spaceLength, float phase) {
        highlightDashPathEffect = new DashPathEffect(new float[] {lineLength, spaceLength}, phase);
    }

    public void setDrawHighlightIndicators(boolean enabled) {
        drawHorizontalHighlightIndicator = enabled;
        drawVerticalHighlightIndicator = enabled;
    }

    public void setDrawHorizontalHighlightIndicator(boolean enabled) {
        drawHorizontalHighlightIndicator = enabled;
    }

    public void setDrawVerticalHighlightIndicator(boolean enabled) {
        drawVerticalHighlightIndicator = enabled;
    }
}
