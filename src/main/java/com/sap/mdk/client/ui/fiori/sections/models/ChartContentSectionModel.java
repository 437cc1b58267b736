/*
 * Wraps a chart section's JSON in a ChartContentData built from its "items" object and passes that
 * data to the chart view through getters. The data series is pulled once per parse and cached. The
 * summary and selected-item value methods hand that same cached list back to the data object, so
 * both work from the series of the last parse that got that far. The constructor and update both
 * go through setItems, which logs parse failures instead of rethrowing them.
 */
package com.sap.mdk.client.ui.fiori.sections.models;

import androidx.annotation.NonNull;

import com.sap.mdk.client.foundation.SharedLoggerManager;
import com.sap.mdk.client.ui.data.sections.ChartContentData;
import com.sap.mdk.client.ui.fiori.sections.ChartType;
import com.sap.mdk.client.ui.fiori.sections.ISectionCallback;
import com.sap.mdk.client.ui.fiori.sections.SectionType;

import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class ChartContentSectionModel extends BaseModel {


    private ChartContentData _chartContentData;
    /**
     * Nothing in this class changes this index, so selected-item values are always read for index
     * 0.
     */
    private int _selectedItemIndex = 0;


    private List<float[]> _dataSeries;


    public ChartContentSectionModel(@NonNull JSONObject data, final ISectionCallback sectionCallback) throws Exception {
        super(data, sectionCallback);
        setItems(data);
    }

    @Override
    public SectionType sectionType() {
        return SectionType.CHART_CONTENT;
    }

    @Override
    public void update(JSONObject data) {
        try {
            setItems(data);
        } catch (Exception e) {
            SharedLoggerManager.mdcError("AnalyticCardCollectionModel: Can't redraw without items.", e);
        }

        super.update(data);
    }

    /**
     * Failures are logged and swallowed, so a field assigned before the failure keeps its new
     * value while the other keeps its old one. For example, if getDataSeries throws,
     * _chartContentData holds the new data while _dataSeries still holds the previous series.
     */
    private void setItems(@NonNull JSONObject data) {
        try {
            _chartContentData = new ChartContentData(data.optJSONObject("items"));
            _dataSeries = _chartContentData.getDataSeries();
        } catch (Exception e) {
            SharedLoggerManager.mdcError("Exception in ChartContentSectionModel", e);
        }


    }


    public String getTitle() {
        return _chartContentData.getTitle();
    }

    public String getStatusText() {
        return _chartContentData.getStatusText();
    }

    public ChartType getChartType() {
        String chartString = _chartContentData.getChartType();
        // An empty chart type falls back to LINE. Upper-casing with Locale.ROOT makes the name
        // match independent of the device language. A name that matches no ChartType constant
        // makes valueOf throw IllegalArgumentException, which this method does not catch.
        if (chartString.isEmpty()) {
            chartString = ChartType.LINE.toString();
        }

        ChartType chartType = ChartType.valueOf(chartString.toUpperCase(Locale.ROOT));

        return chartType;
    }

    public int getChartHeight() {
        return  _chartContentData.getChartHeight();
    }

    public List<String> getChartSeriesTitles() {
        return _chartContentData.getChartSeriesTitles();
    }

    public List<float[]> getDataSeries() {
        return _dataSeries;
    }

    public List<String> getXLabels() {
        return _chartContentData.getXLabels();
    }

    public String getNoChartDataPlaceholderText() {
        return _chartContentData.getNoChartDataPlaceholderText();
    }

    public String getXAxisTitle() {
        return _chartContentData.getXAxisTitle();
    }

    public String getYAxisTitle() {
        return _chartContentData.getYAxisTitle();
    }

    public String getSummaryViewAggregateItemTitle() {
        return _chartContentData.getSummaryViewAggregateItemTitle();
    }

    public boolean isSummaryViewPresent() {
        return _chartContentData.isSummaryViewPresent();
    }

    public List<String> getSummaryViewAggregateItemValues() {
        // Summary values are computed from the cached series, not read again from the JSON.
        return _chartContentData.getSummaryViewAggregatedItemValues(_dataSeries);
    }

    public int getSelectedItemIndex() {
        return _selectedItemIndex;
    }

    public String getSelectedItemTitle() {
        return _chartContentData.getSelectedItemTitle();
    }

    public String getSelectedItemLeadingUnit() {
        return _chartContentData.getSelectedItemLeadingUnit();
    }

    public String getSelectedItemTrailingUnit() {
        return _chartContentData.getSelectedItemTrailingUnit();
    }

    public List<String> getSelectedItemValues() {
        return _chartContentData.getSelectedItemValues(_dataSeries, _selectedItemIndex);
    }

    public JSONObject getStyles() {
        return _chartContentData.getStyles();
    }
}
