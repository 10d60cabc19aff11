// Plain stand-in for Highcharts Android (not served here): only the members the app calls.
package com.highsoft.highcharts.common.hichartsclasses;

import java.util.ArrayList;

public class HIOptions {
    public HIChart chart;
    public HIExporting exporting;
    public HIPlotOptions plotOptions;
    public HICredits credits;
    public HITitle title;
    public HISubtitle subtitle;
    public HITooltip tooltip;
    public ArrayList<HIYAxis> yAxis;
    public ArrayList<HIXAxis> xAxis;
    public ArrayList<HISeries> series;
}
