/*
 * Base for grid row items, reading the shared keys of an item's JSON and returning null for an
 * absent entry. Subclasses supply type() and may override value or styles.
 */
package com.sap.mdk.client.ui.data.sections;

import com.sap.mdk.client.ui.data.BaseData;
import com.sap.mdk.client.ui.fiori.common.TextUtil;

import org.json.JSONObject;

public abstract class GridRowItemData extends BaseData implements IGridRowItemData {
    public GridRowItemData(JSONObject data) {
        super(data);
    }
    public String bindTo() {
        // An absent bindTo gives null; a present one is converted with TextUtil.toLowerCamelCase.
        return getData().optString("bindTo", null) != null ? TextUtil.toLowerCamelCase(getData().optString("bindTo")) : null;
    }
    public String value() {
        return getData().optString("value", null);
    }
    public String displayType() {
        return getData().optString("displayType", null);
    }
    public String editType() {
        return getData().optString("editType", null);
    }
    public JSONObject listPicker() {
        return getData().optJSONObject("listPicker");
    }
    public JSONObject styles() {
        return getData().optJSONObject("styles");
    }
}
