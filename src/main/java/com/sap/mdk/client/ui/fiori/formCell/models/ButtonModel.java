/*
 * Model for a button form cell: reads title, type, semantic, image and layout settings from the
 * cell JSON and supplies defaults where keys are missing. initFontIcon must run before
 * isNullIconTint means anything; it derives from Styles whether a font icon is drawn without tint.
 * alignmentValue maps the Alignment text, or TextAlignment when Alignment is absent, to Android
 * Gravity flags.
 */
package com.sap.mdk.client.ui.fiori.formCell.models;

import android.util.Size;
import android.view.Gravity;

import com.sap.cloud.mobile.fiori.formcell.FormCell;
import com.sap.mdk.client.foundation.SharedLoggerManager;

import java.util.Locale;

import org.json.JSONObject;

/**
 * Form Cell Model
 */
public class ButtonModel extends BaseFormCellModel {
    private static final String TAG = "ButtonModel";
    private boolean _nullIconTint = true;

    public ButtonModel(JSONObject formCellData, IFormCellCallback callback) throws Exception {
        super(formCellData, callback);
    }

    public void initFontIcon() {
        // Resets to true on each call. With fontIcon true and no Image style, the flag becomes
        // false. With an Image style, it follows imageFontColorSet. With fontIcon false or no
        // Styles, it stays true.
        _nullIconTint = true;

        if(_styles != null){
            String imageName = this.getStyle("Image");
            boolean fontIconEnabled = _styles.optBoolean("fontIcon");
            boolean imageFontColorSet = _styles.optBoolean("imageFontColorSet");
            if (fontIconEnabled) {
                if (imageName == null) {
                    this._nullIconTint = false;
                } else {
                    this._nullIconTint = imageFontColorSet;
                }
            }
        }
    }


    public int alignmentValue() {
        int alignment = Gravity.CENTER;

        String buttonAlignment = this.alignment();
        // Matching is on lowercased text, so Left gives START with CENTER_VERTICAL; anything else,
        // including an empty string, stays CENTER.
        switch (buttonAlignment) {
            case "left":
                alignment = Gravity.START | Gravity.CENTER_VERTICAL;
                break;
            case "right":
                alignment = Gravity.END | Gravity.CENTER_VERTICAL;
                break;
        }
        return alignment;
    }

    public String alignment () {
        // Alignment takes precedence over TextAlignment, and an empty string results when both are
        // missing; Locale.ROOT keeps the lowercasing independent of the device locale.
        return getData().optString("Alignment", getData().optString("TextAlignment")).toLowerCase(Locale.ROOT);
    }

    @Override
    public String caption() {
        // A button's caption comes from Title rather than from the base's Caption key.
        return _data.optString("Title");
    }

    @Override
    public FormCell.WidgetType widgetType() {
        return FormCell.WidgetType.BUTTON;
    }

    @Override
    public void notifyCallback(Object data) {
        IFormCellCallback iFormCellCallback = callback();
        try {
            iFormCellCallback.valueChanged(data);
        } catch (Exception e) {
            SharedLoggerManager.mdcError("Error in %s : %s", TAG, e.getMessage());
        }
    }

    public String buttonType() {
        String bT = _data.optString("ButtonType");
        // An empty or missing ButtonType falls back to Text; Semantic below falls back to Tint the
        // same way.
        return bT.isEmpty() ? "Text" : bT;
    }

    public String semantic() {
        String sem = _data.optString("Semantic");
        return sem.isEmpty() ? "Tint" : sem;
    }

    public String image() {
        return _data.optString("Image", "");
    }

    public String imagePosition() {
        return _data.optString("ImagePosition", "");
    }

    public boolean fullWidth() {
        return _data.optBoolean("FullWidth", false);
    }

    public Size imageSize() {
        JSONObject imageSize = getData().optJSONObject("ImageSize");
        if (imageSize != null) {
            // A missing Width or Height becomes 0, and Size(0, 0) is returned when there is no
            // ImageSize object.
            return new Size(imageSize.optInt("Width", 0), imageSize.optInt("Height", 0));
        }
        return new Size(0, 0);
    }

    public boolean isNullIconTint() {
        return _nullIconTint;
    }

    public boolean fontIcon() {
        // Unlike initFontIcon, this reads _styles with no null check, so it throws
        // NullPointerException for a cell without Styles.
        return _styles.optBoolean("fontIcon");
    }
}
