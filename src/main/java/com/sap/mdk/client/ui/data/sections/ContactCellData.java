/*
 * Holds the JSON of one contact cell and reads each field from it on every call, except the
 * activity items, which the constructor turns into ActivityItemData objects once.
 */
package com.sap.mdk.client.ui.data.sections;

import com.sap.mdk.client.ui.data.BaseData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Data of one contact cell: headline, subheadline, description, detail image, styles and the
 * activity items (Phone, Email, Message, VideoCall, Detail) shown as action buttons.
 */
public class ContactCellData extends BaseData {

    /**
     * Filled only by the constructor; activityItems() returns this same list rather than a copy.
     */
    private final List<ActivityItemData> _activityItems = new ArrayList<>();

    public ContactCellData(JSONObject data) {
        super(data);
        // Entries that are not objects are skipped.
        JSONArray activityItems = getData().optJSONArray("ActivityItems");
        // A missing or non-array ActivityItems leaves the list empty.
        if (activityItems != null) {
            for (int i = 0; i < activityItems.length(); i++) {
                JSONObject item = activityItems.optJSONObject(i);
                if (item != null) {
                    _activityItems.add(new ActivityItemData(item));
                }
            }
        }
    }

    /**
     * optString gives "" for a missing key, so a missing and an empty DetailImage both mean no
     * image.
     */
    public boolean hasDetailImage() {
        return !getData().optString("DetailImage").isEmpty();
    }

    public String detailImage() {
        return getData().optString("DetailImage");
    }

    public String headline() {
        return getData().optString("Headline");
    }

    public String description() {
        return getData().optString("Description");
    }

    /**
     * Same rule as hasDetailImage: missing or empty means no subheadline.
     */
    public boolean hasSubheadline() {
        return !getData().optString("Subheadline").isEmpty();
    }

    public String subheadline() {
        return getData().optString("Subheadline");
    }

    /**
     * Null when the cell has no Styles.
     */
    public JSONObject styles() {
        return getData().optJSONObject("Styles");
    }

    /**
     * False when the key is missing.
     */
    public boolean disableSelectionStyle() {
        return getData().optBoolean("disableSelectionStyle", false);
    }

    public List<ActivityItemData> activityItems() {
        return _activityItems;
    }

    /**
     * One entry of ActivityItems; type and value are "" when the entry lacks ActivityType or
     * ActivityValue.
     */
    public static class ActivityItemData extends BaseData {

        public ActivityItemData(JSONObject data) {
            super(data);
        }

        public String type() {
            return getData().optString("ActivityType");
        }

        public String value() {
            return getData().optString("ActivityValue");
        }
    }
}
