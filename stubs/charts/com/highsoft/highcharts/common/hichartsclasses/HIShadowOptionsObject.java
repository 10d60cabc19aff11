// Plain stand-in for Highcharts Android (not served here): only the members the app calls.
package com.highsoft.highcharts.common.hichartsclasses;

public class HIShadowOptionsObject {
    public String color;
    public Number opacity;
    public Number width;
    public Number offsetX;
    public Number offsetY;
}
