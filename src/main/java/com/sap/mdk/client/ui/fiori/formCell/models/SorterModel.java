/*
 * Backs a sort-by picker. The choices come from the "SortByItems" array, and the selection is the
 * first index in the "Value" array, where -1 means nothing is selected. Empty selection is allowed
 * unless the data sets it to false.
 */
package com.sap.mdk.client.ui.fiori.formCell.models;

import com.sap.mdk.client.ui.common.JSONConverter;

import org.json.JSONArray;
import org.json.JSONObject;

public class SorterModel extends ChoiceBaseModel {

    public SorterModel(JSONObject data, IFormCellCallback callback) throws Exception {
        super(data, callback);
    }

    @Override
    public String[] items() {
        JSONArray choiceItemsJSON = this._data.optJSONArray("SortByItems");
        if(choiceItemsJSON != null) {
            return JSONConverter.JSONArrayToStringArray(choiceItemsJSON);
        } else {
            return new String[]{};
        }
    }

    @Override
    public Integer value() {
        JSONArray selectedItemsJSON = this._data.optJSONArray("Value");
        if(selectedItemsJSON != null) {
            // Only the first index is used. An empty array or a non-numeric first entry also gives
            // -1.
            return selectedItemsJSON.optInt(0, -1);
        }
        return -1;
    }

	@Override
    public boolean allowsEmptySelection() {
        return this._data.optBoolean("AllowEmptySelection", true);
    }
}
