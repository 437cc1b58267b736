/*
 * Filter cell model built on the choice base: items come from FilterItems, and the selection comes
 * from the Value array of indices. When AllowMultipleSelection is set, it reports the FILTER
 * widget and values gives every selected index. Otherwise it is a choice control whose single
 * selection is the first Value entry.
 */
package com.sap.mdk.client.ui.fiori.formCell.models;

import com.sap.cloud.mobile.fiori.formcell.FormCell;
import com.sap.mdk.client.ui.common.JSONConverter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FilterModel extends ChoiceBaseModel {

    public FilterModel(JSONObject data, IFormCellCallback callback) throws Exception {
        super(data, callback);
    }

    @Override
    public String[] items() {
        JSONArray itemsArray = _data.optJSONArray("FilterItems");
        if (itemsArray != null ) {
            return JSONConverter.JSONArrayToStringArray(itemsArray);
        }

        return new String[0];
    }

    @Override
    public Integer value() {
        // For example, Value [2,5] gives 2, while an empty array or a missing key gives -1.
        JSONArray valueArray = _data.optJSONArray("Value");
        // -1 means no selection
        return (valueArray != null) ? valueArray.optInt(0, -1) : -1;
    }

    @Override
    public FormCell.WidgetType widgetType() {
        return allowsMultipleSelection() ? FormCell.WidgetType.FILTER : super.widgetType();
    }

    @Override
    public boolean allowsEmptySelection() {
        // Unlike the base default, empty selection is allowed unless the JSON turns it off.
        return  _data.optBoolean("AllowEmptySelection", true);
    }

    public boolean allowsMultipleSelection() {
        return  _data.optBoolean("AllowMultipleSelection", false);
    }

    public List<Integer> values() {
        List<Integer> valueList = new ArrayList<Integer>();
        JSONArray valueArray = _data.optJSONArray("Value");
        if (valueArray != null) {
            int[] valueIntArray = JSONConverter.JSONArrayToIntArray(valueArray);
            for(int v:valueIntArray) {
                valueList.add(v);
            }
        }
        // An empty list is returned when Value is missing, rather than null.
        return valueList;
    }
}
