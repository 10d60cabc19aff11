// Plain stand-in for Highcharts Android (not served here): only the members the app calls.
package com.highsoft.highcharts.common.hichartsclasses;

import com.highsoft.highcharts.common.HIColor;

import java.util.ArrayList;

public class HISeries {
    public String name;
    public ArrayList<?> data;
    public HIColor color;
    public Number lineWidth;
    public HIMarker marker;
    public HITooltip tooltip;
    public Boolean showInLegend;
}
