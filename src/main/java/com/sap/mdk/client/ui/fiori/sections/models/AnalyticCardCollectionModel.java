/*
 * Builds the list of chart card models for an analytic card collection section from the section
 * JSON's "items" array. The constructor and update both read "items" and then rebuild the whole
 * list, turning each entry into a ChartCardData through prepareChartCardData. Series titles and
 * plot values pass from prepareChartCardData to the inner class through the fields _seriesTitles
 * and _plotData, so each card must be built completely before the next entry is read. update then
 * hands the new JSON to the base class, which sets the layout change flags.
 */
package com.sap.mdk.client.ui.fiori.sections.models;

import android.graphics.Typeface;

import com.sap.cloud.mobile.fiori.chartcard.ChartCardDataModel;
import com.sap.mdk.client.foundation.SharedLoggerManager;
import com.sap.mdk.client.ui.data.sections.AnalyticChartCardData;
import com.sap.mdk.client.ui.fiori.sections.ISectionCallback;
import com.sap.mdk.client.ui.fiori.sections.SectionType;
import com.sap.mdk.client.ui.styling.NoDataTextStyle;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticCardCollectionModel extends BaseModel {

    /**
     * Raw "items" array, kept so that getStyles can read each card's "Styles" by position after
     * the models are built.
     */
    private JSONArray _charCardItems;
    private ArrayList<ChartCardDataModel> _chartDataArray;
    /**
     * Scratch state that prepareChartCardData fills for the card being built and that
     * ChartCardData.initializePlotDataSet reads; it has no meaning between builds.
     */
    private List<String> _seriesTitles;
    private List<float[]> _plotData;

    @Override
    public SectionType sectionType() {
        return SectionType.ANALYTIC_CARD_COLLECTION;
    }

    public AnalyticCardCollectionModel(JSONObject data, ISectionCallback callback) throws Exception {
        super(data, callback);
        setItems(data);
        // This must follow setItems, because setChartCardDataArray iterates _charCardItems.
        setChartCardDataArray();
    }

    @Override
    public void update(JSONObject data) {
        // If "items" is missing, getJSONArray throws before the assignment, so the error is logged
        // and the list below is rebuilt from the previous array.
        try {
            setItems(data);
        } catch (Exception e) {
            SharedLoggerManager.mdcError("AnalyticCardCollectionModel: Can't redraw without items.", e);
        }
        setChartCardDataArray();
        super.update(data);
    }

    @Override
    public boolean hasEmptySection() {
        // An empty caption alone is not enough; the section also needs to have built no cards, and
        // every index in the array adds one card.
        return _data.has("emptySectionCaption") && _chartDataArray.isEmpty();
    }

    private void setItems(JSONObject data) throws Exception {
        _charCardItems = data.getJSONArray("items");
    }

    private void setChartCardDataArray() {
        // The new list is filled separately and only then replaces the stored one, so
        // getChartDataArray returns either the old list or the complete new one.
        ArrayList<ChartCardDataModel> tempChartData = new ArrayList<>();
        for (int i = 0; i < _charCardItems.length(); i++) {
            JSONObject cardData = null;
            try {
                // If an entry is not an object, the error is logged and null is passed on to
                // prepareChartCardData.
                cardData = _charCardItems.getJSONObject(i);
            } catch (JSONException e) {
                SharedLoggerManager.mdcError("Error in AnalyticChartCardModel : ", e);
            }
            ChartCardDataModel tempData = prepareChartCardData(cardData);
            tempChartData.add(tempData);
        }
        _chartDataArray = tempChartData;

    }

    private ChartCardData prepareChartCardData(JSONObject chartCardData) {
        AnalyticChartCardData dataSource = new AnalyticChartCardData(chartCardData);
        int chartType = dataSource.getChartType().chartValue();
        String title = dataSource.getTitle();
        String description = dataSource.getStatusText();
        ChartCardDataModel.ChartCardSummary summary = new ChartCardDataModel.ChartCardSummary(dataSource.getMetric(), dataSource.getLeadingUnit(), dataSource.getTrailingUnit());
        ChartCardDataModel.ChartCardTrend trend = new ChartCardDataModel.ChartCardTrend(dataSource.getTrendDirection(), dataSource.getTrendTitle());
        List<String> xLabels = new ArrayList<>();
        // Nothing fills yLabels, so every card gets an empty y label list.
        List<String> yLabels = new ArrayList();

        // The three reads share one try block, so on a failure the error is logged and the card is
        // still built with whatever was read before the failing call.
        try {
            xLabels = dataSource.getXLabels();
            _seriesTitles = dataSource.getSeriesTitles();
            _plotData = dataSource.getDataSeries();
        } catch (Exception e) {
            SharedLoggerManager.mdcError("Error in AnalyticChartCardModel : ", e);
        }
        NoDataTextStyle noDataTextStyle = new NoDataTextStyle(dataSource.getStyles());
        ChartCardDataModel.ChartCardNoDataText noDataText = new ChartCardDataModel.ChartCardNoDataText(dataSource.getNoChartDataPlaceholderText(),
                noDataTextStyle.getNoDataTextFontSize(),
                Typeface.DEFAULT,
                noDataTextStyle.getNoDataTextFontColor());

        // The ChartCardData constructor consumes the _seriesTitles and _plotData values set just
        // above.
        return new ChartCardData(chartType, title, description, summary, trend, xLabels, yLabels, noDataText);
    }

    public ArrayList<ChartCardDataModel> getChartDataArray() {
        return _chartDataArray;
    }

    public JSONObject getStyles(int position) {
        // Position must index an object in items, since the result of optJSONObject is
        // dereferenced directly; the result is null when that item has no "Styles" object.
        JSONObject styles = _charCardItems.optJSONObject(position).optJSONObject("Styles");
        return styles;
    }

    private class ChartCardData extends ChartCardDataModel {
        public ChartCardData(int type, String title, String statusText, ChartCardSummary summary, ChartCardTrend trend, List<String> xLabel, List<String> yLabel, ChartCardNoDataText noChartDataText) {
            super(type, title, statusText, summary, trend, xLabel, yLabel, noChartDataText);
            // After the plot data set has been filled from the shared fields, the plot list is
            // cleared so that the next card does not start with these values.
            initializePlotDataSet(0);
            if (_plotData != null) {
                _plotData.clear();
            }
        }

        @Override
        protected void initializePlotDataSet(int fixedForPlotDataSetTests) {
            // Example: with titles ["A","B"] and four series, the keys are "A", "B", " " and "  ",
            // so the extra series stay distinct in the plot map.
            if (_plotData != null) {
                boolean seriesTitlesEmpty = _seriesTitles.isEmpty();
                int seriesTitlesSize = _seriesTitles.size();
                String spaceSeries = "";
                for (int series = 0; series < _plotData.size(); series++) {
                    // base case: series under seriesTitle bounds
                    String title = (seriesTitlesEmpty || series >= seriesTitlesSize) ? "" : _seriesTitles.get(series);

                    // series out of array bounds: use a growing run of spaces as a unique title
                    if (series >= seriesTitlesSize) {
                        spaceSeries += " ";
                        title = spaceSeries;
                    }
                    // Series with no values are left out of the plot data set.
                    if (_plotData.get(series).length > 0) {
                        getPlotDataSet().put(title, _plotData.get(series));
                    }
                }
            }
        }
    }

}
