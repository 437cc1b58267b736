/*
 * Model for a KPI header section that parses the KPIItems of the section's items object into an
 * array and gives access to its entries and Styles. The constructor passes parse failures on to
 * the caller. update logs them and keeps what was already set.
 */
package com.sap.mdk.client.ui.fiori.sections.models;

import androidx.annotation.NonNull;

import com.sap.mdk.client.foundation.SharedLoggerManager;
import com.sap.mdk.client.ui.fiori.sections.ISectionCallback;
import com.sap.mdk.client.ui.fiori.sections.SectionType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KPIHeaderModel extends BaseModel {

   private JSONObject _styles = null;
   private JSONArray _kpiItems = null;

    public KPIHeaderModel(@NonNull JSONObject data, final ISectionCallback sectionCallback) throws Exception {
        super(data, sectionCallback);
        // Both setters read the same items object; if it is missing, setItems throws and
        // construction fails.
        setItems(data.optJSONObject("items"));
        setStyles(data.optJSONObject("items"));
    }

    public JSONObject getStyles() {
        return _styles;
    }


    public String getStyle(String key) {
        if (_styles != null) {
            return _styles.optString(key, null);
        }
        return null;
    }

    @Override
    public SectionType sectionType() {
        return SectionType.KPI_HEADER;
    }

    @Override
    public void update(JSONObject data) {
        try {
            setItems(data.optJSONObject("items"));
            setStyles(data.optJSONObject("items"));
        } catch (Exception e) {
            SharedLoggerManager.mdcError("KPIHeaderModel: Can't redraw without items.", e);
        }

        super.update(data);
    }


    private void setItems(JSONObject items) throws Exception {

        // KPIItems is read as text and parsed into a new array, so a missing key, or text that is
        // not a JSON array, throws JSONException.
        _kpiItems = new JSONArray(items.getString("KPIItems"));
    }

    private void setStyles(JSONObject items) throws Exception {
            _styles = items.optJSONObject("Styles");
    }

    public int size() {
       return _kpiItems.length();
    }

    public JSONObject getKpiItem(int position) {
        try {
            // Logs and returns null for an index outside the array or for an entry that is not an
            // object.
            return _kpiItems.getJSONObject(position);
        } catch (JSONException e) {
            SharedLoggerManager.mdcError("Can't get kpiItem: ", e);
        }
        return null;
    }

}
