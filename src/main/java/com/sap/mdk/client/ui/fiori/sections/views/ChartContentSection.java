/*
 * Shows one chart (column, line or bar) for a ChartContentSectionModel, plus an optional header
 * and footer. initialize registers this view on the model and calls configureCharts, which copies
 * model values into fields, hides and resets all three chart views, and hands off to the method
 * for the chart type. That method sizes the chosen view, applies titles, labels, no-data styling
 * and a legend formatter, adds each non-empty series and updates the graph. redraw repeats
 * configureCharts and destroy drops the view references.
 */
package com.sap.mdk.client.ui.fiori.sections.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.github.mikephil.charting.formatter.FioriLegendValueFormatter;
import com.sap.cloud.mobile.fiori.chart.BarChartView;
import com.sap.cloud.mobile.fiori.chart.ColumnChartView;
import com.sap.cloud.mobile.fiori.chart.LineChartView;
import com.sap.mdk.client.ui.R;
import com.sap.mdk.client.ui.common.CommonUtil;
import com.sap.mdk.client.ui.fiori.sections.ChartType;
import com.sap.mdk.client.ui.fiori.sections.models.BaseModel;
import com.sap.mdk.client.ui.fiori.sections.models.ChartContentSectionModel;
import com.sap.mdk.client.ui.styling.NoDataTextStyle;

import java.text.DecimalFormat;
import java.util.List;

import org.json.JSONObject;

public class ChartContentSection extends LinearLayout implements ISectionView {
    /**
     * There are explicit positive and negative subpatterns, with at least four integer digits
     * grouped by three: 5f formats as "+0,005.00" and -1234.5f as " -1,234.50", where the negative
     * prefix keeps its leading space.
     */
    private static final String DECIMAL_FORMAT_STRING = "+#,##0,000.00; -#,##0,000.00";

    public ChartContentSection(Context context) {
        super(context);
    }

    public ChartContentSection(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ChartContentSection(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * destroy sets these six to null, and only initialize assigns them again (the charts through
     * configureCharts).
     */
    ChartContentSectionModel _model;
    ColumnChartView _columnChartView;
    LineChartView _lineChartView;
    BarChartView _barChartView;
    SectionFooter _footer;
    SectionHeader _header;
    /**
     * These are copied from the model on each configureCharts call, while the legend formatters
     * still read units live from _model.
     */
    private String _xAxisTitle;
    private String _yAxisTitle;
    private ChartType _chartType;
    private String _chartTitle;
    private String _chartStatusText;
    private int _chartHeight;
    private List<String> _xLabels;
    private NoDataTextStyle _noDataTextStyle;
    private String _noDataPlaceholderText;
    private List <float[]> _data;
    private List <String> _dataSeriesTitle;
    private List <String> _summaryViewValues;
    private String _summaryViewTitle;
    private boolean _isSummaryViewPresent;

    /**
     * The cast comes before the null check, so a model of another class throws ClassCastException;
     * a null model leaves the charts unconfigured and configureHeaderAndFooter returns at once.
     */
    @Override
    public void initialize(BaseModel model) {
        _model = (ChartContentSectionModel) model;
        // New header and footer helpers are made on each initialize, before
        // configureHeaderAndFooter uses them.
        this._footer = new SectionFooter();
        this._header = new SectionHeader();
        if (_model != null) {
            _model.setView(this);
            configureCharts();
        }
        configureHeaderAndFooter();
    }

    /**
     * Needs a non-null _model and a layout holding the column_chart, line_chart and bar_chart ids,
     * because the views found are used without a null check.
     */
    @SuppressLint("ClickableViewAccessibility")
    void configureCharts() {
        _chartType = _model.getChartType();
        _chartTitle = _model.getTitle();
        _chartStatusText = _model.getStatusText();
        _xLabels = _model.getXLabels();
        // A missing placeholder becomes "" so the chart views get a non-null no-data text.
        _noDataPlaceholderText = _model.getNoChartDataPlaceholderText() != null ? _model.getNoChartDataPlaceholderText(): "";
        _noDataTextStyle = new NoDataTextStyle(_model.getStyles());
        _data = _model.getDataSeries();
        _dataSeriesTitle = _model.getChartSeriesTitles();
        _summaryViewValues = _model.getSummaryViewAggregateItemValues();
        _summaryViewTitle = _model.getSummaryViewAggregateItemTitle();
        _chartHeight = _model.getChartHeight();
        _xAxisTitle = _model.getXAxisTitle();
        _yAxisTitle = _model.getYAxisTitle();

        // All three views are hidden and reset before one is rebuilt, so when redraw switches the
        // chart type only the newly chosen view is visible.
        _columnChartView = findViewById(R.id.column_chart);
        _columnChartView.setVisibility(View.GONE);

        _lineChartView = findViewById(R.id.line_chart);
        _lineChartView.setVisibility(View.GONE);

        _barChartView = findViewById(R.id.bar_chart);
        _barChartView.setVisibility(View.GONE);
        _barChartView.resetDataSet();
        _lineChartView.resetDataSet();
        _columnChartView.resetDataSet();
        _isSummaryViewPresent = _model.isSummaryViewPresent();
        // BAR and COLUMN have their own views, and every other ChartType value goes to the line
        // chart; a null chart type makes the switch throw NullPointerException.
        switch (_chartType) {
            case BAR:
                configureBarChartView();
                break;
            case COLUMN:
                configureColumnChartView();
                break;
            default:
                configureLineChartView();
                break;
        }
    }

    /**
     * This formatter is shared by the bar and column charts, and each call builds a new one; the
     * line chart uses its own, which scales x positions through the axis range.
     */
    FioriLegendValueFormatter valueFormatter() {
        return new FioriLegendValueFormatter() {
            @Override
            public String formatXValue(float value) {
                String formattedXValue = "";
                // The x value is truncated to a label index, so 2.7 selects label 2; an empty list
                // or an index past the end yields "".
                if (_xLabels.size() != 0 && (int) value < _xLabels.size()) {
                    formattedXValue = _xLabels.get((int) value);
                }
                return formattedXValue;
            }

            @Override
            public String formatYValue(float value) {
                String formattedYValue;
                String leadingUnit = _model.getSelectedItemLeadingUnit();
                String trailingUnit = _model.getSelectedItemTrailingUnit();
                // The value, with trailing zeroes stripped, sits between the model's current
                // leading and trailing units.
                String yValue = CommonUtil.stripTrailingZeroes(Float.toString(value));
                formattedYValue = leadingUnit + yValue + trailingUnit;
                return formattedYValue;
            }

            @Override
            public String formatRangeValue(float minValue) {
                // Each call builds a new DecimalFormat, so 5f becomes "+0,005.00".
                DecimalFormat formatter = new DecimalFormat(DECIMAL_FORMAT_STRING);
                return formatter.format(minValue);
            }
        };
    }

    void configureBarChartView() {
        // The two unused charts are disabled as well as hidden; the shown one is enabled again.
        _lineChartView.setEnabled(false);
        _columnChartView.setEnabled(false);
        _barChartView.setVisibility(View.VISIBLE);
        _barChartView.setEnabled(true);
        // Height is _chartHeight in dp converted to pixels and truncated: 200 dp at density 2.0
        // gives 400 px, and the width fills the parent.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) _chartHeight, getContext().getResources().getDisplayMetrics())));
        _barChartView.setLayoutParams(params);
        _barChartView.setXLabels(_xLabels);
        _barChartView.setChartTitle(_chartTitle);
        _barChartView.setStatusString(_chartStatusText);
        // Axis titles are passed crosswise here, with the model's y title on the chart's x axis
        // and its x title on the y axis, unlike the other two charts.
        _barChartView.setXAxisLabel(_yAxisTitle);
        _barChartView.setYAxisLabel(_xAxisTitle);
        _barChartView.setNoDataText(_noDataPlaceholderText);
        _barChartView.setNoDataTextSize(_noDataTextStyle.getNoDataTextFontSize().intValue());
        _barChartView.setNoDataTextColor(_noDataTextStyle.getNoDataTextFontColor());
        _barChartView.setLegendValueFormatter(valueFormatter());
        // Titles pair by index and fall back to "" when the list is shorter, so three series with
        // two titles leave the third untitled; empty arrays are skipped, and each added index
        // needs a summary value or get(i) throws IndexOutOfBoundsException.
        if (_data != null && _data.size() > 0) {
            for (int i = 0; i < _data.size(); i++) {
                String title = "";
                if (i < _dataSeriesTitle.size()) {
                    title = _dataSeriesTitle.get(i);
                }
                if (_data.get(i).length > 0) {
                    _barChartView.addDataSet(_data.get(i), title, _summaryViewValues.get(i));
                }
            }
        }
        if (_isSummaryViewPresent) {
            _barChartView.addLegendSummaryHeader(_summaryViewTitle);
        }
        _barChartView.updateGraph();
    }

    /**
     * This follows the bar chart's steps, but keeps the axis titles in order, puts the y axis on
     * the left, brings the view to the front and uses a range-scaled x formatter.
     */
    void configureLineChartView() {
        _columnChartView.setEnabled(false);
        _barChartView.setEnabled(false);
        _lineChartView.setVisibility(View.VISIBLE);
        _lineChartView.setEnabled(true);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) _chartHeight, getContext().getResources().getDisplayMetrics())));
        _lineChartView.setLayoutParams(params);
        // bringToFront moves the view to the end of its parent's child order, so it draws over its
        // siblings.
        _lineChartView.bringToFront();

        _lineChartView.setXLabels(_xLabels);
        _lineChartView.setChartTitle(_chartTitle);
        _lineChartView.setStatusString(_chartStatusText);
        _lineChartView.setYAxisToLeft();
        _lineChartView.setXAxisLabel(_xAxisTitle);
        _lineChartView.setYAxisLabel(_yAxisTitle);
        _lineChartView.setNoDataText(_noDataPlaceholderText);
        _lineChartView.setNoDataTextSize(_noDataTextStyle.getNoDataTextFontSize().intValue());
        _lineChartView.setNoDataTextColor(_noDataTextStyle.getNoDataTextFontColor());
        _lineChartView.setLegendValueFormatter(new FioriLegendValueFormatter() {
            @Override
            public String formatXValue(float value) {
                String formattedXValue = "";
                int numOfLabels = _xLabels.size();
                // Map the x position within the chart range onto a label index
                int index = (int) ((value - _lineChartView.getXChartMin()) * (numOfLabels - 1) / _lineChartView.getXRange());
                if (numOfLabels != 0 && index < numOfLabels) {
                    formattedXValue = _xLabels.get(index);
                }
                return formattedXValue;
            }

            @Override
            public String formatYValue(float value) {
                String formattedYValue;
                String leadingUnit = _model.getSelectedItemLeadingUnit();
                String trailingUnit = _model.getSelectedItemTrailingUnit();
                String yValue = CommonUtil.stripTrailingZeroes(Float.toString(value));
                formattedYValue = leadingUnit + yValue + trailingUnit;
                return formattedYValue;
            }

            @Override
            public String formatRangeValue(float lowerBound) {
                DecimalFormat formatter = new DecimalFormat(DECIMAL_FORMAT_STRING);
                return formatter.format(lowerBound);
            }
        });
        if (_data != null && _data.size() > 0) {
            for (int i = 0; i < _data.size(); i++) {
                String title = "";
                if (i < _dataSeriesTitle.size()) {
                    title = _dataSeriesTitle.get(i);
                }
                // Without braces, only addDataSet is guarded by the length check.
                if (_data.get(i).length > 0)
                    _lineChartView.addDataSet(_data.get(i), title, _summaryViewValues.get(i));

            }
        }
        if (_isSummaryViewPresent) {
            _lineChartView.addLegendSummaryHeader(_summaryViewTitle);
        }
        _lineChartView.updateGraph();
    }

    /**
     * This matches the line chart, minus bringToFront, and uses the shared truncating
     * valueFormatter.
     */
    void configureColumnChartView() {
        _lineChartView.setEnabled(false);
        _barChartView.setEnabled(false);
        _columnChartView.setVisibility(View.VISIBLE);
        _columnChartView.setEnabled(true);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) _chartHeight, getContext().getResources().getDisplayMetrics())));
        _columnChartView.setLayoutParams(params);
        _columnChartView.setXLabels(_xLabels);
        _columnChartView.setChartTitle(_chartTitle);
        _columnChartView.setStatusString(_chartStatusText);
        _columnChartView.setYAxisToLeft();
        _columnChartView.setXAxisLabel(_xAxisTitle);
        _columnChartView.setYAxisLabel(_yAxisTitle);
        _columnChartView.setNoDataText(_noDataPlaceholderText);
        _columnChartView.setNoDataTextSize(_noDataTextStyle.getNoDataTextFontSize().intValue());
        _columnChartView.setNoDataTextColor(_noDataTextStyle.getNoDataTextFontColor());
        _columnChartView.setLegendValueFormatter(valueFormatter());
        if (_data != null && _data.size() > 0) {
            for (int i = 0; i < _data.size(); i++) {
                String title = "";
                if (i < _dataSeriesTitle.size()) {
                    title = _dataSeriesTitle.get(i);
                }
                if (_data.get(i).length > 0) {
                    _columnChartView.addDataSet(_data.get(i), title, _summaryViewValues.get(i));
                }
            }
        }
        if (_isSummaryViewPresent) {
            _columnChartView.addLegendSummaryHeader(_summaryViewTitle);
        }
        _columnChartView.updateGraph();
    }

    /**
     * Does nothing without a model; otherwise the header and footer are each configured only when
     * the model supplies one.
     */
    public void configureHeaderAndFooter() {
        if (_model == null) {
            return;
        }
        if (_model.headerModel() != null) {
            configureHeader();
        }
        if (_model.footerModel() != null) {
            configureFooter();
        }
    }

    /**
     * If the header model reports no header, the spacing card above the section is hidden, and
     * nothing here shows it again.
     */
    protected void configureHeader() {
        _header.configureHeader(this, _model.headerModel());
        if (!_model.headerModel().usesHeader()) {
            findViewById(R.id.before_section_spacing_card).setVisibility(View.GONE);
        }
    }

    protected void configureFooter() {
        _footer.configureFooter(this, _model.footerModel());
        if (!_model.footerModel().usesFooter()) {
            findViewById(R.id.after_section_spacing_card).setVisibility(View.GONE);
        }
    }

    /**
     * This and the other empty ISectionView overrides turn those calls into no-ops; only redraw
     * and destroy do work.
     */
    @Override
    public void reloadData(int offset) {

    }

    @Override
    public void setIndicatorState(JSONObject object) {

    }

    @Override
    public void updateLayoutForConfigChange() {

    }

    @Override
    public void reloadRow(int rowIndex) {

    }

    @Override
    public void updateRow(int rowIndex, JSONObject rowData) {

    }

    @Override
    public void setSelectionMode(String selectionMode) {

    }

    /**
     * The configuration argument is ignored, and the charts are rebuilt from the current model,
     * which must still be set; header and footer stay as they are.
     */
    @Override
    public void redraw(JSONObject configuration) {
        configureCharts();
    }

    @Override
    public void updateProgressBar() {

    }

    @Override
    public void destroy() {
        _model = null;
        _lineChartView = null;
        _columnChartView = null;
        _barChartView = null;
        _footer = null;
        _header = null;
    }

    @Override
    public void refreshIndicators() {

    }

    @Override
    public void hideSeparator() {

    }

    @Override
    public void hideLazyLoadingIndicator() {

    }
}
