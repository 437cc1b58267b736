package com.sap.mdk.client.ui.styling;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.widget.Button;

/**
 * Snapshot of a button's text colour, hint colour, text size and typeface, restored by
 * StylingHelper.applyStyle(Button, ButtonTextViewStyle). The text colour is the button's current
 * (enabled) colour; the helper derives the disabled colour from it.
 */
public class ButtonTextViewStyle {
    private final Integer _textColor;
    private final ColorStateList _textHintColor;
    private final float _textSizeInPixels;
    private final Typeface _typeface;

    public ButtonTextViewStyle(Button button) {
        _textColor = button.getCurrentTextColor();
        _textHintColor = button.getHintTextColors();
        _textSizeInPixels = button.getTextSize();
        _typeface = button.getTypeface();
    }

    public Integer getTextColor() {
        return _textColor;
    }

    public ColorStateList getTextHintColor() {
        return _textHintColor;
    }

    public float getTextSizeInPixels() {
        return _textSizeInPixels;
    }

    public Typeface getTypeface() {
        return _typeface;
    }
}
