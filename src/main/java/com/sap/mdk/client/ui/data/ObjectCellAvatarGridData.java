/*
 * Holds an avatar grid's settings: avatars parsed from JSON, a maximum count, circular shape,
 * border, image size and spacing. ObjectCellData.avatarGrid builds one from an AvatarGrid object,
 * and ObjectCellAvatarStackData keeps one for its overflow grid settings. It returns itself as its
 * grid properties, so callers can read grid and stack data alike through
 * ObjectCellAvatarGroupData.
 */
package com.sap.mdk.client.ui.data;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ObjectCellAvatarGridData implements ObjectCellAvatarGroupData {
    private List<ObjectCellAvatarData> _avatars;
    private int _gridMax;
    private boolean _isCircular;
    private boolean _hasBorder;
    private Double _avatarSizing;
    private Double _iconSpacing;

    /**
     * Defaults are a maximum of 5, circular and no border; image size and spacing stay null until
     * set.
     */
    public ObjectCellAvatarGridData() {
        _gridMax = 5;
        _isCircular = true;
        _hasBorder = false;
        _avatars = new ArrayList<>();
    }

    @Override
    public List<ObjectCellAvatarData> getAvatars() {
        // Returns the live list, so changes made by the caller show up here.
        return _avatars;
    }

    /**
     * Appends to the current list rather than replacing it, so a second call adds the avatars
     * again. Entries that are not objects are skipped. Image, ImageText and Style are copied only
     * when their keys exist, leaving the rest null.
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
    public int getMax() {
        return _gridMax;
    }

    /**
     * No range check is applied; avatarGrid can pass 0 when GridMax is not numeric.
     */
    public void setGridMax(int max) {
        _gridMax = max;
    }

    @Override
    public boolean getIsCircular() {
        return _isCircular;
    }

    @Override
    public void setIsCircular(boolean isCircular) {
        _isCircular = isCircular;
    }

    @Override
    public boolean getHasBorder() {
        return _hasBorder;
    }

    @Override
    public void setHasBorder(boolean hasBorder) {
        _hasBorder = hasBorder;
    }

    @Override
    public Double getAvatarSizing() {
        return _avatarSizing;
    }

    @Override
    public void setAvatarSizing(Double avatarSizing) {
        _avatarSizing = avatarSizing;
    }

    public Double getIconSpacing() {
        return _iconSpacing;
    }

    public void setIconSpacing(Double iconSpacing) {
        _iconSpacing = iconSpacing;
    }

    @Override
    public ObjectCellAvatarGridData getGridProperties() {
        return this;
    }

}
