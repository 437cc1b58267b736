package com.sap.mdk.client.ui.data.sections;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One row of a grid table (or its header): its "items" become image items (displayType "Image", or
 * an item with an "image") and text items (all others). Entries that are not objects are skipped.
 */
public class GridRowData extends RowData {
    public GridRowData(JSONObject data) {
        super(data);
        JSONArray array = getData().optJSONArray("items");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item != null) {
                    if ("Image".equals(item.optString("displayType")) || item.has("image")) {
                        _items.add(new GridRowImageItemData(item));
                    } else {
                        _items.add(new GridRowTextItemData(item));
                    }
                }
            }
        }
    }
}
