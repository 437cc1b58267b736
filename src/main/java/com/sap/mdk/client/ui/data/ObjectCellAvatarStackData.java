/*
 * Holds avatar stack settings: parsed avatars, shape, border, image and badge sizes, a badge
 * image, and whether overflow goes to a grid. It owns an ObjectCellAvatarGridData, created in the
 * constructor, for the overflow grid settings, and getMax reads its maximum from there.
 * ObjectCellData.avatarStack fills both objects from an AvatarStack JSON object.
 */
package com.sap.mdk.client.ui.data;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ObjectCellAvatarStackData implements ObjectCellAvatarGroupData {
    private List<ObjectCellAvatarData> _avatars;
    private boolean _isCircular;
    private boolean _hasBorder;
    private Double _avatarSizing;
    private Double _badgeSizing;
    private boolean _enableOverflow;
    private String _badgeImage;
    /**
     * Created once per instance and never replaced; avatarStack writes overflow settings into it
     * only when overflow is enabled.
     */
    private ObjectCellAvatarGridData gridProperties;


    /**
     * Starts circular, with no border and overflow off; sizes and the badge image stay null until
     * set.
     */
    public ObjectCellAvatarStackData() {
        _isCircular = true;
        _hasBorder = false;
        _enableOverflow = false;
        _avatars = new ArrayList<>();
        gridProperties = new ObjectCellAvatarGridData();
    }

    @Override
    public List<ObjectCellAvatarData> getAvatars() {
        return _avatars;
    }

    /**
     * Parses like the grid version: it appends, skips entries that are not objects and copies only
     * the keys that exist.
     */
    public void setAvatars(JSONArray avatars) {
        if (avatars != null) {
            for (int x = 0; x < avatars.length(); x++) {
                JSONObject currentAvatar = avatars.optJSONObject(x);
                if (currentAvatar != null) {
                    ObjectCellAvatarData data = new ObjectCellAvatarData();
                    if (currentAvatar.has("Image")) {
                        data.setImage(currentAvatar.optString("Image"));
                    }
                    if (currentAvatar.has("ImageText")) {
                        data.setImageText(currentAvatar.optString("ImageText"));
                    }
                    if (currentAvatar.has("Style")) {
                        data.setStyle(currentAvatar.optString("Style"));
                    }
                    _avatars.add(data);
                }
            }
        }
    }

    @Override
    public boolean getIsCircular() {
        return _isCircular;
    }

    public void setIsCircular(boolean isCircular) {
        _isCircular = isCircular;
    }

    @Override
    public boolean getHasBorder() {
        return _hasBorder;
    }

    public void setHasBorder(boolean hasBorder) {
        _hasBorder = hasBorder;
    }

    public boolean getOverflow() {
        return _enableOverflow;
    }

    public void setOverflow(boolean enableOverflow) {
        _enableOverflow = enableOverflow;
    }

    /**
     * The stack keeps no maximum of its own. This returns the grid's, which is 5 unless GridMax
     * was applied, even when overflow is off.
     */
    public int getMax() {
        return gridProperties.getMax();
    }

    public String getBadgeImage() {
        return _badgeImage;
    }

    public void setBadgeImage(String badgeImage) {
        _badgeImage = badgeImage;
    }

    public Double getBadgeSizing() {
        return _badgeSizing;
    }

    public void setBadgeSizing(Double badgeSizing) {
        _badgeSizing = badgeSizing;
    }

    public Double getAvatarSizing() {
        return _avatarSizing;
    }

    public void setAvatarSizing(Double avatarSizing) {
        _avatarSizing = avatarSizing;
    }

    @Override
    public ObjectCellAvatarGridData getGridProperties() {
        return gridProperties;
    }
}
