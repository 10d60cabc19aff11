// Plain stand-in for Highcharts Android (not served here): only the members the app calls.
package com.highsoft.highcharts.common.hichartsclasses;

public class HIPlotOptions {
    public HISpline spline;
}
