package com.sap.mdk.client.ui.data.sections;

import com.sap.mdk.client.ui.data.BaseData;

import org.json.JSONObject;

/**
 * Data of one item of an image collection: the image, its shape, title, subtitle, attribute and
 * the styles of these (keys Title, Subtitle, Attribute, Image).
 */
public class ImageCollectionCellData extends BaseData {

    public ImageCollectionCellData(JSONObject data) {
        super(data);
    }

    public boolean imageIsCircular() {
        return getData().optBoolean("ImageIsCircular", false);
    }

    public String title() {
        return getData().optString("Title");
    }

    public String subtitle() {
        return getData().optString("Subtitle");
    }

    public String attribute() {
        return getData().optString("Attribute");
    }

    /**
     * Null when the item has no Styles.
     */
    public JSONObject styles() {
        return getData().optJSONObject("Styles");
    }

    public boolean hasDetailImage() {
        return !getData().optString("Image").isEmpty();
    }

    public String detailImage() {
        return getData().optString("Image");
    }
}
