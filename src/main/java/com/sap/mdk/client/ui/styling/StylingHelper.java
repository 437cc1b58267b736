/*
 * Loads a JSON theme file into a static map of Style objects keyed by selector, and applies those
 * styles to Android views, buttons, switches, form cells and text paints. applySDKTheme reads and
 * parses the file, and setStyleSheet then rebuilds the map. Every selector-based applyStyle
 * overload and getter looks its selector up in that shared map and returns null or does nothing
 * when the selector is absent, so the theme must be loaded before styles take effect. The
 * overloads that take ViewStyle, ButtonViewStyle, TextViewStyle, SwitchStyle or ButtonStyle
 * instead write back values captured earlier. A static density factor, set through
 * calculateDensity or setDensity, converts dp font sizes for text paints.
 */
package com.sap.mdk.client.ui.styling;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.button.MaterialButton;
import com.sap.cloud.mobile.fiori.formcell.SimplePropertyFormCell;
import com.sap.mdk.client.foundation.SharedLoggerManager;
import com.sap.mdk.client.ui.common.LayoutUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * For parsing the MDK theme file.
 * Call the applySDKTheme method on the sharedInstance.
 */

public class StylingHelper {
  private static final String TAG = "StylingHelper";
  /**
   * Scale factor from dp to pixels used by pxFromDp. It stays 1.0 until calculateDensity or
   * setDensity runs, so until then converted sizes equal the dp value. Because it is static, every
   * caller shares it.
   */
  private static float density = 1.0f;
  /**
   * Alpha values on the 0–255 scale passed to getAlphaColor: 128 gives disabled text, borders and
   * backgrounds about half opacity, and 255 makes a color fully opaque.
   */
  public static final int disabledAlpha = 128;
  public static final int enabledAlpha = 255;

  /**
   * Instance method that writes the static density, so calling it on sharedInstance changes the
   * factor for all static helpers.
   */
  public void calculateDensity(Context context) {
    density = context.getResources().getDisplayMetrics().density;
  }

  public static float getDensity() {
    return density;
  }

  public static void setDensity(float density) {
    StylingHelper.density = density;
  }

  public void applySDKBranding(String uri) {
    new File(uri);
  }

  /**
   * Reads the whole file as UTF-8, rejoins its lines with newlines and parses the result as one
   * JSON object. Any read, encoding or parse failure is logged and setStyleSheet is skipped, so
   * the previously loaded style sheet stays in effect.
   */
  public void applySDKTheme(String uri) {
    JSONObject jsonObject;
    File file = new File(uri);
    StringBuilder text = new StringBuilder();

    // The try-with-resources closes the reader, and with it the file stream, on both success and
    // failure.
    try (BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"))) {
      String line;
      while ((line = br.readLine()) != null) {
        text.append(line).append("\n");
      }
      jsonObject = new JSONObject(text.toString());
      setStyleSheet(jsonObject);
    } catch (UnsupportedEncodingException e) {
      SharedLoggerManager.mdcError("Error in %s : %s", TAG, e.getMessage());
    } catch (IOException e) {
      SharedLoggerManager.mdcError("Error in %s : %s", TAG, e.getMessage());
    } catch (JSONException e) {
      SharedLoggerManager.mdcError("Error in %s : %s", TAG, e.getMessage());
    }
  }

  /**
   * Selector-to-Style map filled by setStyleSheet and read by every selector lookup. It is static,
   * so all callers share one theme.
   */
  private static Map<String, Style> _styleSheet = new HashMap<String, Style>();

  public static final StylingHelper sharedInstance = new StylingHelper();
  /**
   * Raw JSON of the last parsed theme, returned by getStyles.
   */
  private static JSONObject _styles;

  /**
   * Replaces the theme: each top-level key must map to a JSON object, which becomes a Style stored
   * under its selector. The map is cleared first so that selectors missing from the new theme
   * disappear. If a key holds a non-object value, the JSONException stops the loop and only the
   * entries built before it remain, while _styles already points at the new JSON.
   */
  void setStyleSheet(JSONObject styleSheet) {
    _styles = styleSheet;
    JSONObject style;
    try {
      _styleSheet.clear();
      for (Iterator<String> iter = _styles.keys(); iter.hasNext(); ) {
        String key = iter.next();
        style = _styles.getJSONObject(key);
        Style s = new Style(key, style);
        // Stored under the Style's own selector rather than the raw key; when two keys yield the
        // same selector, the one iterated later wins.
        _styleSheet.put(s.getSelector(), s);
      }
    } catch (JSONException e) {
      SharedLoggerManager.mdcError("Error in %s : %s", TAG, e.getMessage());
    }
  }

  public static JSONObject getStyles() {
    return _styles;
  }

  /**
   * Multiplies by density and truncates toward zero. For example, 10.5 dp at density 2.625 gives
   * 27.5625, returned as 27. A null input returns null.
   */
  public static Integer pxFromDp(Float dp) {
    if (dp == null) return null;
    return (int) (dp.doubleValue() * density);
  }

  /**
   * Styles only the key label of a form cell. The font color is set for the focused, unfocused and
   * error states alike, the font style is applied on top of the key view's current typeface, and
   * the size is in scaled pixels. Returns the matched Style, or null for a null argument or an
   * unknown selector.
   */
  public static Style applyStyle(SimplePropertyFormCell formCell, String selector) {
    if (formCell == null || selector == null) {
      return null;
    }
    Style style = _styleSheet.get(selector);
    if (style != null) {
      Integer fontColor = style.getFontColor();
      if (fontColor != null) {
        formCell.setKeyTextColorFocused(fontColor);
        formCell.setKeyTextColorUnFocused(fontColor);
        formCell.setKeyTextColorError(fontColor);
      }

      Integer typeFaceStyle = style.getFontStyle();
      if (typeFaceStyle != null) {
        Typeface currentTypeface = formCell.getKeyView().getTypeface();
        formCell.setKeyTypeface(currentTypeface, typeFaceStyle);
      }

      Float textSize = style.getFontSize();
      if (textSize != null) {
        formCell.setKeyTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
      }
    }
    return style;
  }

  /**
   * Applies the background color and absolute left/top/right/bottom padding taken from the Style's
   * Rect. Java picks the overload from the argument's declared type, so a reference typed as
   * ViewGroup goes to the overload below and gets no padding.
   */
  public static Style applyStyle(View view, String selector) {
    if (view == null || selector == null) {
      return null;
    }
    Style style = _styleSheet.get(selector);
    if (style != null) {
      Integer backgroundColor = style.getBackgroundColor();
      Rect padding = style.getPadding();
      if (backgroundColor != null) {
        view.setBackgroundColor(backgroundColor);
      }
      if (padding != null) {
        view.setPadding(padding.left, padding.top, padding.right, padding.bottom);
      }
    }
    return style;
 }



  /**
   * Applies only the background color; padding is left as it is.
   */
  public static Style applyStyle(ViewGroup viewGroup, String selector) {
    if (viewGroup == null || selector == null) {
      return null;
    }
    Style style = _styleSheet.get(selector);
    if (style != null) {
      Integer backgroundColor = style.getBackgroundColor();
      if (backgroundColor != null) {
        viewGroup.setBackgroundColor(backgroundColor);
      }
    }
    return style;
  }

  /**
   * Restores a saved background and relative padding on the view.
   */
  public static void applyStyle(View view, ViewStyle style) {
    // style must not be null when view is set. A null saved background clears the view's
    // background, and padding is restored in start/end terms so it follows layout direction.
    if (view != null) {
      view.setBackground(style.getBackgroundColor());
      view.setPaddingRelative(style.getPaddingStart(), style.getPaddingTop(), style.getPaddingEnd(), style.getPaddingBottom());
    }
  }

  /**
   * Styles a MaterialButton's text, background tint, padding, stroke color and stroke width. Text
   * and border colors are chosen from isEnabled() at call time, so if the button's enabled state
   * changes later the style has to be applied again.
   */
  public static Style applyStyle(MaterialButton button, String selector) {
    if (button == null || selector == null) {
      return null;
    }
    Style style = _styleSheet.get(selector);
    if (style != null) {
      Integer fontColor = style.getFontColor();
      Integer placeholderColor = style.getPlaceholderColor();
      Integer typeFaceStyle = style.getFontStyle();
      Float textSize = style.getFontSize();
      if (fontColor != null) {
        // A disabled button gets the font color with its alpha forced to 128; for example,
        // 0xFF336699 becomes 0x80336699.
        @ColorInt Integer textColor = button.isEnabled() ?
            style.getFontColor() : getAlphaColor(fontColor, disabledAlpha);
        button.setTextColor(textColor);
      }
      if (placeholderColor != null) {
        button.setHintTextColor(placeholderColor);
      }
      if (textSize != null) {
        button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
      }
      if (typeFaceStyle != null) {
        Typeface currentTypeface = button.getTypeface();
        button.setTypeface(currentTypeface, typeFaceStyle);
      }
      Integer backgroundColor = style.getBackgroundColor();
      if (backgroundColor != null) {
        Integer backgroundDownColor = style.getBackgroundColorHighlighted();
        Integer backgroundDisabledColor = style.getBackgroundColorDisabled();
        // Without explicit colors, the pressed state falls back to the base color made fully
        // opaque and the disabled state to the base color at half alpha. For base 0x660000FF that
        // gives 0xFF0000FF when pressed and 0x800000FF when disabled.
        if (backgroundDownColor == null) backgroundDownColor = getAlphaColor(backgroundColor, enabledAlpha);
        if (backgroundDisabledColor == null) backgroundDisabledColor = getAlphaColor(backgroundColor, disabledAlpha);
        ColorStateList colorStateList = makeBackgroundColorStateList(backgroundColor, backgroundDownColor, backgroundDisabledColor);
        button.setBackgroundTintList(colorStateList);
      }
      Rect padding = style.getPadding();
      if (padding != null) {
        // The Rect's left and right are used as start and end here, unlike the View overload,
        // which sets absolute padding.
        button.setPaddingRelative(padding.left, padding.top, padding.right, padding.bottom);
      }
      Integer borderColor = style.getBorderColor();
      if (borderColor != null) {
        button.setStrokeColor(makeStrokeColorStateList(button.isEnabled() ?
            style.getBorderColor() : getAlphaColor(borderColor, disabledAlpha)));
      }
      Integer borderWidth = style.getBorderWidth();
      if (borderWidth != null) {
        // Border width is read in dp and converted by LayoutUtil, not by this class's density
        // field.
        int borderWidthPx = LayoutUtil.getInstance().dpToPixel(borderWidth);
        button.setStrokeWidth(borderWidthPx);
      }
    }
    return style;
  }

  /**
   * Keeps the red, green and blue channels and replaces the alpha entirely, ignoring the original
   * alpha. For example, 0x33FF8800 with alpha 128 gives 0x80FF8800.
   */
  @ColorInt
  public static int getAlphaColor(@ColorInt int color, int alpha) {
    int r = Color.red(color);
    int g = Color.green(color);
    int b = Color.blue(color);
    return Color.argb(alpha, r, g, b);
  }

  /**
   * A single empty state set matches every state, so the list always resolves to the given color.
   */
  public static ColorStateList makeColorStateList(@ColorInt int color) {
    return new ColorStateList(
        new int[][]{
            new int[]{}
        },
        new int[]{
            color
        }
    );
  }

  /**
   * Uses the same defaults as the MaterialButton overload: the color fully opaque when pressed and
   * at half alpha when disabled.
   */
  static ColorStateList makeBackgroundColorStateList(@ColorInt int color) {
    @ColorInt
    int backgroundDisabledColor = getAlphaColor(color, disabledAlpha);
    @ColorInt
    int backgroundDownColor = getAlphaColor(color, enabledAlpha);
    return makeBackgroundColorStateList(color, backgroundDownColor, backgroundDisabledColor);
  }

  /**
   * ColorStateList returns the color of the first state set that matches, so order matters.
   * Disabled is checked first so that a disabled button never shows the pressed color, and the
   * empty set comes last to catch every remaining state. The negated attribute means "not
   * enabled".
   */
  static ColorStateList makeBackgroundColorStateList(@ColorInt int color, @ColorInt int backgroundDown, @ColorInt int backgroundDisabled) {
    @ColorInt
    int backgroundEnabledColor = color;
    return new ColorStateList(
        new int[][]{
            new int[]{-android.R.attr.state_enabled},
            new int[]{android.R.attr.state_pressed},
            new int[]{}
        },
        new int[]{
            backgroundDisabled,
            backgroundDown,
            backgroundEnabledColor
        }
    );
  }

  /**
   * Returns a ColorStateList of the border color, with a faint variant for the pressed state.
   */
  static ColorStateList makeStrokeColorStateList(@ColorInt int color) {
    // Two entries only: the pressed state comes first, and the empty set serves all other states.
    int[][] states = new int[][]{
        new int[]{
            android.R.attr.state_pressed
        },
        new int[]{}};
    // Alpha 30 on the 0–255 scale is about 12% opacity; for example, 0xFF0066CC gives 0x1E0066CC
    // while pressed.
    int opacity = 30;
    int backColor = Color.argb(opacity, Color.red(color), Color.green(color), Color.blue(color));

    int[] colors = new int[]{
        backColor,
        color
    };

    return new ColorStateList(states, colors);
  }


  /**
   * Apply button style for buttons inheriting from the AppCompatButton that have
   * custom background drawable.
   */
  public static Style applyStyle(AppCompatButton button, String selector) {
    // Tints the button's existing background drawable instead of replacing it, so the button must
    // already have a background. Padding is set in absolute left/top/right/bottom terms, and text
    // properties are left alone.
    if (button == null || selector == null) {
      return null;
    }
    Style style = _styleSheet.get(selector);
    if (style != null) {
      Integer backgroundColor = style.getBackgroundColor();
      Rect padding = style.getPadding();
      if (backgroundColor != null) {
        button.getBackground().setTint(backgroundColor);
      }
      if (padding != null) {
        button.setPadding(padding.left, padding.top, padding.right, padding.bottom);
      }
    }
    return style;
  }

  /**
   * Restores a saved background and padding on the button.
   */
  public static void applyStyle(AppCompatButton view, ButtonViewStyle style) {
    // style must not be null; its saved background and absolute padding are written back as
    // captured.
    if (view != null) {
      Drawable background = style.getBackground();
      int paddingLeft = style.getPaddingLeft();
      int paddingTop = style.getPaddingTop();
      int paddingRight = style.getPaddingRight();
      int paddingBottom = style.getPaddingBottom();
      view.setBackground(background);
      view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }
  }

  /**
   * Applies only text properties: color (at half alpha when the button is disabled at call time),
   * hint color, size in dp, and font style on top of the current typeface. A reference typed as
   * MaterialButton or AppCompatButton selects those more specific overloads instead.
   */
  public static Style applyStyle(Button button, String selector) {
    if (button == null || selector == null) {
      return null;
    }
    Style style = _styleSheet.get(selector);
    if (style != null) {
      Integer fontColor = style.getFontColor();
      Integer placeholderColor = style.getPlaceholderColor();
      Integer typeFaceStyle = style.getFontStyle();
      Float textSize = style.getFontSize();
      if (fontColor != null) {
        @ColorInt Integer textColor = button.isEnabled() ?
            style.getFontColor() : getAlphaColor(fontColor, disabledAlpha);
        button.setTextColor(textColor);
      }
      if (placeholderColor != null) {
        button.setHintTextColor(placeholderColor);
      }
      if (textSize != null) {
        button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
      }
      if (typeFaceStyle != null) {
        Typeface currentTypeface = button.getTypeface();
        button.setTypeface(currentTypeface, typeFaceStyle);
      }
    }

    return style;
  }

  /**
   * The text color gets the disabled alpha based on isEnabled() at call time. Hint color, pixel
   * size and typeface are written back from the saved style without any check.
   */
  public static void applyStyle(Button button, ButtonTextViewStyle style) {
    if (button != null && style != null) {
      Integer textColor = style.getTextColor();
      if (textColor != null) {
        @ColorInt Integer color = button.isEnabled() ?
            style.getTextColor() : getAlphaColor(textColor, disabledAlpha);
        button.setTextColor(color);
      }
      button.setHintTextColor(style.getTextHintColor());
      button.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.getTextSizeInPixels());
      button.setTypeface(style.getTypeface());
    }
  }

  public static Style applyStyle(TextView textView, String selector) {
      // Delegating through the View overload applies background and padding first. It also handles
      // null arguments by returning null before textView is dereferenced.
      Style style = applyStyle((View)textView, selector);
      if (style != null) {
          Integer fontColor = style.getFontColor();
          Integer placeholderColor = style.getPlaceholderColor();
          Integer typeFaceStyle = style.getFontStyle();
          Float textSize = style.getFontSize();
          if (fontColor != null) {
              textView.setTextColor(fontColor);
          }
          if (placeholderColor != null) {
              textView.setHintTextColor(placeholderColor);
          }
          if (textSize != null) {
              textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
          }
          if (typeFaceStyle != null) {
              Typeface currentTypeface = textView.getTypeface();
              textView.setTypeface(currentTypeface, typeFaceStyle);
          }
      }
      return style;
  }


  /**
   * Sets only the value typeface style of the form cell. An unknown selector leaves the cell
   * untouched because the map lookup returns null, and formCell is dereferenced only when a font
   * style is found.
   */
  public static void setSimplePropertyValueTypeface(SimplePropertyFormCell formCell, String selector) {
      Style style = _styleSheet.get(selector);
      if (style != null) {
          Integer typeFaceStyle = style.getFontStyle();
          if (typeFaceStyle != null) {
              formCell.setValueTypefaceStyle(typeFaceStyle);
          }
      }
  }

    /**
     * Restores text styling, including the saved background.
     */
    public static void applyStyle(TextView view, TextViewStyle style){
    applyStyle(view, style, true);
  }

  /**
   * applyBackground is unboxed, so it must not be null. Passing false keeps the view's current
   * background while still restoring color, hint color, pixel size and typeface.
   */
  public static void applyStyle(TextView view, TextViewStyle style, Boolean applyBackground){
    if(view != null && style != null){
      if (applyBackground) {
        view.setBackground(style.getTextBackground());
      }
      view.setTextColor(style.getTextColor());
      view.setHintTextColor(style.getTextHintColor());
      view.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.getTextSizeInPixels());
      view.setTypeface(style.getTypeface());
    }
  }

  /**
   * style must not be null. Tint lists are compared by reference, so a new list is set whenever it
   * is a different object, even if it holds equal colors.
   */
  public static void applyStyle(SwitchCompat switchWidget, SwitchStyle style) {
    if (switchWidget != null) {
      ColorStateList currentThumbTint = switchWidget.getThumbTintList();
      ColorStateList newThumbTint = style.getThumbTintList();
      if (currentThumbTint != newThumbTint) {
        switchWidget.setThumbTintList(newThumbTint);
      }
      ColorStateList currentTrackTint = switchWidget.getTrackTintList();
      ColorStateList newTrackTint = style.getTrackTintList();
      if (currentTrackTint != newTrackTint) {
        switchWidget.setTrackTintList(newTrackTint);
      }
    }
  }

  public static void applyStyle(SwitchCompat switchWidget, String selector) {
    // Background and padding come from the View overload, which returns null on null arguments so
    // that nothing else runs. Thumb and track tints are set only when the Style defines them.
    Style style = applyStyle((View) switchWidget, selector);
    if (style != null) {
      ColorStateList trackTint = style.getTrackTintList();
      ColorStateList thumbTint = style.getThumbTintList();
      if (thumbTint != null) {
        switchWidget.setThumbTintList(thumbTint);
      }
      if (trackTint != null) {
        switchWidget.setTrackTintList(trackTint);
      }
    }
  }

  /**
   * style must not be null. Text colors are replaced only when the ColorStateList object differs,
   * while the typeface is always reset.
   */
  public static void applyStyle(Button button, ButtonStyle style) {
      if (button != null) {
          ColorStateList currentTextColors = button.getTextColors();
          ColorStateList newTextColors = style.getTextColors();
          if (currentTextColors != newTextColors) {
              button.setTextColor(newTextColors);
          }
          button.setTypeface(style.getTypeface());
      }
  }
  /**
   * Writes theme values into a TextPaint used for drawn text. Unlike the view overloads, the font
   * size goes through pxFromDp and so depends on the static density: 14 at density 3.0 gives 42
   * pixels, and at the default 1.0 it stays 14.
   */
  public static void updateTextPaint(TextPaint textPaint, String selector) {
    if (textPaint == null || selector == null) {
      return;
    }
    Style style = _styleSheet.get(selector);
    if (style != null) {
      Integer bg = style.getBackgroundColor();
      Integer fontcolor = style.getFontColor();
      Integer typeFaceStyle = style.getFontStyle();
      Float textSize = style.getFontSize();
      if (bg != null) {
        // bgColor is a public TextPaint field, so it is assigned directly.
        textPaint.bgColor = bg;
      }
      if (fontcolor != null) {
        textPaint.setColor(fontcolor);
      }
      if (textSize != null) {
        textPaint.setTextSize(pxFromDp(textSize));
      }
      if (typeFaceStyle != null) {
        Typeface currentTypeface = textPaint.getTypeface();
        textPaint.setTypeface(Typeface.create(currentTypeface, typeFaceStyle));
      }
    }
  }
  /**
   * Each getter from here on returns null when the selector is unknown or when the Style lacks
   * that property.
   */
  public static Integer getColor(String selector) {
    Style style = _styleSheet.get(selector);
    return style != null ? style.getFontColor() : null;
  }
  public static Integer getColorSelected(String selector) {
    Style style = _styleSheet.get(selector);
    return style != null ? style.getFontColorSelected() : null;
  }
  public static Integer getColorHighlighted(String selector) {
    Style style = _styleSheet.get(selector);
    return style != null ? style.getFontColorHighlighted() : null;
  }
  public static Integer getColorEnabled(String selector) {
    Style style = _styleSheet.get(selector);
    return style != null ? style.getFontColorEnabled() : null;
  }
  public static Integer getFontStyle(String selector) {
    Style style = _styleSheet.get(selector);
    return style != null ? style.getFontStyle() : null;
  }
  public static Integer getFontStyleHighlighted(String selector) {
    Style style = _styleSheet.get(selector);
    return style != null ? style.getFontStyleHighlighted() : null;
  }
  public static Integer getFontStyleSelected(String selector) {
    Style style = _styleSheet.get(selector);
    return style != null ? style.getFontStyleSelected() : null;
  }
  public static Integer getFontStyleEnabled(String selector) {
    Style style = _styleSheet.get(selector);
    return style != null ? style.getFontStyleEnabled() : null;
  }
  public static Float getFontSize(String selector) {
    Style style = _styleSheet.get(selector);
    return style != null ? style.getFontSize() : null;
  }
  public static Float getFontSizeHighlighted(String selector) {
    Style style = _styleSheet.get(selector);
    return style != null ? style.getFontSizeHighlighted() : null;
  }
  public static Float getFontSizeSelected(String selector) {
    Style style = _styleSheet.get(selector);
    return style != null ? style.getFontSizeSelected() : null;
  }
  public static Float getFontSizeEnabled(String selector) {
    Style style = _styleSheet.get(selector);
    return style != null ? style.getFontSizeEnabled() : null;
  }
  public static Integer getBackgroundColor(String selector) {
    Style style = _styleSheet.get(selector);
    return style != null ? style.getBackgroundColor() : null;
  }

  /**
   * Converts a CSS-like rgba string to #AARRGGBB, with alpha first; rgbaString must not be null.
   * The first five characters are dropped without checking that they read "rgba(", and strings
   * shorter than six characters hit the caught index exception and come back unchanged.
   */
  public static String rgbaStringToHexString(String rgbaString) {
    String hexString = rgbaString;
    // Expects the format "rgba(255, 255, 255, 1.0)"; anything else is returned unchanged.

    try {
      // Matches any single whitespace character, so spaces anywhere inside the components are
      // stripped before splitting.
      String rgbaRegex = "\\s";
      // remove "rgba(" at the beginning and the ")" at the end before splitting it with ","
      String[] rgbaStringArray = rgbaString.substring(5, rgbaString.length() - 1).replaceAll(rgbaRegex, "").split(",");

      // split drops trailing empty strings, so an input ending in a comma, such as "rgba(1,2,3,)",
      // also arrives here with fewer than four parts.
      if (rgbaStringArray.length != 4) {
        return hexString;
      }

      int red = Integer.parseInt(rgbaStringArray[0]);
      int green = Integer.parseInt(rgbaStringArray[1]);
      int blue = Integer.parseInt(rgbaStringArray[2]);
      float alpha = Float.parseFloat(rgbaStringArray[3]);

      // validate the ranges of the components
      if (!(red >= 0 && red <= 255) || !(green >= 0 && green <= 255) || !(blue >= 0 && blue <= 255) || alpha < 0 || alpha > 1) {
        return hexString;
      }

      // Alpha is scaled to 0–255 and rounded. For "rgba(255, 128, 0, 0.5)", 0.5 × 255 = 127.5
      // rounds to 128, which is 0x80, so the result is #80FF8000.
      hexString = String.format("#%02X%02X%02X%02X", Math.round(alpha * 255), red, green, blue);
    } catch (StringIndexOutOfBoundsException | NumberFormatException ignore) {
    }
    return hexString;
  }

  public static Integer getBackgroundColorSelected(String selector) {
    Style style = _styleSheet.get(selector);
    return style != null ? style.getBackgroundColorSelected() : null;
  }
  public static Integer getBorderColor(String selector) {
    Style style = _styleSheet.get(selector);
    return style != null ? style.getBorderColor() : null;
  }
  public static Integer getBorderColorHighlighted(String selector) {
    Style style = _styleSheet.get(selector);
    return style != null ? style.getBorderColorHighlighted() : null;
  }
  public static Integer getBorderColorSelected(String selector) {
    Style style = _styleSheet.get(selector);
    return style != null ? style.getBorderColorSelected() : null;
  }
  public static Integer getRippleColor(String selector) {
    Style style = _styleSheet.get(selector);
    return style != null ? style.getRippleColor() : null;
  }
  public static Integer getRippleColorSelected(String selector) {
    Style style = _styleSheet.get(selector);
    return style != null ? style.getRippleColorSelected() : null;
  }
}
