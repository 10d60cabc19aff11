// Plain stand-in for Highcharts Android (not served here): only the members the app calls.
package com.highsoft.highcharts.common.hichartsclasses;

import com.highsoft.highcharts.common.HIColor;

public class HIXAxis {
    public Boolean opposite;
    public Number minorTickWidth;
    public HICrosshair crosshair;
    public String type;
    public Number tickLength;
    public Number lineWidth;
    public HIColor lineColor;
    public Number gridLineWidth;
    public HIColor gridLineColor;
    public HILabels labels;
}
