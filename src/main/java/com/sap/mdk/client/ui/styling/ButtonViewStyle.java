/*
 * Captures a view's background drawable and its four padding values once, in the constructor, and
 * returns them through read-only getters. The padding ints are taken at construction, so later
 * padding changes on the view do not show up here.
 */
package com.sap.mdk.client.ui.styling;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ButtonViewStyle {
    private final Drawable _background;
    private int _paddingLeft = 0, _paddingTop = 0, _paddingRight = 0, _paddingBottom = 0;

    public ButtonViewStyle(View view) {
        _background = view.getBackground();
        _paddingLeft = view.getPaddingLeft();
        _paddingTop = view.getPaddingTop();
        _paddingRight = view.getPaddingRight();
        _paddingBottom = view.getPaddingBottom();
    }

    public Drawable getBackground() {
        return _background;
    }

    public int getPaddingLeft() {
        return _paddingLeft;
    }

    public int getPaddingTop() {
        return _paddingTop;
    }

    public int getPaddingRight() {
        return _paddingRight;
    }

    public int getPaddingBottom() {
        return _paddingBottom;
    }
}
