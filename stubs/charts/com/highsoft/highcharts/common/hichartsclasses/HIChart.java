// Plain stand-in for Highcharts Android (not served here): only the members the app calls.
package com.highsoft.highcharts.common.hichartsclasses;

import com.highsoft.highcharts.common.HIColor;

import java.util.ArrayList;

public class HIChart {
    public String type;
    public HIZooming zooming;
    public HIPanning panning;
    public HIColor borderColor;
    public ArrayList<Number> spacing;
}
