package com.sap.mdk.client.ui.fiori.formCell.models;

import com.sap.cloud.mobile.fiori.formcell.FormCell;

import org.json.JSONObject;

/**
 * Model for a duration picker cell. The value is a number of seconds.
 */
public class DurationModel extends BaseFormCellModel {

    public DurationModel(JSONObject data, IFormCellCallback callback) throws Exception {
        super(data, callback);
    }

    /**
     * Seconds; a missing or non-numeric Value gives 0.
     */
    public Number value() {
        return _data.optDouble("Value", 0);
    }

    /**
     * The picker's minute step; 1 when MinuteInterval is absent.
     */
    public int minuteIntervalue() {
        return _data.optInt("MinuteInterval", 1);
    }

    @Override
    public FormCell.WidgetType widgetType() {
        return FormCell.WidgetType.DURATION_PICKER;
    }
}
