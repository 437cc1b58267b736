/*
 * Grid row item that keeps the base item's JSON accessors and reports its type as DATE_ITEM.
 */
package com.sap.mdk.client.ui.data.sections;

import org.json.JSONObject;

public class GridRowDateItemData extends GridRowItemData {
    public GridRowDateItemData(JSONObject data) {
        super(data);
    }
    @Override
    public GridRowItemType type() {
        return GridRowItemType.DATE_ITEM;
    }
}
