// Plain stand-in for Highcharts Android (not served here): only the members the app calls.
package com.highsoft.highcharts.common;

public class HIColor {
    public final String hexValue;

    private HIColor(String hexValue) {
        this.hexValue = hexValue;
    }

    public static HIColor initWithHexValue(String hexValue) {
        return new HIColor(hexValue);
    }
}
