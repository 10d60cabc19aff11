// Plain stand-in for MPAndroidChart (not served here): only the members the app calls.
package com.github.mikephil.charting.data;

public class CandleData extends BarLineScatterCandleBubbleData<CandleDataSet> {

    public CandleData(CandleDataSet... dataSets) {
        super(dataSets);
    }
}
