/*
 * Holds a section header's JSON and its headerStyles object. It decides whether a header is shown
 * and what kind each header item is. setData replaces data and styles together, and destroy drops
 * the data and the callback.
 */
package com.sap.mdk.client.ui.fiori.sections.models;

import androidx.annotation.NonNull;

import com.sap.mdk.client.ui.fiori.sections.ISectionCallback;

import org.json.JSONArray;
import org.json.JSONObject;

public class HeaderModel {

	protected JSONObject _data;
	private JSONObject   _styles = null;
    private ISectionCallback _callback;

	public HeaderModel(@NonNull JSONObject data, final ISectionCallback sectionCallback) {
		setData(data);
        _callback = sectionCallback;
	}

	public void setData(@NonNull JSONObject data) {
		_data = data;
        _styles = data.optJSONObject("headerStyles");
	}

    public String getStyle(String key) {
        if (_styles != null) {
            // Null when there is no headerStyles object or the key is absent.
            return _styles.optString(key, null);
        }
        return null;
    }

    public ISectionCallback getCallback() {
        return _callback;
    }

    public boolean usesHeader() {
        String headerType = _data.optString("type");
        // True in three cases: usesHeader is true and the type is GridTable or DataTable;
        // headerItems is a non-empty array; or headerTitle is non-empty. For example, a
        // headerTitle of "Orders" shows a header for any section type, even when usesHeader is
        // false.
        return (_data.optBoolean("usesHeader", false) && (headerType.equals("Section.Type.GridTable")|| headerType.equals("Section.Type.DataTable"))) || (headerItems() != null && headerItems().length() > 0) || (!headerTitle().isEmpty());
    }

    public String headerTitle() {
        return _data.optString("headerTitle", "");
    }

    public JSONArray headerItems() {
        return _data.optJSONArray("headerItems");
    }

    public boolean isHeaderItemLabel(JSONObject item) {
        // Each item check compares _Type exactly and returns false for a null item.
        return item != null && (item.optString("_Type", "").equals("SectionHeaderItem.Type.Label"));
    }

    public boolean isHeaderItemIcon(JSONObject item) {
        return item != null && (item.optString("_Type", "").equals("SectionHeaderItem.Type.Icon"));
    }

    public boolean isHeaderItemButton(JSONObject item) {
        return item != null && (item.optString("_Type", "").equals("SectionHeaderItem.Type.Button"));
    }

    public boolean headerSeparator() {
    	return _data.optBoolean("headerSeparator", true);
    }

    public void destroy() {
	    _callback = null;
	    _data = null;
    }
}
