/*
 * Wraps a KPI item's JSON so a view can read its caption, icon, press action, progress settings
 * and metric items. The constructor hands the object to BaseData and then parses "MetricItems"
 * once into a cached array. The metric accessors read that cache by position, and the unit and
 * value helpers each take one of the objects it returns. Missing keys fall back to defaults
 * instead of throwing.
 */
package com.sap.mdk.client.ui.data.sections;

import com.sap.mdk.client.foundation.SharedLoggerManager;
import com.sap.mdk.client.ui.data.BaseData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class is the data wrapper for a KPI item JSON data object. It provides
 * handy functions for accessing data from the JSON object, including its metric items.
 */
public class KPIItemData extends BaseData {

    /**
     * Constructs the KPIItemData object.
     *
     * @param data Json data parameter
     */
    public KPIItemData(JSONObject data){
        super(data);
        setMetricItems(data);
    }

    private JSONArray _metricItems;
    private void setMetricItems(JSONObject data){
        if (data != null){
            try {
                // optString turns a stored JSONArray back into text, so the key may hold either an
                // array or a string of array text. A missing key yields an empty string, whose
                // parse throws and is logged, and the cache stays null.
                _metricItems = new JSONArray(data.optString("MetricItems"));
            }catch (JSONException e){
                SharedLoggerManager.mdcError("KPIItemData.setMetricItems: JsonArray could not be formed.", e);
            }
        }
    }

    public String captionLabel(){return getData().optString("CaptionLabel", "");}

    public String getIcon(){return getData().optString("Icon", "");}

    public String onPress(){return getData().optString("OnPress" , "");}

    public boolean showProgress(){return getData().optBoolean("ShowProgress", false);}

    public double progress(){return getData().optDouble("Progress", 0);}

    /**
     * A null cache, from a missing or unparseable "MetricItems", counts as zero items, so loops
     * bounded by this length run zero times.
     */
    public int metricItemsArrayLength(){return (_metricItems!=null) ? _metricItems.length() : 0;}

    public JSONObject getMetricItem(int position){
        JSONObject metricItem = null;
        try{
          // A position outside the array, or one whose entry is not an object, throws
          // JSONException, which the catch below turns into a logged null.
          return (_metricItems != null) ? _metricItems.getJSONObject(position) : metricItem;
        }catch (JSONException e){
            SharedLoggerManager.mdcError("KPIItemData.getMetricItem: Value at position does not exist", e);
            return null;
        }
    }

    /**
     * An "Icon" key whose value is an empty string counts as no icon.
     */
    public boolean hasIcon(){return getData().has("Icon") && !getIcon().isEmpty();}

    public String getLeadingUnit(JSONObject metricItemObject){return (metricItemObject != null) ? metricItemObject.optString("LeadingUnit", "") : "";}

    /**
     * Unlike the unit helpers, which default to "", a missing value returns null.
     */
    public String getMetricValue(JSONObject metricItemObject){return (metricItemObject != null) ? metricItemObject.optString("Value", null) : null;}

    public String getTrailingUnit(JSONObject metricItemObject){return (metricItemObject != null) ? metricItemObject.optString("TrailingUnit", "") : "";}
}
