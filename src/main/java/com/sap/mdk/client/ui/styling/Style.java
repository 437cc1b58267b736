/*
 * Parses one selector's style rules from a JSON object into nullable fields, one per supported
 * property. A field stays null when its key is absent or its value fails to parse. The constructor
 * walks every key, lowercases it, turns rgba values into hex, and parses colors, sizes, typeface
 * flags, padding and tint lists. The getters only read the result, so a Style does not change
 * after construction. Tint colors are gathered during the loop and are combined into the track
 * tint list only after it ends, because the pair is needed together.
 */
package com.sap.mdk.client.ui.styling;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.Log;

import com.sap.mdk.client.foundation.SharedLoggerManager;

import java.util.Iterator;
import java.util.Locale;

import org.json.JSONObject;

public class Style {

    /**
     * Stored as given; the constructor's error logs use the same selector string.
     */
    private String _selector;
    /**
     * Every property field below starts null and stays null unless its key is present and its
     * value parses.
     */
    private Integer _backgroundColor = null;
    private Integer _backgroundColorHighlighted = null;
    private Integer _backgroundColorDisabled = null;
    private Integer _backgroundColorSelected = null;
    private Integer _fontColor = null;
    private Integer _fontColorHighlighted = null;
    private Integer _fontColorSelected = null;
    private Integer _fontColorEnabled = null;
    private Float _fontSize = null;
    private Float _fontSizeHighlighted = null;
    private Float _fontSizeSelected = null;
    private Float _fontSizeEnabled = null;
    private Integer _placeholderColor = null;
    private Integer _fontStyle = null;
    private Integer _fontStyleHighlighted = null;
    private Integer _fontStyleSelected = null;
    private Integer _fontStyleEnabled = null;
    private Integer _borderColor = null;
    private Integer _borderColorHighlighted = null;
    private Integer _borderColorSelected = null;
    private Integer _rippleColor = null;
    private Integer _rippleColorSelected = null;
    /**
     * border-width, height and width are stored as parsed integers with no dp-to-pixel conversion,
     * unlike padding.
     */
    private Integer _borderWidth = null;
    /**
     * Holds pixel values converted from the dp numbers in the padding property.
     */
    private Rect _padding = null;
    private Integer _height = null;
    private Integer _width = null;
    /**
     * Built after the key loop from tint-color and on-tint-color.
     */
    private ColorStateList _trackTintList = null;
    /**
     * Built from thumb-tint-color as one color for every state.
     */
    private ColorStateList _thumbTintList = null;

    public Style(String selector, JSONObject jsonObjectValue) {
        _selector = selector;

        Iterator<String> iterator = jsonObjectValue.keys();
        // tintColor and onTintColor live outside the loop so both can be collected, in whatever
        // order the keys arrive, before the track tint list is built.
        String tintColor = null;
        String onTintColor = null;
        while (iterator.hasNext()) {
            // Each key has its own try, so a bad value drops only that property and the loop goes
            // on with the next key.
            try {
                String key;
                key = iterator.next();
                String value = jsonObjectValue.optString(key, "");
                // The split happens before the rgba conversion, and only the typeface and padding
                // cases read these parts.
                String[] values = value.split(" ");

                // convert rgba values to a hex color string
                if (value.length() > 4 && value.startsWith("rgba")) {
                    // The length check skips a bare "rgba". The helper's hex result then goes to
                    // Color.parseColor like any other color.
                    value = StylingHelper.rgbaStringToHexString(value);
                }

                // Keys match case-insensitively, using the default locale. An unknown key is only
                // logged and never raises an error.
                switch (key.toLowerCase(Locale.getDefault())) {
                    case "placeholder-color":
                        // Color.parseColor throws on an unrecognized color string; the catch below
                        // then logs it and the field stays null.
                        _placeholderColor = Color.parseColor(value);
                        break;

                    case "background-color":
                        _backgroundColor = Color.parseColor(value);
                        break;
                    case "background-color-highlighted":
                        _backgroundColorHighlighted = Color.parseColor(value);
                        break;
                    case "background-color-disabled":
                        _backgroundColorDisabled = Color.parseColor(value);
                        break;
                    case "background-color-selected":
                        _backgroundColorSelected = Color.parseColor(value);
                        break;
                    case "font-color":
                    // color is an alias of font-color; if both keys occur, the one iterated last
                    // wins.
                    case "color":
                        _fontColor = Color.parseColor(value);
                        break;
                    case "font-color-highlighted":
                        _fontColorHighlighted = Color.parseColor(value);
                        break;
                    case "font-color-selected":
                        _fontColorSelected = Color.parseColor(value);
                        break;
                    case "font-color-enabled":
                        _fontColorEnabled = Color.parseColor(value);
                        break;
                    case "font-size":
                        // Font sizes keep their fractional part, so "14.5" gives 14.5f.
                        _fontSize = Float.parseFloat(value);
                        break;
                    case "font-size-highlighted":
                        _fontSizeHighlighted = Float.parseFloat(value);
                        break;
                    case "font-size-selected":
                        _fontSizeSelected = Float.parseFloat(value);
                        break;
                    case "font-size-enabled":
                        _fontSizeEnabled = Float.parseFloat(value);
                        break;
                    case "thumb-tint-color":
                        // Parses immediately, so a bad color throws here and is caught like any
                        // other value.
                        setThumbTintList(value);
                        break;
                    case "tint-color":
                        // If on-tint-color has not been seen yet, it defaults to the tint color.
                        // An on-tint-color key read later overwrites that default, and one read
                        // earlier is kept.
                        tintColor = value;
                        if(onTintColor == null){
                            onTintColor = tintColor;
                        }
                        break;
                    case "on-tint-color":
                        onTintColor = value;
                        break;
                    case "font-typeface":
                    case "font-typeface-highlighted":
                    case "font-typeface-selected":
                    case "font-typeface-enabled":
                        // Words are OR'ed onto NORMAL, so "bold italic" gives BOLD|ITALIC. Unknown
                        // words are ignored, so a value with neither word yields NORMAL.
                        int fontStyle = Typeface.NORMAL;
                        for (String v:values) {
                            switch (v.toLowerCase(Locale.getDefault())) {
                                case "bold":
                                    fontStyle |= Typeface.BOLD;
                                    break;
                                case "italic":
                                    fontStyle |= Typeface.ITALIC;
                                    break;
                            }
                        }
                        // The same word parsing serves all four typeface keys; this switch only
                        // picks which field gets the result.
                        switch (key.toLowerCase(Locale.getDefault())) {
                            case "font-typeface":
                                _fontStyle = fontStyle;
                                break;
                            case "font-typeface-highlighted":
                                _fontStyleHighlighted = fontStyle;
                                break;
                            case "font-typeface-selected":
                                _fontStyleSelected = fontStyle;
                                break;
                            case "font-typeface-enabled":
                                _fontStyleEnabled = fontStyle;
                                break;
                        }
                        break;
                    case "border-color":
                        _borderColor = Color.parseColor(value);
                        break;
                    case "border-color-highlighted":
                        _borderColorHighlighted = Color.parseColor(value);
                        break;
                    case "border-color-selected":
                        _borderColorSelected = Color.parseColor(value);
                        break;
                    case "ripple-color":
                        _rippleColor = Color.parseColor(value);
                        break;
                    case "ripple-color-selected":
                        _rippleColorSelected = Color.parseColor(value);
                        break;
                    case "border-width":
                        // Integer.parseInt rejects decimals such as "1.5", so such a value is
                        // dropped through the catch.
                        _borderWidth = Integer.parseInt(value);
                        break;
                    case "height":
                        _height = Integer.parseInt(value);
                        break;
                    case "width":
                        _width = Integer.parseInt(value);
                        break;
                    case "padding":
                        // Follows the CSS shorthand order top, right, bottom, left. One value sets
                        // all four sides. A second value sets left and right, a third sets bottom,
                        // and a fourth overrides left. For example, "4 8" gives top 4, right 8,
                        // bottom 4, left 8, and "1 2 3 4" gives top 1, right 2, bottom 3, left 4,
                        // each converted from dp to px. A double space makes an empty part that
                        // fails to parse, which drops the whole padding.
                        int paddingLeft = StylingHelper.pxFromDp(Float.parseFloat(values[0]));
                        int paddingRight = paddingLeft;
                        int paddingTop = paddingLeft;
                        int paddingBottom = paddingLeft;
                        if(values.length >= 2){
                            paddingRight = StylingHelper.pxFromDp(Float.parseFloat(values[1]));
                            paddingLeft = StylingHelper.pxFromDp(Float.parseFloat(values[1]));
                        }
                        if(values.length >= 3) {
                            paddingBottom = StylingHelper.pxFromDp(Float.parseFloat(values[2]));
                        }
                        if(values.length >= 4) {
                            paddingLeft = StylingHelper.pxFromDp(Float.parseFloat(values[3]));
                        }
                        // Rect takes left, top, right, bottom, not the shorthand's order.
                        _padding = new Rect(paddingLeft, paddingTop, paddingRight, paddingBottom);
                        break;
                    case "font-name":
                        // Logged at info level only, and the value is ignored.
                        Log.i("JS", String.format("style property <%s> is not supported on Android. Please use font-typeface instead.", key));
                        break;
                    default:
                        Log.i("JS", String.format("style property <%s> is not supported yet.", key));
                        break;
                }
            } catch (Exception e) {
                // Logs with the selector so the failing rule can be found; fields set by earlier
                // keys are kept.
                SharedLoggerManager.mdcError("Error in parsing style: " + selector, e);
            }
        }
        // Runs only when tint-color was given, so on-tint-color alone produces no track tint list.
        if(tintColor != null) {
            try {
                // onTintColor is not null here, because the tint-color case fills it when it is
                // missing.
                setTrackTintList(tintColor , onTintColor);
            } catch (Exception e) {
                SharedLoggerManager.mdcError("Error in parsing style: " + selector, e);
            }
        }
    }

    public Integer getBackgroundColor() {
        return _backgroundColor;
    }
    public Integer getBackgroundColorHighlighted() {
        return _backgroundColorHighlighted;
    }
    public Integer getBackgroundColorDisabled() {
        return _backgroundColorDisabled;
    }
    public Integer getBackgroundColorSelected() {
        return _backgroundColorSelected;
    }
    public Integer getFontColor() {
        return _fontColor;
    }
    public Integer getFontColorHighlighted() { return _fontColorHighlighted; }
    public Integer getFontColorSelected() { return _fontColorSelected; }
    public Integer getFontColorEnabled() { return _fontColorEnabled; }
    /**
     * Null when tint-color was absent or either color failed to parse.
     */
    public ColorStateList getTrackTintList() { return _trackTintList; }
    private void setTrackTintList(String tintColor, String onTintColor) {
        // The checked state maps to onTintColor, and the empty state set matches every other
        // state, giving tintColor. The checked entry must come first because a ColorStateList
        // picks the first state set that matches.
        _trackTintList = new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_checked}, new int[0]},
            new int[]{
                Color.parseColor(onTintColor), Color.parseColor(tintColor)
            }
        );
    }
    /**
     * Null unless thumb-tint-color parsed.
     */
    public ColorStateList getThumbTintList() { return _thumbTintList; }

    private void setThumbTintList(String tintColor) {
        // A single empty state set matches every state, so the thumb gets one color whether
        // checked or not.
        _thumbTintList = new ColorStateList(
                new int[][]{new int[0]},
                new int[]{Color.parseColor(tintColor)}
        );
    }
    public String getSelector() { return _selector; }
    public Float getFontSize() {
        return _fontSize;
    }
    public Float getFontSizeHighlighted() {
        return _fontSizeHighlighted;
    }
    public Float getFontSizeSelected() {
        return _fontSizeSelected;
    }
    public Float getFontSizeEnabled() {
        return _fontSizeEnabled;
    }
    public Integer getPlaceholderColor() {
        return _placeholderColor;
    }
    public Integer getFontStyle() {
        return _fontStyle;
    }
    public Integer getFontStyleHighlighted() {
        return _fontStyleHighlighted;
    }
    public Integer getFontStyleSelected() {
        return _fontStyleSelected;
    }
    public Integer getFontStyleEnabled() {
        return _fontStyleEnabled;
    }
    public Integer getBorderColor() {
        return _borderColor;
    }
    public Integer getBorderColorHighlighted() { return _borderColorHighlighted; }
    public Integer getBorderColorSelected() { return _borderColorSelected; }
    public Integer getRippleColor() { return _rippleColor;}
    public Integer getRippleColorSelected() { return _rippleColorSelected;}
    public Integer getBorderWidth() {
        return _borderWidth;
    }
    public Integer getHeight() { return _height; }
    public Integer getWidth() { return _width; }
    /**
     * Null unless a padding value parsed; the Rect holds pixels.
     */
    public Rect getPadding() {  return _padding; }
}
