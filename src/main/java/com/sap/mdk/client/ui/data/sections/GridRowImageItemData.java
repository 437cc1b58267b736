/*
 * Grid row item for images. It reports IMAGE_ITEM, exposes the image key, and overrides value and
 * styles so that the image text and a single style string can stand in for missing value and
 * styles entries.
 */
package com.sap.mdk.client.ui.data.sections;

import com.sap.mdk.client.foundation.SharedLoggerManager;

import org.json.JSONException;
import org.json.JSONObject;

public class GridRowImageItemData extends GridRowItemData {
    private static final String TAG = "GridRowImageItemData";

    public GridRowImageItemData(JSONObject data) {
        super(data);
    }

    @Override
    public GridRowItemType type() {
        return GridRowItemType.IMAGE_ITEM;
    }

    public String image() {
        return getData().optString("image", null);
    }

    /**
     * True when either value or image is a non-empty string.
     */
    public boolean hasImage() {
        return (!getData().optString("value","").isEmpty() || !getData().optString("image","").isEmpty());
    }

    @Override
    public String value() {
        // value takes precedence; only when it is absent does the image key supply the result,
        // which may itself be null.
        String value = getData().optString("value", null);
        return value == null ? image() : value;
    }

    @Override
    public JSONObject styles() {
        // A styles object is used as it is. Otherwise a non-null style() result is wrapped as
        // {"Image": style}, and with neither the result is null.
        JSONObject object = getData().optJSONObject("styles");
        if (object == null) {
            String style = style();
            if (style != null) {
                try {
                    object = new JSONObject().put("Image", style);
                } catch (JSONException ex) {
                    SharedLoggerManager.mdcError("Error in %s : %s", TAG, ex);
                }
            }
        }
        return object;
    }
}
