/*
 * Model for a single image section whose settings come from the items object of the section JSON
 * and whose colors come from that object's Styles. Construction fails if items is missing, while
 * update logs the failure and keeps the previous items and styles. Sizes and paddings are read as
 * dp and converted to pixels.
 */
package com.sap.mdk.client.ui.fiori.sections.models;

import androidx.annotation.NonNull;

import com.sap.mdk.client.foundation.SharedLoggerManager;
import com.sap.mdk.client.ui.common.LayoutUtil;
import com.sap.mdk.client.ui.fiori.sections.ISectionCallback;
import com.sap.mdk.client.ui.fiori.sections.SectionType;

import org.json.JSONObject;

public class ImageSectionModel extends BaseModel {
    private static final String TAG = "ImageSectionModel";

    private JSONObject _items;
    private JSONObject _styles = null;

    public ImageSectionModel(@NonNull JSONObject data, final ISectionCallback sectionCallback) throws Exception {
        super(data, sectionCallback);
        setItems(data);
        setStyles();
    }

    public String image() { return _items.optString("Image"); }
    public int width() {
        int width = _items.optInt("Width", 0);
        // Only positive values are converted to pixels; zero, which is the default, and negative
        // values are returned unchanged. The four padding methods below follow the same rule.
        width = width > 0 ? LayoutUtil.getInstance().dpToPixel(width) : width;
        return width;
    }
    public int height() {
        int height = _items.optInt("Height", 0);
        height = height > 0 ? LayoutUtil.getInstance().dpToPixel(height) : height;
        return height;
    }
    public String alignment() { return _items.optString("Alignment", ""); }
    public int paddingTop() {
        int paddingTop = _items.optInt("PaddingTop", 0);
        paddingTop = paddingTop > 0 ? LayoutUtil.getInstance().dpToPixel(paddingTop) : paddingTop;
        return paddingTop;
    }
    public int paddingBottom() {
        int paddingBottom = _items.optInt("PaddingBottom", 0);
        paddingBottom = paddingBottom > 0 ? LayoutUtil.getInstance().dpToPixel(paddingBottom) : paddingBottom;
        return paddingBottom;
    }
    public int paddingLeft() {
        int paddingLeft = _items.optInt("PaddingLeft", 0);
        paddingLeft = paddingLeft > 0 ? LayoutUtil.getInstance().dpToPixel(paddingLeft) : paddingLeft;
        return paddingLeft;
    }
    public int paddingRight() {
        int paddingRight = _items.optInt("PaddingRight", 0);
        paddingRight = paddingRight > 0 ? LayoutUtil.getInstance().dpToPixel(paddingRight) : paddingRight;
        return paddingRight;
    }

    public String onPress() { return _items.optString("OnPress", ""); }

    public String scaleType() { return _items.optString("ContentMode", ""); }

    public String backgroundColor() {
        // Both colors come from Styles and are null when Styles is absent or lacks the key.
        return getStyle("BackgroundColor");
    }

    public String imageBackgroundColor() {
        return getStyle("ImageBackgroundColor");
    }

    public JSONObject getStyles() {
        return _styles;
    }


    public String getStyle(String key) {
        if (_styles != null) {
            return _styles.optString(key, null);
        }
        return null;
    }

    @Override
    public SectionType sectionType() {
        return SectionType.IMAGE;
    }

    @Override
    public void update(JSONObject data) {
        try {
            // setItems throws before setStyles runs, so a failed update leaves both fields as they
            // were.
            setItems(data);
            setStyles();
        } catch (Exception e) {
            SharedLoggerManager.mdcError("Error in %s : %s", TAG,e.getMessage());
        }
        super.update(data);
    }

    private void setItems(@NonNull JSONObject data) throws Exception {
        // optJSONObject also gives null when items is present but is not an object, so that case
        // throws too.
        JSONObject items = data.optJSONObject("items");
        if (items == null) {
            throw new Exception("Object Header missing required data");
        }
        _items = items;

    }

    private void setStyles() throws Exception {
        // Styles becomes null when items has no Styles object, so styles from an earlier update
        // are not kept.
        if (_items != null) {
            _styles = _items.optJSONObject("Styles");
        }
    }


}
