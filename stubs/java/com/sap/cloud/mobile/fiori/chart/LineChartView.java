// Stand-in for the outside library class com.sap.cloud.mobile.fiori.chart.LineChartView: a chart that draws
// its data sets as lines over the x labels, with title, status, axis titles and legend.
package com.sap.cloud.mobile.fiori.chart;

import android.content.Context;
import android.util.AttributeSet;

public class LineChartView extends AbstractChartView {

    public LineChartView(Context context) {
        this(context, null);
    }

    public LineChartView(Context context, AttributeSet attrs) {
        super(context, attrs, PlotView.LINE);
    }

    /** The x value of the first point; the legend formatter's x values run from here. */
    public float getXChartMin() {
        return xChartMin();
    }

    /** The span of the x values of the points. */
    public float getXRange() {
        return xRange();
    }
}
