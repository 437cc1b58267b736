// Stand-in for the outside library class com.sap.cloud.mobile.fiori.chartcard.ChartCardDataModel: the data of
// one chart card: chart type (0 line, 1 bar, 2 column), title, status text, summary figure, trend, x and y
// labels, the "no data" text and the plotted series by title. Subclasses fill the series in
// initializePlotDataSet.
package com.sap.cloud.mobile.fiori.chartcard;

import android.graphics.Typeface;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ChartCardDataModel {

    /** The card's key figure: a metric with its leading and trailing units. */
    public static class ChartCardSummary {
        final String metric;
        final String leadingUnit;
        final String trailingUnit;

        public ChartCardSummary(String metric, String leadingUnit, String trailingUnit) {
            this.metric = metric;
            this.leadingUnit = leadingUnit;
            this.trailingUnit = trailingUnit;
        }
    }

    /** The trend line of a card: up or down, and its text. */
    public static class ChartCardTrend {
        final boolean upward;
        final String title;

        public ChartCardTrend(boolean upward, String title) {
            this.upward = upward;
            this.title = title;
        }
    }

    /** The text shown in place of the chart when there is no data, with its size (sp), typeface and colour. */
    public static class ChartCardNoDataText {
        final String text;
        final Integer size;
        final Typeface typeface;
        final Integer color;

        public ChartCardNoDataText(String text, Integer size, Typeface typeface, Integer color) {
            this.text = text;
            this.size = size;
            this.typeface = typeface;
            this.color = color;
        }

        /** Shows this text, with its size, typeface and colour, in the view. */
        public void applyTo(android.widget.TextView view) {
            view.setText(text);
            if (size != null) {
                view.setTextSize(size);
            }
            if (typeface != null) {
                view.setTypeface(typeface);
            }
            if (color != null) {
                view.setTextColor(color);
            }
        }
    }

    final int chartType;
    final String title;
    final String statusText;
    final ChartCardSummary summary;
    final ChartCardTrend trend;
    final List<String> xLabels;
    final List<String> yLabels;
    final ChartCardNoDataText noDataText;
    private final Map<String, float[]> mPlotDataSet = new LinkedHashMap<>();

    public ChartCardDataModel(int chartType, String title, String statusText, ChartCardSummary summary,
                              ChartCardTrend trend, List<String> xLabels, List<String> yLabels,
                              ChartCardNoDataText noDataText) {
        this.chartType = chartType;
        this.title = title;
        this.statusText = statusText;
        this.summary = summary;
        this.trend = trend;
        this.xLabels = xLabels;
        this.yLabels = yLabels;
        this.noDataText = noDataText;
    }

    /** Fills the plotted series; the base model has none. */
    protected void initializePlotDataSet(int seriesCount) {
    }

    /** The plotted series by title, in the order they were put. */
    public Map<String, float[]> getPlotDataSet() {
        return mPlotDataSet;
    }
}
