// Stand-in helper for the outside library's chart views (BarChartView, ColumnChartView, LineChartView): a
// titled card with a status line, the plot with its axis titles, a "no data" text while there are no data
// sets, and a legend that lists each data set with its summary value, or with the value at the point the user
// touches (through the legend value formatter).
package com.sap.cloud.mobile.fiori.chart;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.formatter.FioriLegendValueFormatter;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractChartView extends LinearLayout {

    private final TextView mTitleView;
    private final TextView mStatusView;
    private final TextView mYAxisLabelView;
    private final PlotView mPlotView;
    private final TextView mXAxisLabelView;
    private final TextView mNoDataView;
    private final TextView mSelectionView;
    private final LinearLayout mLegend;
    private final List<float[]> mDataSets = new ArrayList<>();
    private final List<String> mTitles = new ArrayList<>();
    private final List<String> mSummaries = new ArrayList<>();
    private String mSummaryHeader;
    private FioriLegendValueFormatter mFormatter;

    protected AbstractChartView(Context context, AttributeSet attrs, int plotType) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int pad = dp(16);
        setPadding(pad, pad, pad, pad);
        mTitleView = text(16, Color.parseColor("#223548"), Typeface.BOLD);
        mStatusView = text(14, Color.parseColor("#556B82"), Typeface.NORMAL);
        mYAxisLabelView = text(12, Color.parseColor("#556B82"), Typeface.NORMAL);
        mPlotView = new PlotView(context);
        mPlotView.setType(plotType);
        mPlotView.setOnSelectListener(this::showSelection);
        addView(mPlotView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        mNoDataView = text(14, Color.parseColor("#32363A"), Typeface.NORMAL);
        mNoDataView.setGravity(Gravity.CENTER);
        ((LayoutParams) mNoDataView.getLayoutParams()).weight = 1f;
        mNoDataView.getLayoutParams().height = 0;
        mXAxisLabelView = text(12, Color.parseColor("#556B82"), Typeface.NORMAL);
        mXAxisLabelView.setGravity(Gravity.CENTER_HORIZONTAL);
        mSelectionView = text(14, Color.parseColor("#223548"), Typeface.BOLD);
        mLegend = new LinearLayout(context);
        mLegend.setOrientation(VERTICAL);
        addView(mLegend, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setMinimumHeight(dp(200));
    }

    private int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private TextView text(float sizeSp, int color, int style) {
        TextView view = new TextView(getContext());
        view.setTextSize(sizeSp);
        view.setTextColor(color);
        view.setTypeface(Typeface.defaultFromStyle(style));
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return view;
    }

    private static void show(TextView view, CharSequence text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    /** Removes every data set and the legend. */
    public void resetDataSet() {
        mDataSets.clear();
        mTitles.clear();
        mSummaries.clear();
        mSummaryHeader = null;
        updateGraph();
    }

    public void setXLabels(List<String> labels) {
        mPlotView.setXLabels(labels);
    }

    public void setChartTitle(String title) {
        show(mTitleView, title);
    }

    public void setStatusString(String status) {
        show(mStatusView, status);
    }

    public void setXAxisLabel(String label) {
        show(mXAxisLabelView, label);
    }

    public void setYAxisLabel(String label) {
        show(mYAxisLabelView, label);
    }

    /** Puts the value axis on the left of the plot. */
    public void setYAxisToLeft() {
        mPlotView.setYAxisLeft(true);
    }

    public void setNoDataText(String text) {
        mNoDataView.setText(text);
    }

    /** The size of the "no data" text in sp. */
    public void setNoDataTextSize(int size) {
        mNoDataView.setTextSize(size);
    }

    public void setNoDataTextColor(Integer color) {
        if (color != null) {
            mNoDataView.setTextColor(color);
        }
    }

    public void setLegendValueFormatter(FioriLegendValueFormatter formatter) {
        mFormatter = formatter;
    }

    /** Adds a series: its values, its title in the legend and the summary value shown beside the title. */
    public void addDataSet(float[] values, String title, String summary) {
        mDataSets.add(values);
        mTitles.add(title);
        mSummaries.add(summary);
    }

    /** A heading over the legend's summary values. */
    public void addLegendSummaryHeader(String header) {
        mSummaryHeader = header;
    }

    /** Shows the data sets added so far. */
    public void updateGraph() {
        boolean hasData = !mDataSets.isEmpty();
        mPlotView.setSeries(mDataSets);
        mPlotView.setVisibility(hasData ? VISIBLE : GONE);
        mNoDataView.setVisibility(hasData ? GONE : VISIBLE);
        mSelectionView.setVisibility(GONE);
        showLegend(null);
    }

    private void showSelection(int index) {
        if (mFormatter == null) {
            return;
        }
        show(mSelectionView, mFormatter.formatXValue(index));
        List<String> values = new ArrayList<>();
        for (float[] dataSet : mDataSets) {
            values.add(index < dataSet.length ? mFormatter.formatYValue(dataSet[index]) : "");
        }
        showLegend(values);
    }

    private void showLegend(List<String> values) {
        mLegend.removeAllViews();
        if (mDataSets.isEmpty()) {
            return;
        }
        if (!TextUtils.isEmpty(mSummaryHeader) && values == null) {
            TextView header = new TextView(getContext());
            header.setText(mSummaryHeader);
            header.setTextColor(Color.parseColor("#556B82"));
            mLegend.addView(header);
        }
        for (int i = 0; i < mDataSets.size(); i++) {
            LinearLayout row = new LinearLayout(getContext());
            row.setGravity(Gravity.CENTER_VERTICAL);
            View swatch = new View(getContext());
            GradientDrawable color = new GradientDrawable();
            color.setColor(PlotView.PALETTE[i % PlotView.PALETTE.length]);
            swatch.setBackground(color);
            LayoutParams swatchLp = new LayoutParams(dp(10), dp(10));
            swatchLp.setMarginEnd(dp(8));
            row.addView(swatch, swatchLp);
            TextView title = new TextView(getContext());
            title.setText(mTitles.get(i));
            row.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            TextView value = new TextView(getContext());
            value.setText(values != null ? values.get(i) : mSummaries.get(i));
            value.setTypeface(Typeface.DEFAULT_BOLD);
            row.addView(value);
            mLegend.addView(row);
        }
    }

    /** The x value of the first point. */
    protected float xChartMin() {
        return 0f;
    }

    /** The distance between the x values of the first and the last point (at least 1). */
    protected float xRange() {
        return Math.max(1, mPlotView.getPointCount() - 1);
    }
}
