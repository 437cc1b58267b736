/*
 * Holds a grid row's JSON along with the list of item data shown in the row. Column widths are
 * derived from the size of that list, and accessory and selection settings are read straight from
 * the JSON.
 */
package com.sap.mdk.client.ui.data.sections;

import com.sap.mdk.client.ui.data.BaseData;
import com.sap.mdk.client.ui.fiori.sections.models.AccessoryType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Row specific data object holding the grid items, column widths and accessory settings of the row
 */
public class RowData extends BaseData {

    protected final List<IGridRowItemData> _items = new ArrayList<>();

    public RowData(JSONObject data) {
        super(data);
    }

    public List<IGridRowItemData> gridItems() {
        // Returns the field itself, so items added through it change the size used by later
        // getColumnWidths calls.
        return _items;
    }
    public float[] getColumnWidths() {
        // When both keys exist, "columnWidthPercentage" wins.
        JSONArray arr = getData().optJSONArray("columnWidthPercentage");
        if (arr == null) {
            arr = getData().optJSONArray("columnWidth");
        }
        // The result is sized by the item count, not the JSON array. For example, three items with
        // [0.5, 0.3] give [0.5, 0.3, 0.0], and any surplus JSON entries are ignored.
        float[] widths = new float[gridItems().size()];
        if (arr != null) {
            for (int i = 0; i < gridItems().size(); i++) {
                widths[i] = i < arr.length() ? (float)arr.optDouble(i, 0.0f) : 0.0f;
            }
        } else  if (gridItems().size() > 0) {
            // No widths given: split the row evenly among the items
            Arrays.fill(widths, 1.0f/ gridItems().size());
        }
        // With no items, the result is an empty array and the even split is skipped.
        return widths;
    }

    public AccessoryType accessoryType() {
        return new AccessoryType(getData().optString("accessoryType", "none"));
    }

    public boolean disableSelectionStyle() {
        return getData().optBoolean("disableSelectionStyle", false);
    }
}
