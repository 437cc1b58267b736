/*
 * Reads a note form cell's settings from its JSON, falling back to defaults: no auto-resize, 0 for
 * both line limits, and an empty placeholder and value.
 */
package com.sap.mdk.client.ui.fiori.formCell.models;

import com.sap.cloud.mobile.fiori.formcell.FormCell;

import org.json.JSONObject;

public class NoteModel extends BaseFormCellModel {

    public NoteModel(JSONObject data, IFormCellCallback callback) throws Exception {
        super(data, callback);
    }

    public boolean autoResize() {
        return _data.optBoolean("IsAutoResizing", false);
    }

    public int maxNumberOfLines() {
        return _data.optInt("MaxNumberOfLines", 0);
    }

    public int minNumberOfLines() {
        return _data.optInt("MinNumberOfLines", 0);
    }

    public String placeHolder() {
        return _data.optString("PlaceHolder", "");
    }

    public String value() {
        return _data.optString("Value", "");
    }

    @Override
    public Boolean isEditable() {
        // A disabled cell is never editable; when enabled, IsEditable decides and defaults to
        // true.
        boolean enabled = false;
        if (enabled())  {
            enabled = _data.optBoolean("IsEditable", true);
        }
        return enabled;
    }

    @Override
    public FormCell.WidgetType widgetType() {
        return FormCell.WidgetType.NOTE;
    }
}
