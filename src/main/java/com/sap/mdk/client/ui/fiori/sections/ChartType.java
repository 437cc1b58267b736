package com.sap.mdk.client.ui.fiori.sections;

/**
 * The chart kinds a chart content section or an analytic card can draw, named as in the JSON
 * "ChartType" (upper-cased). chartValue is the plot type number the chart card takes:
 * LINE 0, BAR 1, COLUMN 2.
 */
public enum ChartType {
    LINE(0),
    BAR(1),
    COLUMN(2);

    private final int _chartValue;

    ChartType(int chartValue) {
        _chartValue = chartValue;
    }

    public int chartValue() {
        return _chartValue;
    }
}
