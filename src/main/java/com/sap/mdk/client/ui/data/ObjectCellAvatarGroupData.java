/*
 * Shared contract for the grid and stack avatar models, so a renderer can read avatars, shape,
 * border, maximum count, image size and grid settings from either one.
 */
package com.sap.mdk.client.ui.data;

import java.util.List;

import org.json.JSONArray;

public interface ObjectCellAvatarGroupData {
    List<ObjectCellAvatarData> getAvatars();
    void setAvatars(JSONArray avatars);

    boolean getIsCircular();
    void setIsCircular(boolean isCircular);

    boolean getHasBorder();
    void setHasBorder(boolean hasBorder);

    int getMax();

    Double getAvatarSizing();
    void setAvatarSizing(Double avatarSizing);

    /**
     * The grid model returns itself here; the stack model returns its overflow grid.
     */
    ObjectCellAvatarGridData getGridProperties();
}
