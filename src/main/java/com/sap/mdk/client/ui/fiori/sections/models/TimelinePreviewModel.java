/*
 * Models a TimelinePreview section. It keeps an "items" array and a "TimestampType" string,
 * refreshed on update before the base update runs. getItem uses the strict JSONArray lookup and
 * turns lookup errors into a logged error and a null result.
 */
package com.sap.mdk.client.ui.fiori.sections.models;

import com.sap.mdk.client.foundation.SharedLoggerManager;
import com.sap.mdk.client.ui.fiori.sections.ISectionCallback;
import com.sap.mdk.client.ui.fiori.sections.SectionType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TimelinePreviewModel extends BaseModel {

    private static final String TAG = "TimelinePreviewModel";
    private JSONArray _items;
    private String _timestampType;

    public TimelinePreviewModel(JSONObject data, ISectionCallback callback) throws Exception {
        super(data, callback);
        setItems(data);
    }

    @Override
    public SectionType sectionType() {
        return SectionType.TIMELINE_PREVIEW;
    }

    @Override
    public void update(JSONObject data) {
        try {
            // Any exception here is logged, and the base update still runs with the same data.
            setItems(data);
        } catch (Exception e) {
            SharedLoggerManager
            .mdcError("Error in %s : %s", TAG, e.getMessage());
        }
        super.update(data);
    }

    @Override
    public int maxItemCount() {
        return _items != null ? _items.length() : 0;
    }

    private void setItems(JSONObject data) {
        this._items = data.optJSONArray("items");
        // Set to null when "items" is missing or not an array; maxItemCount() then returns 0.
        this._timestampType = data.optString("TimestampType");
    }

    public String getTimestampType() {
        return _timestampType;
    }

    public JSONObject getItem(int index) {
        JSONObject kpiItem = null;
        try {
            // getJSONObject throws JSONException for an index out of range or for an element that
            // is not an object. The exception is caught and logged, and null is returned.
            kpiItem = _items.getJSONObject(index);
        } catch (JSONException e) {
            SharedLoggerManager.mdcError("Can't get kpiItem: ", e);
        }
        return kpiItem;
    }
}
