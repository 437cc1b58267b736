/*
 * Grid row item that keeps the base item's JSON accessors and reports its type as DURATION_ITEM.
 */
package com.sap.mdk.client.ui.data.sections;

import org.json.JSONObject;

public class GridRowDurationItemData extends GridRowItemData {
    public GridRowDurationItemData(JSONObject data) {
        super(data);
    }

    @Override
    public GridRowItemType type() {
        return GridRowItemType.DURATION_ITEM;
    }
}
