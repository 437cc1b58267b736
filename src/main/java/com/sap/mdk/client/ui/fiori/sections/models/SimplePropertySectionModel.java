/*
 * Models a SimpleProperty section. The "items" array and a two-column layout with a divider are
 * read at construction and rebuilt on every update, and item access checks the index.
 */
package com.sap.mdk.client.ui.fiori.sections.models;

import com.sap.mdk.client.ui.fiori.sections.ISectionCallback;
import com.sap.mdk.client.ui.fiori.sections.SectionType;

import org.json.JSONArray;
import org.json.JSONObject;

public class SimplePropertySectionModel extends BaseModel {

    private JSONArray _items;
    private LayoutModel _layout;

    public SimplePropertySectionModel(JSONObject data, ISectionCallback callback) throws Exception {
        super(data, callback);
        setItemsAndLayout(data);
    }

    @Override
    public void update(JSONObject data) {
        setItemsAndLayout(data);
        super.update(data);
    }

    private void setItemsAndLayout(JSONObject data) {
        // A new LayoutModel is made each time, so a layout object fetched earlier keeps the old
        // data.
        this._layout = new LayoutModel(data, 2, true);
        this._items = data.optJSONArray("items");
    }

    @Override
    public LayoutModel getLayout() {
        return this._layout;
    }

    public JSONObject getItem(int index) {
        // A negative or too-large index, or a missing array, returns null; with three items, index
        // 3 gives null.
        if (_items != null && index >=0 && index < _items.length()) {
            return _items.optJSONObject(index);
        }
        return null;
    }

    @Override
    public SectionType sectionType() {
        return SectionType.SIMPLE_PROPERTY;
    }

    @Override
    public int maxItemCount() {
        return (_items != null) ? _items.length() : 0;
    }


}
