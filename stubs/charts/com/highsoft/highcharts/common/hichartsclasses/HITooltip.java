// Plain stand-in for Highcharts Android (not served here): only the members the app calls.
package com.highsoft.highcharts.common.hichartsclasses;

import com.highsoft.highcharts.common.HIColor;

public class HITooltip {
    public String headerFormat;
    public HIAnimationOptionsObject animation;
    public Boolean followPointer;
    public Number valueDecimals;
    public HIColor borderColor;
    public Boolean shared;
    public String pointFormat;
    public Boolean useHTML;
    public HIShadowOptionsObject shadow;
}
