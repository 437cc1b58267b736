// Stand-in for the outside library class com.sap.cloud.mobile.fiori.chart.ColumnChartView: a chart that draws
// its data sets as vertical columns, one group per x label, with title, status, axis titles and legend.
package com.sap.cloud.mobile.fiori.chart;

import android.content.Context;
import android.util.AttributeSet;

public class ColumnChartView extends AbstractChartView {

    public ColumnChartView(Context context) {
        this(context, null);
    }

    public ColumnChartView(Context context, AttributeSet attrs) {
        super(context, attrs, PlotView.COLUMN);
    }
}
