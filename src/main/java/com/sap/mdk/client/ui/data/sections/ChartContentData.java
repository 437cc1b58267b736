/*
 * Reads a chart section's JSON, which has two parts: ChartView holds the plotted data and labels,
 * and SummaryView holds the aggregate and selected-item entries. When a level is missing, getters
 * log the exception and return an empty string, an empty list or a default instead of throwing.
 * The summary methods take float rows in the shape getDataSeries produces and format one string
 * per row. Each string comes either from a metric text supplied in the JSON or from a value
 * computed from the row, and is wrapped in the configured leading and trailing units.
 */
package com.sap.mdk.client.ui.data.sections;

import com.sap.mdk.client.foundation.SharedLoggerManager;
import com.sap.mdk.client.ui.common.CommonUtil;
import com.sap.mdk.client.ui.data.BaseData;
import com.sap.mdk.client.ui.fiori.sections.ChartType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChartContentData extends BaseData {
    /**
     * Internal marker chosen when Metrics is supplied, so the switch uses the metric texts as they
     * stand instead of computing from the row.
     */
    private static final String METRIC_DEFINED_TO_BE_USED_AS_IS = "METRIC_DEFINED_TO_BE_USED_AS_IS";
    private static final String FUNCTION_AVERAGE = "AVERAGE";
    private static final String FUNCTION_MAX = "MAX";
    private static final String FUNCTION_MIN = "MIN";
    private static final String FUNCTION_SUM = "SUM";
    /**
     * Cached once from getData. The title-style getters check it for null, but the ChartView list
     * getters rely on their catch blocks instead.
     */
    private JSONObject _data;

    public ChartContentData (JSONObject data) {
        super(data);
        _data = getData();
    }
    /**
     * Returns an empty object only when _data is null. Otherwise optJSONObject yields null when
     * Styles is absent or is not an object.
     */
    public JSONObject getStyles() {
        JSONObject styles = new JSONObject();
        if (_data != null) {
            styles = _data.optJSONObject("Styles");
        }
        return styles;
    }
    /**
     * optString returns "" for a missing key, so the four text getters give an empty string both
     * when _data is null and when the field is absent.
     */
    public String getTitle(){
        String title = "";
        if (_data != null)
            title = _data.optString("Title");
        return title;
    }
    public String getTrendTitle(){
        String title = "";
        if (_data != null)
            title = _data.optString("TrendTitle");
        return title;
    }
    public String getSubtitle(){
        String subtitle = "";
        if (_data != null)
            subtitle = _data.optString("Subtitle");
        return subtitle;
    }
    public String getStatusText(){
        String statusText = "";
        if (_data!= null)
            statusText = _data.optString("StatusText");
        return statusText;
    }
    /**
     * A missing ChartView makes getJSONObject throw; the exception is logged and the empty
     * fallback object returns LINE's string. The stored text is returned as written, without
     * uppercasing.
     */
    public String getChartType() {
        JSONObject chartView = new JSONObject();
        try {
            chartView = _data.getJSONObject("ChartView");
        } catch (Exception e) {
            SharedLoggerManager.mdcError("Error in ChartContentData : ", e);
        }
        return chartView.optString("ChartType", ChartType.LINE.toString());
    }
    /**
     * 650 is used both when ChartView is missing and when it has no ChartHeight.
     */
    public int getChartHeight(){
        int chartHeight = 650;
        JSONObject data = getData();
        if (data != null) {
            try {
                chartHeight = data.getJSONObject("ChartView").optInt("ChartHeight", 650);
            } catch (Exception e) {
                SharedLoggerManager.mdcError("Error in ChartContentData : ", e);
            }
        }
        return chartHeight;
    }
    /**
     * If ChartView is absent, optJSONObject returns null and the next call throws. Catching
     * Exception rather than JSONException turns that into an empty list.
     */
    public List<String> getChartSeriesTitles(){
        List<String> seriesTitles = new ArrayList<>();
        try {
            JSONArray titles = new JSONArray(_data.optJSONObject("ChartView").optString("SeriesTitles"));
            for(int i = 0; i < titles.length(); i++)
                seriesTitles.add(titles.getString(i));
        } catch (Exception e){
            SharedLoggerManager.mdcError("Error in ChartContentData : ", e);
        }
        return seriesTitles;
    }
    /**
     * Each inner array becomes a float array; for example, [[1,2],[3,4]] gives two arrays of two
     * values. A failure keeps the rows already added.
     */
    public List<float[]> getDataSeries(){
        List <float []> series = new ArrayList<>();
        try {
            JSONArray dataSeries = new JSONArray(_data.optJSONObject("ChartView").optString("Data"));
            for (int i = 0; i < dataSeries.length(); i ++){
                JSONArray rowArray = dataSeries.getJSONArray(i);
                float[] rowData = new float[rowArray.length()];
                for (int j = 0; j < rowArray.length(); j ++){
                    rowData[j] = (float)rowArray.getDouble(j);
                }
                series.add(rowData);
            }
        } catch (Exception e) {
            SharedLoggerManager.mdcError("Error in ChartContentData : ", e);
        }
        return series;
    }
    public List<String> getXLabels(){
        List<String> xLabels = new ArrayList<>();
        try {
            JSONArray xlabels = new JSONArray(_data.optJSONObject("ChartView").optString("CategoryTitles"));
            for(int i = 0; i < xlabels.length(); i++){
                xLabels.add(xlabels.getString(i));
            }
        } catch (Exception e) {
            SharedLoggerManager.mdcError("Error in ChartContentData : ", e);
        }
        return xLabels;
    }
    /**
     * NoDataText, CategoryAxisTitle and ValueAxisTitle all live inside ChartView, and each
     * defaults to an empty string when ChartView or the field is missing.
     */
    public String getNoChartDataPlaceholderText() {
        String noDataText = "";
        if (_data != null) {
            try {
                noDataText = _data.getJSONObject("ChartView").optString("NoDataText", "");
            } catch (JSONException e) {
                SharedLoggerManager.mdcError("Error in ChartContentData : ", e);
            }
        }
        return noDataText;
    }
    public String getXAxisTitle() {
        String xAxisTitle = "";
        if (_data != null) {
            try {
                xAxisTitle = _data.getJSONObject("ChartView").optString("CategoryAxisTitle", "");
            } catch (JSONException e) {
                SharedLoggerManager.mdcError("Error in ChartContentData : ", e);
            }
        }
        return xAxisTitle;
    }
    public String getYAxisTitle() {
        String yAxisTitle = "";
        if (_data != null) {
            try {
                yAxisTitle = _data.getJSONObject("ChartView").optString("ValueAxisTitle", "");
            } catch (JSONException e) {
                SharedLoggerManager.mdcError("Error in ChartContentData : ", e);
            }
        }
        return yAxisTitle;
    }
    /**
     * Returns "" and logs when SummaryView or AggregateItem is missing.
     */
    public String getSummaryViewAggregateItemTitle() {
        String title = "";
        try {
            title = _data.getJSONObject("SummaryView").getJSONObject("AggregateItem").optString("Title");
        } catch (Exception e) {
            SharedLoggerManager.mdcError("Error in ChartContentData : ", e);
        }
        return title;
    }
    /**
     * Only checks that the key is present; a null _data throws inside has and is reported as
     * false.
     */
    public boolean isSummaryViewPresent() {
        boolean isPresent = false;
        try {
            isPresent = _data.has("SummaryView");
        } catch (Exception e) {
            SharedLoggerManager.mdcError("Error in ChartContentData : ", e);
        }
        return isPresent;
    }
    /**
     * Produces one formatted string per row of dataSeries, in order. A null or empty list gives an
     * empty result.
     */
    public List<String> getSummaryViewAggregatedItemValues(List<float[]> dataSeries) {
        List<String> aggregatedItemValues = new ArrayList<>();
        String LeadingUnit = "";
        String T_Unit = "";
        String value = "";
        JSONObject tempObject = new JSONObject();
        try {
            // All three lookups follow the same path, so if any level is missing the units stay
            // empty and tempObject stays empty, which selects SUM.
            LeadingUnit = _data.getJSONObject("SummaryView").getJSONObject("AggregateItem").getJSONObject("Value").optString("LeadingUnit", "");
            T_Unit = _data.getJSONObject("SummaryView").getJSONObject("AggregateItem").getJSONObject("Value").optString("TrailingUnit", "");
            tempObject = _data.getJSONObject("SummaryView").getJSONObject("AggregateItem").getJSONObject("Value");
        } catch (Exception e) {
            SharedLoggerManager.mdcError("Error in ChartContentData : ", e);
        }
        // Metrics takes precedence, Function is used only when there is no Metrics, and with
        // neither the rows are summed. Example: Function "average" with rows [1,2,3] and [4,6]
        // gives "2.0" and "5.0" before zero stripping and units.
        String function = (!tempObject.has("Metrics") && tempObject.has("Function")) ? tempObject.optString("Function") : tempObject.has("Metrics") ? METRIC_DEFINED_TO_BE_USED_AS_IS : FUNCTION_SUM;
        if (dataSeries != null && dataSeries.size() > 0) {
            for (int i = 0; i < dataSeries.size(); i++) {
                switch (function.toUpperCase(Locale.ROOT)) {
                    case METRIC_DEFINED_TO_BE_USED_AS_IS: {
                        try {
                            // Metric texts are matched to rows by index. If Metrics has fewer
                            // entries than there are rows, the missing ones become empty strings.
                            value = tempObject.optJSONArray("Metrics").getString(i);
                        } catch (JSONException e) {
                            SharedLoggerManager.mdcError("Error in ChartContentData : ", e);
                            value = "";
                        }
                        break;
                    }
                    case FUNCTION_SUM: {
                        value = Float.toString(getSumOfDataSeries(dataSeries.get(i)));
                        break;
                    }
                    case FUNCTION_AVERAGE: {
                        value = getAverageOfDataSeries(dataSeries.get(i));
                        break;
                    }
                    case FUNCTION_MAX: {
                        value = getMaxOfDataSeries(dataSeries.get(i));
                        break;
                    }
                    case FUNCTION_MIN: {
                        value = getMinOfDataSeries(dataSeries.get(i));
                        break;
                    }
                    // Any function name not matched above, such as "MEDIAN", is treated as SUM.
                    default: {
                        value = Float.toString(getSumOfDataSeries(dataSeries.get(i)));
                    }
                }
                // The units wrap the value after CommonUtil.stripTrailingZeroes. For example, with
                // LeadingUnit "$" the result is "$" followed by the stripped number and the
                // trailing unit.
                aggregatedItemValues.add(LeadingUnit + CommonUtil.stripTrailingZeroes(value) + T_Unit);
            }
        }
        return aggregatedItemValues;
    }
    /**
     * Reads SummaryView.SelectedItem.Title; if either level is missing, the error is logged and ""
     * is returned.
     */
    public String getSelectedItemTitle() {
        String title = "";
        if (_data != null) {
            try {
                title = _data.getJSONObject("SummaryView").getJSONObject("SelectedItem").optString("Title");
            } catch (JSONException e) {
                SharedLoggerManager.mdcError("Error in ChartContentData : ", e);
            }
        }
        return title;
    }
    public String getSelectedItemLeadingUnit() {
        String leadingUnit = "";
        if (_data != null) {
            try {
                leadingUnit = _data.getJSONObject("SummaryView").getJSONObject("SelectedItem").getJSONObject("Value").optString("LeadingUnit", "");
            } catch (JSONException e) {
                SharedLoggerManager.mdcError("Error in ChartContentData : ", e);
            }
        }
        return leadingUnit;
    }
    /**
     * Reads TrailingUnit from SelectedItem.Value, or returns "" when any level is missing.
     */
    public String getSelectedItemTrailingUnit() {
        String leadingUnit = "";
        if (_data != null) {
            try {
                leadingUnit = _data.getJSONObject("SummaryView").getJSONObject("SelectedItem").getJSONObject("Value").optString("TrailingUnit", "");
            } catch (JSONException e) {
                SharedLoggerManager.mdcError("Error in ChartContentData : ", e);
            }
        }
        return leadingUnit;
    }
    /**
     * Builds one string per row holding the value at seriesIndex, the selected point, so
     * seriesIndex must be a valid index into every row. Example: rows [1,2] and [3,4] with
     * seriesIndex 1 give "2.0" and "4.0" before zero stripping and units.
     */
    public List<String> getSelectedItemValues(List<float[]> dataSeries, int seriesIndex) {
        List<String> selectedItemValues = new ArrayList<>();
        String leadingUnit = "";
        String trailingUnit = "";
        String value = "";
        JSONObject tempObject = new JSONObject();
        try {
            tempObject = _data.getJSONObject("SummaryView").getJSONObject("SelectedItem").getJSONObject("Value");
            leadingUnit = tempObject.optString("LeadingUnit", "");
            trailingUnit = tempObject.optString("TrailingUnit", "");
        } catch (Exception e) {
            SharedLoggerManager.mdcError("Error in ChartContentData : ", e);
        }
        if (dataSeries != null){
            for (int i = 0; i < dataSeries.size(); i++){
                // The override key here is the singular Metric, not Metrics as in the aggregate
                // item. When it is present, its text at the row index replaces the number, and a
                // missing entry gives "".
                if (tempObject.has("Metric")){
                    try {
                        value = tempObject.optJSONArray("Metric").getString(i);
                    }  catch (Exception e) {
                        SharedLoggerManager.mdcError("Error in ChartContentData : ", e);
                        value = "";
                    }
                } else {
                    value = Float.toString(dataSeries.get(i)[seriesIndex]);
                }
                selectedItemValues.add(leadingUnit + CommonUtil.stripTrailingZeroes(value) + trailingUnit);
            }
        }
        return selectedItemValues;
    }
    /**
     * Plain float accumulation; a null or empty row sums to 0.
     */
    private float getSumOfDataSeries(float[] dataSeries) {
        float sum = 0f;
        if (dataSeries != null && dataSeries.length > 0) {
            for (int i = 0; i < dataSeries.length; i ++) {
                sum += dataSeries[i];
            }
        }
        return sum;
    }
    /**
     * Returns the mean as text: for example, [1,2,3,4] gives 10/4 = "2.5". A null or empty row
     * gives "" rather than dividing by zero.
     */
    private String getAverageOfDataSeries(float[] dataSeries) {
        return (dataSeries != null && dataSeries.length > 0) ? Float.toString(getSumOfDataSeries(dataSeries) / dataSeries.length) : "";
    }
    /**
     * Sorts a clone so the caller's row keeps its order; for example, [3,1,2] sorts to [1,2,3] and
     * gives "1.0". A null or empty row gives "".
     */
    private String getMinOfDataSeries(float[] dataSeries) {
        String min = "";
        if (dataSeries != null && dataSeries.length > 0) {
            float[] cloneArr = dataSeries.clone();
            Arrays.sort(cloneArr);
            min = Float.toString(cloneArr[0]);
        }
        return min;
    }
    /**
     * Takes the last element of the sorted clone as the maximum. Arrays.sort places NaN last, so a
     * row containing NaN reports NaN here.
     */
    private String getMaxOfDataSeries(float[] dataSeries) {
        String max = "";
        if (dataSeries != null && dataSeries.length > 0) {
            float[] cloneArr = dataSeries.clone();
            Arrays.sort(cloneArr);
            max = Float.toString(cloneArr[dataSeries.length - 1]);
        }
        return max;
    }
}
