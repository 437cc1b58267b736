/*
 * Wraps a ProfileHeader section's "items" object. It offers text and image getters plus a list of
 * activity entries built from the nested "ActivityItems" array. setItems stores the items and
 * builds the list anew each time it runs, so activityItems() returns the list from the most recent
 * successful call. The constructor lets the exception escape when "items" is missing.
 */
package com.sap.mdk.client.ui.fiori.sections.models;

import com.sap.mdk.client.foundation.SharedLoggerManager;
import com.sap.mdk.client.ui.data.BaseData;
import com.sap.mdk.client.ui.fiori.sections.ISectionCallback;
import com.sap.mdk.client.ui.fiori.sections.SectionType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Data model for ProfileHeader Section type
 */
public class ProfileHeaderModel extends BaseModel {

    private static final String TAG = "ProfileHeaderModel";

    private JSONObject _items;
    /**
     * Holds a new list after each successful setItems; it is empty, not null, when "ActivityItems"
     * is absent.
     */
    private List<ActivityItemData> _activityItems;

    public ProfileHeaderModel(JSONObject data, ISectionCallback callback) throws Exception {
        super(data, callback);

        setItems(data);
    }

    public List<ActivityItemData> activityItems() {
        return _activityItems;
    }

    public String description() {
        return _items.optString("Description");
    }

    public boolean detailImageIsCircular() {
        // True only when the key exists and its value reads as true.
        return _items.has("DetailImageIsCircular") && _items.optBoolean("DetailImageIsCircular");
    }

    public String detailImage() {
        return _items.optString("DetailImage");
    }

    public boolean hasDetailImage() {
        // Example: with "DetailImage" set to "", this gives false, while detailImage() still
        // returns the empty string.
        return _items.has("DetailImage") && !_items.optString("DetailImage", "").isEmpty();
    }

    public String headline() {
        return _items.optString("Headline");
    }

    public String subheadline() {
        return _items.optString("Subheadline");
    }

    public boolean hasSubheadline() {
        // optString yields an empty string for a missing key, so a missing value and an empty one
        // both give false.
        return !_items.optString("Subheadline").isEmpty();
    }

    public boolean disableSelectionStyle() {
        return _items.optBoolean("disableSelectionStyle", false);
    }

    public JSONObject styles() {
        // Reads "Styles" nested inside items, not a top-level key of the section data.
        return _items.optJSONObject("Styles");
    }


    @Override
    public SectionType sectionType() {
        return SectionType.PROFILE_HEADER;
    }

    /**
     * A failure is logged and not rethrown. The previous _items and activity list are
     * kept, and the base update still runs.
     */
    @Override
    public void update(JSONObject data) {
        try {
            setItems(data);
        } catch (Exception e) {
            SharedLoggerManager
            .mdcError("Error in %s : %s", TAG, e.getMessage());
        }
        super.update(data);
    }

    private void setItems(JSONObject data) throws Exception {
        final JSONObject items = data.optJSONObject("items");
        // Thrown before any field changes, so on failure both _items and _activityItems keep their
        // previous values.
        if (items == null) {
            throw new Exception("Profile Header missing required data");
        }
        this._items = items;

        // A new list is assigned rather than the old one cleared, so a list handed out earlier by
        // activityItems() keeps its old entries.
        this._activityItems = new ArrayList<>();
        final JSONArray activityItemsSource = _items.optJSONArray("ActivityItems");
        if (activityItemsSource != null) {
            for (int i = 0; i < activityItemsSource.length(); i++) {
                JSONObject item = activityItemsSource.optJSONObject(i);
                // Entries that are not objects are skipped, so the list can be shorter than the
                // source; for example, [{…}, 5, {…}] gives two entries.
                if (item != null) {
                    this._activityItems.add(new ActivityItemData(item));
                }
            }
        }
    }

    /**
     * Inner, non-static class, so each instance holds a reference to its enclosing
     * ProfileHeaderModel. Both getters return an empty string when their key is missing.
     */
    public class ActivityItemData extends BaseData {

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
