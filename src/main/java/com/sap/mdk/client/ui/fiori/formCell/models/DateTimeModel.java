package com.sap.mdk.client.ui.fiori.formCell.models;

import com.sap.cloud.mobile.fiori.formcell.FormCell;
import com.sap.mdk.client.ui.fiori.common.TimelineUtil;

import java.util.Date;

import org.json.JSONObject;

/**
 * Model for a date/time picker cell.
 */
public class DateTimeModel extends BaseFormCellModel {

    public DateTimeModel(JSONObject data, IFormCellCallback callback) throws Exception {
        super(data, callback);
    }

    /**
     * "Date", "Time" or "DateTime", matched without case by DateTimeAdapter. Defaults to
     * "DateTime".
     */
    public String mode() {
        return _data.optString("Mode", "DateTime");
    }

    /**
     * Value is read as "yyyy-MM-dd'T'HH:mm:ss" in UTC. A missing, empty or unparsable value gives
     * the current time.
     */
    public Date value() {
        return TimelineUtil.parseTime(_data.optString("Value", ""));
    }

    @Override
    public FormCell.WidgetType widgetType() {
        return FormCell.WidgetType.DATE_TIME_PICKER;
    }
}
