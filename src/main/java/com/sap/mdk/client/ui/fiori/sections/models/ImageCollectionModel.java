/*
 * Model for an image collection section backed by the items array of the section JSON. The array
 * is refreshed on each update before the base update runs.
 */
package com.sap.mdk.client.ui.fiori.sections.models;

import androidx.annotation.NonNull;

import com.sap.mdk.client.ui.fiori.sections.ISectionCallback;
import com.sap.mdk.client.ui.fiori.sections.SectionType;

import org.json.JSONArray;
import org.json.JSONObject;

public class ImageCollectionModel extends BaseModel {

    private JSONArray _items;

    public ImageCollectionModel(@NonNull JSONObject data, final ISectionCallback sectionCallback) throws Exception {
        super(data, sectionCallback);
        setItems(data);
    }

    @Override
    public SectionType sectionType() {
        return SectionType.IMAGE_COLLECTION;
    }

    @Override
    public void update(JSONObject data) {
        setItems(data);
        super.update(data);
    }

    private void setItems(@NonNull JSONObject data) {
        // Null when items is missing or is not an array.
        _items = data.optJSONArray("items");
    }

    @Override
    public String getLayoutType() {
        return _data.optString("layoutType");
    }

    public JSONObject getItem(int index) {
        // Returns null for an index outside the array or for an entry that is not an object.
        return _items.optJSONObject(index);
    }

    @Override
    public int maxItemCount() {
        // With no items array the section reports zero items.
        if (null != _items) {
            return _items.length();
        }
        return  0;
    }
}
