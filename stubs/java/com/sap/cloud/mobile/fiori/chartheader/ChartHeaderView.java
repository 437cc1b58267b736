// Stand-in for the outside library class com.sap.cloud.mobile.fiori.chartheader.ChartHeaderView: the chart
// shown in an object header: title, summary and trend lines over a line, bar or column chart of the series
// (or the "no data" text when there are none).
package com.sap.cloud.mobile.fiori.chartheader;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sap.cloud.mobile.fiori.chart.PlotView;
import com.sap.cloud.mobile.fiori.chartcard.ChartCardDataModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ChartHeaderView extends LinearLayout {

    public enum PlotType {
        LINE(PlotView.LINE), BAR(PlotView.BAR), COLUMN(PlotView.COLUMN);

        final int plotViewType;

        PlotType(int plotViewType) {
            this.plotViewType = plotViewType;
        }
    }

    private final TextView mTitleView;
    private final TextView mSummaryView;
    private final TextView mTrendView;
    private final PlotView mPlotView;
    private final TextView mNoDataView;

    public ChartHeaderView(Context context) {
        this(context, null);
    }

    public ChartHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int pad = Math.round(8 * getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        mTitleView = text(16, Typeface.BOLD);
        mSummaryView = text(14, Typeface.NORMAL);
        mTrendView = text(14, Typeface.NORMAL);
        mPlotView = new PlotView(context);
        addView(mPlotView, new LayoutParams(LayoutParams.MATCH_PARENT, Math.round(160 * getResources().getDisplayMetrics().density)));
        mNoDataView = text(14, Typeface.NORMAL);
        mNoDataView.setGravity(Gravity.CENTER);
        showData();
    }

    private TextView text(float sizeSp, int style) {
        TextView view = new TextView(getContext());
        view.setTextSize(sizeSp);
        view.setTextColor(Color.parseColor("#223548"));
        view.setTypeface(Typeface.defaultFromStyle(style));
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return view;
    }

    private static void show(TextView view, CharSequence text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    private void showData() {
        boolean hasData = mPlotView.getPointCount() > 0;
        mPlotView.setVisibility(hasData ? VISIBLE : GONE);
        mNoDataView.setVisibility(hasData || TextUtils.isEmpty(mNoDataView.getText()) ? GONE : VISIBLE);
    }

    public void setPlotType(PlotType type) {
        mPlotView.setType(type.plotViewType);
    }

    public void setTitle(String title) {
        show(mTitleView, title);
    }

    public void setSummaryLabel(String summary) {
        show(mSummaryView, summary);
    }

    public void setTrendLabel(String trend) {
        show(mTrendView, trend);
    }

    /** The series by index, each a float[] of values. */
    public void setChartPlotData(Map<Integer, Object> data) {
        List<float[]> series = new ArrayList<>();
        for (Object values : new TreeMap<>(data).values()) {
            series.add((float[]) values);
        }
        mPlotView.setSeries(series);
        showData();
    }

    public void setXLabels(List<String> labels) {
        mPlotView.setXLabels(labels);
    }

    public void setNoDataText(ChartCardDataModel.ChartCardNoDataText noDataText) {
        if (noDataText != null) {
            noDataText.applyTo(mNoDataView);
        }
        showData();
    }

    /** The colour of the titles and axis labels; null keeps the default. */
    public void setChartLabelColor(Integer color) {
        if (color != null) {
            mTitleView.setTextColor(color);
            mPlotView.setLabelColor(color);
        }
    }
}
