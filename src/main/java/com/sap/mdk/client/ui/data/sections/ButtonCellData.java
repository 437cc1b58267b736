/*
 * Wraps a button cell's JSON definition and turns its alignment, button type, semantic, image and
 * size entries into values with defaults. The constructor reads the Styles object once, keeps it
 * for getStyle and fontIcon, and works out in advance whether the icon tint should be left null.
 */
package com.sap.mdk.client.ui.data.sections;

import android.util.Size;
import android.view.Gravity;

import com.sap.mdk.client.ui.data.BaseData;

import java.util.Locale;

import org.json.JSONObject;

public class ButtonCellData extends BaseData {
    private JSONObject _styles;
    /**
     * Stays true unless Styles marks the image as a font icon.
     */
    private boolean _nullIconTint = true;

    public ButtonCellData(JSONObject data) {
        super(data);
        _styles = data.optJSONObject("Styles");
        if (_styles != null) {
            String image = getStyle("Image");
            boolean fontIcon = _styles.optBoolean("fontIcon");
            boolean imageFontColorSet = _styles.optBoolean("imageFontColorSet");
            // When fontIcon is set and an Image style is present, this copies imageFontColorSet,
            // so an unset colour gives false. When fontIcon is set and there is no Image style,
            // the result is false.
            if (fontIcon) {
                _nullIconTint = (image != null) ? imageFontColorSet : false;
            }
        }
    }

    public String title() {
        return getData().optString("Title");
    }

    /**
     * Only "left" and "right" map to start and end with vertical centring. "center", an empty
     * value or any other text gives full centring.
     */
    public int alignmentValue() {
        switch(alignment()) {
            case "left" : return Gravity.START | Gravity.CENTER_VERTICAL;
            case "right" : return Gravity.END | Gravity.CENTER_VERTICAL;
            case "center" :
            default: return Gravity.CENTER;
        }
    }
    public String alignment() {
        // Alignment takes priority over TextAlignment. If both are missing, the result is "" and
        // alignmentValue centres it.
        return getData().optString("Alignment", getData().optString("TextAlignment")).toLowerCase(Locale.ROOT);
    }
    public boolean disableSelectionStyle() {
        return getData().optBoolean("disableSelectionStyle", false);
    }

    /**
     * A missing or empty ButtonType counts as "Text"; semantic applies the same rule with "Tint".
     */
    public String buttonType() {
        String buttonType = getData().optString("ButtonType");
        return buttonType.isEmpty() ? "Text" : buttonType;
    }

    public String semantic() {
        String semantic = getData().optString("Semantic");
        return semantic.isEmpty() ? "Tint" : semantic;
    }

    public String image(){
        return getData().optString("Image", "");
    }

    public String imagePosition() {
        return getData().optString("ImagePosition", "");
    }
    public boolean fullWidth() {
        return getData().optBoolean("FullWidth", false);
    }
    public boolean horizontal() { return getData().optBoolean("Horizontal", false); }

    /**
     * A missing ImageSize or missing dimensions yield 0, so callers get a zero size rather than
     * null.
     */
    public Size imageSize() {
        JSONObject imageSize = getData().optJSONObject("ImageSize");
        if (imageSize != null) {
            int width = imageSize.optInt("Width", 0);
            int height = imageSize.optInt("Height", 0);
            return new Size(width, height);
        }
        return new Size(0, 0);
    }
    /**
     * Returns null both when there is no Styles object and when the key is missing from it.
     */
    public String getStyle(String key) {
        return _styles != null ? _styles.optString(key, null) : null;
    }

    public boolean isNullIconTint() {
        return _nullIconTint;
    }

    public boolean fontIcon() {
        return _styles != null && _styles.optBoolean("fontIcon");
    }
}
