// Plain stand-in for Highcharts Android (not served here): only the members the app calls.
package com.highsoft.highcharts.common.hichartsclasses;

import com.highsoft.highcharts.common.HIColor;

public class HICrosshair {
    public Number width;
    public HIColor color;
    public String dashStyle;
}
