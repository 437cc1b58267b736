package com.sap.mdk.client.ui.fiori.formCell.models;

import com.sap.cloud.mobile.fiori.formcell.FormCell;

import org.json.JSONObject;

/**
 * Model for a title cell. It shares the simple cell view with SimplePropertyModel but is a class of
 * its own, which is how AdapterFactory picks the TitleAdapter.
 */
public class TitleModel extends BaseFormCellModel {

    public TitleModel(JSONObject data, IFormCellCallback callback) throws Exception {
        super(data, callback);
    }

    public String value() {
        return _data.optString("Value", "");
    }

    public String placeHolder() {
        return _data.optString("PlaceHolder", "");
    }

    @Override
    public FormCell.WidgetType widgetType() {
        return FormCell.WidgetType.SIMPLE_CELL;
    }
}
