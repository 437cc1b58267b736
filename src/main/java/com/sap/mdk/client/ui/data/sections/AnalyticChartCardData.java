/*
 * Exposes an analytic chart card's JSON definition as typed values: texts, units, trend direction,
 * chart type, category labels, series titles, colours and numeric rows. Scalar getters read fields
 * directly with defaults. The list getters parse nested values from their string form, and on a
 * JSON error they log it through SharedLoggerManager and return whatever they collected so far
 * instead of throwing. Category labels and data rows are both read from the DataSeries object.
 */
package com.sap.mdk.client.ui.data.sections;

import com.sap.mdk.client.foundation.SharedLoggerManager;
import com.sap.mdk.client.ui.data.BaseData;
import com.sap.mdk.client.ui.fiori.sections.ChartType;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings({"UnusedDeclaration", "WeakerAccess"})
public class AnalyticChartCardData extends BaseData {
    public AnalyticChartCardData (JSONObject data) {
        super(data);
    }
    // The name is uppercased with the root locale, so "line" resolves to LINE whatever the device
    // language. A missing key or an empty string falls back to LINE, and a name matching no
    // constant makes valueOf throw IllegalArgumentException.
    public ChartType getChartType() {
        String chartType = getData().optString("ChartType", ChartType.LINE.toString()).toUpperCase(Locale.ROOT);
        return ChartType.valueOf(chartType.isEmpty() ? ChartType.LINE.toString() : chartType);
    }

    public String getTitle() {
        return getData().optString("Title", "");
    }
    public String getTrendTitle() {return getData().optString("TrendTitle", "");}
    public String getStatusText() { return getData().optString("StatusText", "");}
    // Unlike the text getters, the three unit getters return null rather than an empty string when
    // the key is absent.
    public String getLeadingUnit(){
        return getData().optString("LeadingUnit", null);
    }
    public String getMetric(){
        return getData().optString("Metric", null);
    }
    public String getTrailingUnit(){
        return getData().optString("TrailingUnit", null);
    }
    public String getNoChartDataPlaceholderText() {
        return getData().optString("NoDataText", "");
    }
    public boolean getTrendDirection() {return getData().optBoolean("IsTrendUpward", true);}

    // CategoryTitles is read as text and parsed, so it works whether stored as an array or as a
    // JSON string. If it is missing, parsing the empty text throws, the error is logged and an
    // empty list is returned.
    public List<String> getXLabels(){
        List<String> xLabels = new ArrayList<>();
        try {
            JSONObject dataSeries = getData().optJSONObject("DataSeries");
            if (dataSeries != null){
                JSONArray categories = new JSONArray(dataSeries.optString("CategoryTitles"));
                for (int i = 0; i < categories.length(); i ++){
                    xLabels.add(categories.getString(i));
                }
            }
        }  catch(JSONException e){
            SharedLoggerManager.mdcError("Error in AnalyticChartCardData : ", e);
        }
    return xLabels;
    }

    public JSONArray getSeriesColor(){
        JSONArray SeriesColor = new JSONArray();
        try {
            SeriesColor = new JSONArray(getData().getString("SeriesColor"));
        } catch(JSONException e){
            SharedLoggerManager.mdcError("Error in AnalyticChartCardData : ", e);
        }
        return SeriesColor;
    }

    // SeriesTitle is read from the top level of the card, not from inside DataSeries.
    public List<String> getSeriesTitles(){
        List<String> SeriesTitle = new ArrayList<>();
        try {
            JSONArray seriesTitleArray = new JSONArray(getData().optString("SeriesTitle"));
            for (int i = 0; i < seriesTitleArray.length(); i++){
                SeriesTitle.add(seriesTitleArray.getString(i));
            }
        } catch (JSONException e) {
            SharedLoggerManager.mdcError("Error in AnalyticChartCardData : ", e);
        }
        return SeriesTitle;
    }

    // Data holds an array of rows, each an array of numbers, and every row becomes its own float
    // array with doubles narrowed to float. For example, [[1,2.5],[3]] yields two arrays of
    // lengths 2 and 1. A malformed row stops parsing, and the rows already converted are kept.
    public List<float[]> getDataSeries() {
        List <float[]> dataSeries = new ArrayList<>();
        try {
            JSONObject dataSeriesJson = getData().optJSONObject("DataSeries");
            if (dataSeriesJson != null){
                JSONArray data = new JSONArray(dataSeriesJson.optString("Data"));
                for (int i = 0; i < data.length(); i ++){
                    JSONArray rowArray = data.getJSONArray(i);
                    float[] rowData = new float[rowArray.length()];
                    for (int j = 0; j < rowArray.length(); j ++){
                        rowData[j] = (float)rowArray.getDouble(j);
                    }
                    dataSeries.add(rowData);
                }
            }
        } catch (JSONException e) {
            SharedLoggerManager.mdcError("Error in AnalyticChartCardData : ", e);
        }
        return dataSeries;
    }
    public JSONObject getStyles() {
        return getData().optJSONObject("Styles");
    }
}
