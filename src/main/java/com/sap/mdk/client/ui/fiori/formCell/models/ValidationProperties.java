package com.sap.mdk.client.ui.fiori.formCell.models;

import android.graphics.Color;

import androidx.annotation.Nullable;

import org.json.JSONObject;

/**
 * The inline validation state of a form cell, read from its "validationProperties" object. Without
 * that object the validation view is hidden.
 */
public class ValidationProperties {
    private final JSONObject _data;

    public ValidationProperties(@Nullable JSONObject data) {
        _data = data != null ? data : new JSONObject();
    }

    public boolean viewIsHidden() {
        return _data.optBoolean("ValidationViewIsHidden", true);
    }

    public String validationMessage() {
        return _data.optString("ValidationMessage", "");
    }

    /**
     * Null when ValidationMessageColor is absent or not a colour, e.g. "#BB0000".
     */
    @Nullable
    public Integer validationMessageColorAsInt() {
        return _colorAsInt("ValidationMessageColor");
    }

    /**
     * Null when ValidationViewBackgroundColor is absent or not a colour.
     */
    @Nullable
    public Integer validationMessageBackgroundColorAsInt() {
        return _colorAsInt("ValidationViewBackgroundColor");
    }

    private Integer _colorAsInt(String key) {
        String color = _data.optString(key, "");
        if (color.isEmpty()) {
            return null;
        }
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
