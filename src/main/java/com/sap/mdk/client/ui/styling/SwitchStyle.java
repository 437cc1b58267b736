/*
 * Reads a switch's thumb and track tint lists once, at construction, as the widget has them at
 * that moment, and only hands them back through its getters.
 */
package com.sap.mdk.client.ui.styling;

import android.content.res.ColorStateList;

import androidx.appcompat.widget.SwitchCompat;

/**
 * Snapshot of a switch's thumb and track tints, restored by StylingHelper.applyStyle(SwitchCompat,
 * SwitchStyle).
 */
public class SwitchStyle {
    private final ColorStateList _thumbTintList;
    private final ColorStateList _trackTintList;

    public SwitchStyle(SwitchCompat switchWidget) {
        _thumbTintList = switchWidget.getThumbTintList();
        _trackTintList = switchWidget.getTrackTintList();
    }

    public ColorStateList getThumbTintList() {
        return _thumbTintList;
    }

    public ColorStateList getTrackTintList() {
        return _trackTintList;
    }
}
