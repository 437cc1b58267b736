/*
 * Holds one popover entry read from its JSON object: title, enabled and visible flags, the icon
 * string with its decoded drawable, and the onPress payload. A null object leaves every field at
 * its Java default, so that item is disabled, invisible and has a null title.
 */
package com.sap.mdk.client.ui.popover;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.sap.mdk.client.ui.common.ImageUtil;

import org.json.JSONObject;

public class PopoverItemModel {
    private int _id;
    private String _title;
    private boolean _isEnabled;
    private boolean _isVisible;
    private Drawable _icon;
    private String _sIcon;
    private String _onPress;

    public PopoverItemModel(int id, JSONObject popoverItem, Context context){
        _id = id;
        if (popoverItem != null) {
            _title = popoverItem.optString("title");
            // Enabled and visible default to true when their keys are absent; missing strings
            // become empty.
            _isEnabled = popoverItem.optBoolean("enabled", true);
            _isVisible = popoverItem.optBoolean("visible", true);
            _sIcon = popoverItem.optString("icon");
            // An empty icon string gives no drawable; otherwise it is decoded once here.
            _icon = _sIcon.isEmpty() ? null : ImageUtil.stringToBitmapDrawable(_sIcon, context);
            _onPress = popoverItem.optString("onPress");
        }
    }

    public Drawable getIcon(){
       return _icon;
    }

    public String getStringIcon() {
        return _sIcon;
    }

    public String getTitle() {
        return _title;
    }

    public boolean isEnabled() {
        return _isEnabled;
    }

    public boolean isVisible() {
        return _isVisible;
    }

    public long getId() {
        return _id;
    }

    public String getOnPress() {
        return _onPress;
    }
}
