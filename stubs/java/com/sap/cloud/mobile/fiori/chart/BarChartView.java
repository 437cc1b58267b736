// Stand-in for the outside library class com.sap.cloud.mobile.fiori.chart.BarChartView: a chart that draws
// its data sets as horizontal bars, one group per x label, with title, status, axis titles and legend.
package com.sap.cloud.mobile.fiori.chart;

import android.content.Context;
import android.util.AttributeSet;

public class BarChartView extends AbstractChartView {

    public BarChartView(Context context) {
        this(context, null);
    }

    public BarChartView(Context context, AttributeSet attrs) {
        super(context, attrs, PlotView.BAR);
    }
}
