// Plain stand-in for MPAndroidChart (not served here): only the members the app calls.
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

/** Shortens thousands, millions, ... with a suffix: 1500 gives 1.5k. */
public class LargeValueFormatter extends ValueFormatter {
    private static final String[] SUFFIXES = {"", "k", "m", "b", "t"};
    private final DecimalFormat format = new DecimalFormat("###.##");

    @Override
    public String getFormattedValue(float value) {
        double scaled = value;
        int level = 0;
        while (Math.abs(scaled) >= 1000 && level < SUFFIXES.length - 1) {
            scaled /= 1000;
            level++;
        }
        return format.format(scaled) + SUFFIXES[level];
    }
}
