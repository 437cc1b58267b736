package com.sap.mdk.client.ui.styling;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

/**
 * Snapshot of a text view's background, text and hint colours, text size and typeface, restored by
 * StylingHelper.applyStyle(TextView, TextViewStyle).
 */
public class TextViewStyle {
    private final Drawable _textBackground;
    private final ColorStateList _textColor;
    private final ColorStateList _textHintColor;
    private final float _textSizeInPixels;
    private final Typeface _typeface;

    public TextViewStyle(TextView textView) {
        Drawable background = textView.getBackground();
        // A copy from the constant state, so later changes to the view's background do not reach
        // the snapshot.
        _textBackground = (background == null || background.getConstantState() == null)
                ? background : background.getConstantState().newDrawable();
        _textColor = textView.getTextColors();
        _textHintColor = textView.getHintTextColors();
        _textSizeInPixels = textView.getTextSize();
        _typeface = textView.getTypeface();
    }

    /**
     * Each call returns a fresh drawable, so the snapshot can be applied to many views.
     */
    public Drawable getTextBackground() {
        if (_textBackground != null && _textBackground.getConstantState() != null) {
            return _textBackground.getConstantState().newDrawable();
        }
        return _textBackground;
    }

    public ColorStateList getTextColor() {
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
