/*
 * Model for an inline signature capture cell. It reads underline, X-mark, watermark, timestamp and
 * status-text settings from the cell JSON, with fixed defaults for each. Styles are read from
 * _data directly here, alongside the base's own _styles field. The captured value is a JSON
 * object, or null when absent.
 */
package com.sap.mdk.client.ui.fiori.formCell.models;

import com.sap.cloud.mobile.fiori.formcell.FormCell;

import javax.annotation.Nullable;

import org.json.JSONObject;

public class InlineSignatureCaptureModel extends BaseFormCellModel{

    public InlineSignatureCaptureModel(JSONObject data, IFormCellCallback callback) throws Exception {
        super(data, callback);
    }

    @Override
    public FormCell.WidgetType widgetType() {
        return FormCell.WidgetType.SIGNATURE_CAPTURE_INLINE;
    }

    @Override
    public void initialize(JSONObject formCellData) throws Exception {
        super.initialize(formCellData);
    }

    public boolean showUnderline() {
        return _data.optBoolean("ShowUnderline", true);
    }

    public boolean showXMark() {
        return _data.optBoolean("ShowXMark", true);
    }

    public String timestampFormatter() {
        return _data.optString("TimestampFormatter", "");
    }

    public String watermarkText() {
        return _data.optString("WatermarkText", "");
    }

    public int watermarkTextMaxLines() {
        // Five lines are used unless WatermarkTextMaxLines is given.
        return _data.optInt("WatermarkTextMaxLines", 5);
    }

    public boolean showTimestampInImage() {
        return _data.optBoolean("ShowTimestampInImage", false);
    }

    public JSONObject styles() {
        return _data.optJSONObject("Styles");
    }

    public boolean hasStyles() {
        // A Styles value that is not an object makes hasStyles true while styles returns null.
        return _data.has("Styles");
    }

    public String initialStatusText() {
        return _data.optString("InitialStatusText", "");
    }

    @Nullable
    public String capturedStatusText() {
        // The null fallback lets callers tell a missing CapturedStatusText apart from an empty
        // one.
        return _data.optString("CapturedStatusText", null);
    }

    @Nullable
    public JSONObject getValue() {
        // Null when Value is missing or is not a JSON object.
        return _data.optJSONObject("Value");
    }
}
