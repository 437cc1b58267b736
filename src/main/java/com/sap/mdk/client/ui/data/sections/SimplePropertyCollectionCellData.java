package com.sap.mdk.client.ui.data.sections;

import com.sap.mdk.client.ui.data.BaseData;
import com.sap.mdk.client.ui.fiori.sections.models.AccessoryType;

import org.json.JSONObject;

/**
 * Data of one cell of a simple property collection: a key name and its value, an accessory and
 * the styles of both texts.
 */
public class SimplePropertyCollectionCellData extends BaseData {

    public SimplePropertyCollectionCellData(JSONObject data) {
        super(data);
    }

    public String keyName() {
        return getData().optString("KeyName");
    }

    public String value() {
        return getData().optString("Value");
    }

    public AccessoryType accessoryType() {
        return new AccessoryType(getData().optString("AccessoryType", "none"));
    }

    /**
     * Null when the cell has no Styles.
     */
    public JSONObject styles() {
        return getData().optJSONObject("Styles");
    }

    public boolean disableSelectionStyle() {
        return getData().optBoolean("disableSelectionStyle", false);
    }
}
