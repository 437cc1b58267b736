/*
 * Reads a button's text colour state list and typeface once, at construction, and only hands them
 * back through its getters, so a reused button can be returned to that look.
 */
package com.sap.mdk.client.ui.styling;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.widget.Button;

/**
 * Snapshot of a button's text colours and typeface, restored by StylingHelper.applyStyle(Button,
 * ButtonStyle).
 */
public class ButtonStyle {
    private final ColorStateList _textColors;
    private final Typeface _typeface;

    public ButtonStyle(Button button) {
        _textColors = button.getTextColors();
        _typeface = button.getTypeface();
    }

    public ColorStateList getTextColors() {
        return _textColors;
    }

    public Typeface getTypeface() {
        return _typeface;
    }
}
