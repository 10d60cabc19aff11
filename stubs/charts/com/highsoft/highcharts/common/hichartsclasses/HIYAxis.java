// Plain stand-in for Highcharts Android (not served here): only the members the app calls.
package com.highsoft.highcharts.common.hichartsclasses;

import com.highsoft.highcharts.common.HIColor;

public class HIYAxis {
    public Boolean opposite;
    public Number tickLength;
    public HIColor lineColor;
    public Number gridLineWidth;
    public HILabels labels;
    public HITitle title;
}
