// Stand-in for com.github.mikephil.charting.formatter.FioriLegendValueFormatter, the outside library's
// addition to its charting library (not served by the registry): turns the x and y values of a selected chart
// point, and a range's lower bound, into the texts its chart legend shows.
package com.github.mikephil.charting.formatter;

public abstract class FioriLegendValueFormatter {
    public abstract String formatXValue(float value);

    public abstract String formatYValue(float value);

    public abstract String formatRangeValue(float value);
}
