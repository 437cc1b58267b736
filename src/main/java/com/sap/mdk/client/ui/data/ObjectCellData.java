/*
 * Reads an object cell's display properties from its JSON, mostly as strings with empty or fixed
 * defaults. Most has-checks combine key presence with a non-empty value. Tags are parsed once in
 * the constructor, while the avatar stack and grid models are rebuilt from the JSON on each call.
 * The checked-state and progress-indicator setters write back into the same JSON object, so later
 * reads, equals and hashCode see those changes. The _supportsProgressIndicator switch decides
 * whether a ProgressIndicator key overrides the accessory type and can be updated.
 */
package com.sap.mdk.client.ui.data;

import com.sap.mdk.client.foundation.SharedLoggerManager;
import com.sap.mdk.client.ui.fiori.sections.models.AccessoryType;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ObjectCellData extends BaseData {

    private static final String TAG = "ObjectCellData";

    private List<ObjectCellTagData> _tags;

    /**
     * Defaults to true; when false, accessoryType ignores ProgressIndicator and
     * updateProgressIndicator does nothing.
     */
    private boolean _supportsProgressIndicator = true;

    /**
     * setTags receives the raw argument, not the empty object BaseData substitutes, so a null
     * argument leaves the tag list null.
     */
    public ObjectCellData(JSONObject data) {
        super(data);
        setTags(data);
    }

    public boolean hasDescription() {
        return getData().has("Description") && !getData().optString("Description").isEmpty();
    }

    public String description() {
        return getData().optString("Description");
    }

    public JSONObject styles() {
        return getData().optJSONObject("Styles");
    }

    public boolean hasAccessoryButtonIcon() {
        return getData().has("AccessoryButtonIcon") && !accessoryButtonIcon().isEmpty();
    }

    public String accessoryButtonIcon() {
        return getData().optString("AccessoryButtonIcon");
    }

    public String title() {
        return getData().optString("Title");
    }

    public String subhead() {
        return getData().optString("Subhead");
    }

    public boolean hasFootnote() {
        return !getData().optString("Footnote").isEmpty();
    }

    public String footnote() {
        return getData().optString("Footnote");
    }

    /**
     * False when the key is absent; otherwise whatever optBoolean reads from the value.
     */
    public boolean detailImageIsCircular() {
        return getData().has("DetailImageIsCircular")
                ? getData().optBoolean("DetailImageIsCircular")
                : false;
    }

    public boolean hasDetailImage() {
        return getData().has("DetailImage") && !detailImage().isEmpty();
    }

    public String detailImage() {
        return getData().optString("DetailImage");
    }

    /**
     * True when the key exists and optString with a null fallback gives a non-null value; an empty
     * string still counts.
     */
    public boolean hasDetailImageText() {
        return getData().has("DetailImageText")
                && getData().optString("DetailImageText", null) != null;
    }

    /**
     * Builds up to two uppercase initials after trimming and splitting on whitespace runs into at
     * most two parts. "john smith" gives "JS", "Mary Ann Lee" splits into "Mary" and "Ann Lee" and
     * gives "MA", and "anna" gives "AN". A single letter "a" gives "A", and an empty value gives
     * an empty string.
     */
    public String detailImageText() {
        String detailImageText = getData().optString("DetailImageText").trim();
        String[] splited = detailImageText.split("\\s+", 2);
        if (splited.length > 1) {
            // take the first letter of each of the first two words
            return (splited[0].substring(0, 1) + splited[1].substring(0, 1)).toUpperCase(Locale.getDefault());
        } else {
            // take the first two letters of the single word
            if (splited[0].length() >= 2) {
                return splited[0].substring(0, 2).toUpperCase(Locale.getDefault());
            }
            return splited[0].substring(0, splited[0].length()).toUpperCase(Locale.getDefault());
        }
    }

    public boolean hasStatusImage() {
        return getData().has("StatusImage") && !getData().optString("StatusImage").isEmpty();
    }

    public String statusImage() {
        return getData().optString("StatusImage");
    }

    public boolean hasStatusText() {
        return getData().has("StatusText") && !getData().optString("StatusText").isEmpty();
    }

    public String statusText() {
        // The empty fallback makes an empty query match in contains.
        return getData().optString("StatusText", "");
    }

    public boolean hasSubstatusImage() {
        return getData().has("SubstatusImage") && !getData().optString("SubstatusImage").isEmpty();
    }

    public String substatusImage() {
        return getData().optString("SubstatusImage");
    }

    /**
     * Unlike hasStatusText, this checks only key presence, so an empty SubstatusText still reports
     * true.
     */
    public boolean hasSubstatusText() {
        return getData().has("SubstatusText");
    }

    public String subStatusText() {
        return getData().optString("SubstatusText", "");
    }

    public boolean isSelected() {
        return getData().optBoolean("Selected", false);
    }

    /**
     * Returns the raw Checked string, or "UNDEFINED" when the key is absent.
     */
    public String isChecked () {
        return getData().optString("Checked", "UNDEFINED");
    }

    /**
     * Writes into the wrapped JSON, so isChecked, equals and hashCode reflect the new value; a
     * JSONException is logged rather than thrown.
     */
    public void setIsChecked(String value) {
        try {
            getData().putOpt("Checked", value);
        } catch (JSONException ex) {
            SharedLoggerManager.mdcError("Error in %s : %s", TAG, ex);
        }
    }

    public boolean preserveIconStackSpacing() {
        return getData().optBoolean("PreserveIconStackSpacing", true);
    }

    public JSONArray icons() {
        // limit the icons array to at most 3 elements.
        JSONArray icons = getData().optJSONArray("Icons");
        // Five icons give a new array holding the first three. With three or fewer, the stored
        // array itself is returned, or null when the key is absent.
        if (icons != null && icons.length() > 3) {
            final JSONArray newIcons = new JSONArray();
            for (int i = 0; i < 3; ++i) {
                newIcons.put(icons.opt(i));
            }
            return newIcons;
        }
        return icons;
    }

    public JSONArray horizontalIcons() {
        return getData().optJSONArray("HorizontalIcons");
    }

    /**
     * Return the {@link AccessoryType} of this ObjectCell.
     *
     * @return type
     */
    public AccessoryType accessoryType() {
        // A ProgressIndicator key wins over AccessoryType while progress indicators are supported;
        // either one falls back to "none".
        if (getData().has("ProgressIndicator") && _supportsProgressIndicator) {
            return new AccessoryType(getData().optString("ProgressIndicator", "none"));
        }
        return new AccessoryType(getData().optString("AccessoryType", "none"));
    }

    public boolean disableSelectionStyle() {
        return getData().optBoolean("disableSelectionStyle", false);
    }

    /**
     * Replaces only an existing ProgressIndicator value and never adds the key, so cells without
     * one keep their AccessoryType; a JSONException is ignored.
     */
    public void updateProgressIndicator(String status) {
        if (!_supportsProgressIndicator) {
            return;
        }
        final JSONObject json = getData();
        if (json != null && json.has("ProgressIndicator")) {
            try {
                json.putOpt("ProgressIndicator", status);
            } catch (JSONException ignored) {
            }
        }
    }

    public boolean displayDescriptionInMobile() {
        return getData().optBoolean("DisplayDescriptionInMobile", true);
    }

    /**
     * Case-insensitive substring match of query against status text, title, subhead, footnote,
     * description and substatus text, lowercased with the default locale. query must be non-null.
     * An empty query matches every cell, because statusText falls back to an empty string.
     */
    public boolean contains(String query) {
        final String queryInLowerCase = query.toLowerCase(Locale.getDefault());
        return (statusText() != null && statusText().toLowerCase(Locale.getDefault()).contains(queryInLowerCase))
            || (title() != null && title().toLowerCase(Locale.getDefault()).contains(queryInLowerCase))
            || (subhead() != null && subhead().toLowerCase(Locale.getDefault()).contains(queryInLowerCase))
            || (footnote() != null
            && footnote().toLowerCase(Locale.getDefault()).contains(queryInLowerCase))
            || (description() != null
            && description().toLowerCase(Locale.getDefault()).contains(queryInLowerCase))
            || (subStatusText() != null && subStatusText().toLowerCase(Locale.getDefault()).contains(queryInLowerCase));
    }

    public void setSupportsProgressIndicator(boolean _supportsProgressIndicator) {
        this._supportsProgressIndicator = _supportsProgressIndicator;
    }

    /**
     * Builds a fresh list from the Tags array, skipping entries that are not objects and copying
     * Text and Color only when present; a missing Tags key gives an empty list.
     */
    private void setTags(JSONObject cellData) {
        if (cellData != null) {
            _tags = new ArrayList<>();
            JSONArray currentTags = cellData.optJSONArray("Tags");
            if (currentTags != null) {
                for (int x = 0; x < currentTags.length(); x++) {
                    JSONObject currentTagValue = currentTags.optJSONObject(x);
                    if (currentTagValue != null) {
                        ObjectCellTagData data = new ObjectCellTagData();
                        if (currentTagValue.has("Text")) {
                            data.setText(currentTagValue.optString("Text"));
                        }
                        if (currentTagValue.has("Color")) {
                            data.setColor(currentTagValue.optString("Color"));
                        }
                        _tags.add(data);
                    }
                }
            }
        }
    }

    /**
     * Returns the list built in the constructor, which is null when the constructor got null data.
     */
    public List<ObjectCellTagData> getTags() {
        return _tags;
    }

    /**
     * Throws IndexOutOfBoundsException for an index outside the tag list.
     */
    public ObjectCellTagData getTag(int index) {
        return _tags.get(index);
    }

    /**
     * Returns null when AvatarStack is absent, otherwise a new model on every call. The value is
     * expected to be an object, since stackData is read without a null check. Only keys that are
     * present override the defaults.
     */
    public ObjectCellAvatarStackData avatarStack() {
        ObjectCellAvatarStackData data = null;
        JSONObject stackData = getData().optJSONObject("AvatarStack");
        if (getData().has("AvatarStack")) {
            data = new ObjectCellAvatarStackData();
            if (stackData.has("Avatars")) {
                data.setAvatars(stackData.optJSONArray("Avatars"));
            }
            if (stackData.has("ImageIsCircular")) {
                data.setIsCircular(stackData.optBoolean("ImageIsCircular"));
            }
            if (stackData.has("ImageHasBorder")) {
                data.setHasBorder(stackData.optBoolean("ImageHasBorder"));
            }
            // Enabled reads as false when missing. The OverflowToGrid settings reach the grid
            // properties only when it is true, so otherwise the grid keeps a maximum of 5,
            // circular and no border.
            if (stackData.has("OverflowToGrid")) {
                data.setOverflow(stackData.optJSONObject("OverflowToGrid").optBoolean("Enabled"));
                if (data.getOverflow() == true) {
                    if (stackData.optJSONObject("OverflowToGrid").has("GridMax")) {
                        data.getGridProperties()
                                .setGridMax(
                                        stackData.optJSONObject("OverflowToGrid").optInt("GridMax"));
                    }
                    if (stackData.optJSONObject("OverflowToGrid").has("ImageIsCircular")) {
                        data.getGridProperties()
                                .setIsCircular(
                                        stackData
                                                .optJSONObject("OverflowToGrid")
                                                .optBoolean("ImageIsCircular"));
                    }
                    if (stackData.optJSONObject("OverflowToGrid").has("ImageHasBorder")) {
                        data.getGridProperties()
                                .setHasBorder(
                                        stackData
                                                .optJSONObject("OverflowToGrid")
                                                .optBoolean("ImageHasBorder"));
                    }
                    if (stackData.optJSONObject("OverflowToGrid").has("ImageSpacing")) {
                        data.getGridProperties()
                                .setIconSpacing(
                                        stackData
                                                .optJSONObject("OverflowToGrid")
                                                .optDouble("ImageSpacing"));
                    }
                    if (stackData.optJSONObject("OverflowToGrid").has("ImageSize")) {
                        data.getGridProperties()
                                .setAvatarSizing(
                                        stackData
                                                .optJSONObject("OverflowToGrid")
                                                .optDouble("ImageSize"));
                    }
                }
            }
            // Stack-level badge image and sizes apply whether or not overflow is enabled.
            if (stackData.has("BadgeImage")) {
                data.setBadgeImage(stackData.optString("BadgeImage"));
            }
            if (stackData.has("ImageSize")) {
                data.setAvatarSizing(stackData.optDouble("ImageSize"));
            }
            if (stackData.has("BadgeSize")) {
                data.setBadgeSizing(stackData.optDouble("BadgeSize"));
            }
        }

        return data;
    }

    /**
     * Returns null when AvatarGrid is absent. As in avatarStack, the value is expected to be an
     * object and only present keys override the defaults. A non-numeric GridMax reads as 0 through
     * optInt.
     */
    public ObjectCellAvatarGridData avatarGrid() {
        ObjectCellAvatarGridData data = null;
        JSONObject gridData = getData().optJSONObject("AvatarGrid");
        if (getData().has("AvatarGrid")) {
            data = new ObjectCellAvatarGridData();
            if (gridData.has("Avatars")) {
                data.setAvatars(gridData.optJSONArray("Avatars"));
            }
            if (gridData.has("GridMax")) {
                data.setGridMax(gridData.optInt("GridMax"));
            }
            if (gridData.has("ImageIsCircular")) {
                data.setIsCircular(gridData.optBoolean("ImageIsCircular"));
            }
            if (gridData.has("ImageHasBorder")) {
                data.setHasBorder(gridData.optBoolean("ImageHasBorder"));
            }
            if (gridData.has("ImageSpacing")) {
                data.setIconSpacing(gridData.optDouble("ImageSpacing"));
            }
            if (gridData.has("ImageSize")) {
                data.setAvatarSizing(gridData.optDouble("ImageSize"));
            }
        }

        return data;
    }
}
