/*
 * Grid row item that keeps the base item's JSON accessors and reports its type as LIST_ITEM.
 */
package com.sap.mdk.client.ui.data.sections;

import org.json.JSONObject;

public class GridRowListItemData extends GridRowItemData {
    public GridRowListItemData(JSONObject data) {
        super(data);
    }

    @Override
    public GridRowItemType type() {
        return GridRowItemType.LIST_ITEM;
    }
}
