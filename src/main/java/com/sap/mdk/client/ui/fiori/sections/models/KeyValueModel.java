/*
 * Wraps a KeyValue section's JSON. The "items" array and a layout with two default columns are
 * read at construction and read again on each update. Callers fetch items by index, up to
 * maxItemCount().
 */
package com.sap.mdk.client.ui.fiori.sections.models;

import com.sap.mdk.client.ui.fiori.sections.ISectionCallback;
import com.sap.mdk.client.ui.fiori.sections.SectionType;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Data model for KeyValue Section type
 */
public class KeyValueModel extends BaseModel {

    private JSONArray _items;
    private LayoutModel _layout;

    public KeyValueModel(JSONObject data, ISectionCallback callback) throws Exception {
        super(data, callback);

        setItemsAndLayout(data);
     }

    @Override
    public LayoutModel getLayout() {
        return this._layout;
    }

    /** Returns stacked key value pairs */
    public JSONObject getItem(int index) {
        // A missing "items" array or an index at or past the end yields null. optJSONObject also
        // yields null for an element that is not an object.
        if (_items != null && index < _items.length()) {
            return _items.optJSONObject(index);
        }
        return null;
    }

    private void setItemsAndLayout(JSONObject data) {
        // Two is the column count used when the data has no "numberOfColumns" key.
        this._layout = new LayoutModel(data, 2);
        this._items = data.optJSONArray("items");
    }

    @Override
    public int maxItemCount() {
        return _items != null ? _items.length() : 0;
    }

    @Override
    public SectionType sectionType() {
        return SectionType.KEY_VALUE;
    }

    @Override
    public void update(JSONObject data) {
        // Both fields are replaced first, and only then does the base update get the same data.
        setItemsAndLayout(data);
        super.update(data);
    }

}
