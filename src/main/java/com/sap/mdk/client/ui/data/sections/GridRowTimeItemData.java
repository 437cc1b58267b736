package com.sap.mdk.client.ui.data.sections;

import org.json.JSONObject;

/**
 * The GridRowTimeItemData class represents an Object Cell Time Item in a row section
 */
public class GridRowTimeItemData extends GridRowItemData {
    public GridRowTimeItemData(JSONObject data) {
        super(data);
    }

    /**
     * Type of the Item in the row section
     * @return Item type
     */
    @Override
    public GridRowItemType type() {
        // Always TIME_ITEM; this class adds no accessors beyond those of GridRowItemData.
        return GridRowItemType.TIME_ITEM;
    }
}
