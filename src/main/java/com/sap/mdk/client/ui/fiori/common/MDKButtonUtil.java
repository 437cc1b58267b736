package com.sap.mdk.client.ui.fiori.common;

import android.content.res.ColorStateList;
import android.graphics.Paint;

import com.google.android.material.button.MaterialButton;
import com.sap.mdk.client.ui.R;

import java.util.Locale;

/**
 * Static MDK Button Utility to calculate text paddings and icon tint
 */
public  class MDKButtonUtil {

    /**
     * Compute MDK Button type(Primary , Secondary , Tertiary) from mdk button type string specified in schema. I.e(Normal,Secondary,Text)
     * @param buttonInputType (Normal,Secondary , Text)
     * @return MDKButtonType
     */
    public static MDKButtonType getButtonType(String buttonInputType) {
        // Matching ignores case using the default locale. Null input throws NullPointerException.
        // Any unrecognised string, as well as "text" and "normal", gives Tertiary.
        switch (buttonInputType.toLowerCase(Locale.getDefault())) {
            case "secondary":
                return MDKButtonType.Secondary;
            case "primary":
            case "button":
                return MDKButtonType.Primary;
            case "text":
            case "normal":
            default:
                return MDKButtonType.Tertiary;
        }
    }


    /**
     * Set colors to button based on button text semantic and button type
     * @param button
     * @param semanticStyle
     * @param buttonInputType
     */
    public static void setButtonSemantic(MaterialButton button, String semanticStyle, String buttonInputType) {

        // Semantic names are compared case-sensitively, unlike the button type. A primary button
        // changes only for "Negative"; other semantics keep the theme colours.
        if(getButtonType(buttonInputType) == MDKButtonType.Primary ) {
            if(semanticStyle.equals("Negative")) {
                button.setBackgroundTintList(button.getContext().getColorStateList(R.color.primary_btn_negative_color));
            }
        }
        else if(getButtonType(buttonInputType) == MDKButtonType.Secondary ) {
            if(semanticStyle.equals("Tint")) {
                button.setTextColor(button.getContext().getColorStateList(com.sap.cloud.mobile.fiori.R.color.fiori_flat_btn_text_color));
            }
            else if(semanticStyle.equals("Negative")) {
                button.setTextColor(button.getContext().getColorStateList(R.color.negative_btn_text_color));
                // A negative secondary button gets a tinted background as well as its text colour.
                button.setBackgroundTintList(button.getContext().getColorStateList(com.sap.cloud.mobile.fiori.R.color.sap_horizon_pink_1));
            }
            else {
                button.setTextColor(button.getContext().getColorStateList(R.color.normal_btn_text_color));
            }
        }

        else if(getButtonType(buttonInputType) == MDKButtonType.Tertiary ) {
            if(semanticStyle.equals("Tint")) {
                button.setTextColor(button.getContext().getColorStateList(com.sap.cloud.mobile.fiori.R.color.fiori_flat_btn_text_color));
            }
            else if(semanticStyle.equals("Negative")) {
                button.setTextColor(button.getContext().getColorStateList(R.color.negative_btn_text_color));
            }
            else {
                button.setTextColor(button.getContext().getColorStateList(R.color.normal_btn_text_color));
            }
        }
    }

    /**
     * Set Texttint and icontint based on button text semantic and button type
     * @param button
     * @param semanticStyle
     * @param buttonInputType
     */
    public static void setIconTint(MaterialButton button, String semanticStyle, String buttonInputType) {
        ColorStateList negativeColorState;
        ColorStateList flatButtonTextColor = button.getContext().getColorStateList(com.sap.cloud.mobile.fiori.R.color.fiori_flat_btn_text_color);

        // A primary button always gets the raised icon tint on both text and icon, whatever the
        // semantic. Secondary and tertiary buttons change only for "Negative" or "Tint" and are
        // left as they are otherwise.
        if(getButtonType(buttonInputType) == MDKButtonType.Primary) {
            ColorStateList primaryButtonColors = button.getContext().getColorStateList(
                    com.sap.cloud.mobile.fiori.R.color.fiori_raised_btn_icon_tint_color);
            button.setTextColor(primaryButtonColors);
            button.setIconTint(primaryButtonColors);
        }
        else if((getButtonType(buttonInputType) == MDKButtonType.Secondary) || (getButtonType(buttonInputType)  == MDKButtonType.Tertiary)) {
            if(semanticStyle.equals("Negative")) {
                negativeColorState = button.getContext().getColorStateList(R.color.negative_btn_text_color);
                button.setTextColor(negativeColorState);
                button.setIconTint(negativeColorState);
            }
            else if(semanticStyle.equals("Tint")) {
                if (flatButtonTextColor != null) {
                    button.setTextColor(flatButtonTextColor);
                    button.setIconTint(flatButtonTextColor);
                }
            }
        }
    }

    /**
     * Get button text width
     * @param button
     * @param text
     * @return text width
     */
    public static int getTextWidth(MaterialButton button, String text) {
        // The text is measured after the button's transformation method, such as all caps, so the
        // width matches what is drawn. The result is capped at the ellipsized width, or at the
        // button width when the layout reports none.
        Paint textPaint = button.getPaint();
        String allCapsString = text;
        if (button.getTransformationMethod() != null) {
            allCapsString = button.getTransformationMethod().getTransformation(text,button).toString();
        }
        int ellipsizedWidth = button.getLayout().getEllipsizedWidth();
        if(ellipsizedWidth <= 0) {
            ellipsizedWidth = button.getWidth();
        }
        return Math.min((int) textPaint.measureText(allCapsString), ellipsizedWidth);


    }

    /**
     * Set button text padding based on button text and button size using relative paddings
     * @param button
     * @param text
     * @param type
     * @param icon
     * @param buttonContentAlignment
     * @param offset
     */
    public static void setButtonPaddingForFullWidth(MaterialButton button, String text, String type, String icon, String buttonContentAlignment, int offset) {
        // To Handling Icon + Title if Specified.

        int padding = (int) button.getContext().getResources().getDimension(R.dimen.button_text_icon_text_padding);

        // Primary and secondary buttons use a different text-to-icon padding dimension than
        // tertiary buttons.
        if(getButtonType(type) == MDKButtonType.Primary || getButtonType(type) == MDKButtonType.Secondary) {
            padding = (int) button.getContext().getResources().getDimension(R.dimen.button_primary_icon_text_padding);
        }
        int buttonActualWidth = button.getWidth();
        int textWidth = getTextWidth(button, text);

        if (icon.equalsIgnoreCase("trailing")) {
            if (buttonContentAlignment.equals("left")) {
                // Example: a 400 px button, 150 px text, padding 16, icon padding 8 and offset 0
                // give 226. That value becomes the end padding, which pushes the content to the
                // start.
                int startPadding = buttonActualWidth - textWidth - padding - button.getIconPadding() - offset;
                button.setPaddingRelative(padding, button.getPaddingTop(), startPadding, button.getPaddingBottom());
            }
        }
        else {
            // A leading icon with right alignment mirrors the case above: the large value becomes
            // the start padding.
            if (buttonContentAlignment.equals("right")) {
                int startPadding = buttonActualWidth - textWidth - padding - button.getIconPadding() - offset;
                button.setPaddingRelative(startPadding, button.getPaddingTop(), padding, button.getPaddingBottom());
            }
        }
    }

    /**
     *
     * @param icon String value of property whether the icon should be leading or trailing
     * @param buttonContentAlignment String value of property whether the content should be arranged in 'left' or 'right'
     */
    public static boolean checkSizeChangedForFullWidth(String icon, String buttonContentAlignment) {
        // True exactly for the two combinations that setButtonPaddingForFullWidth pads. The icon
        // value ignores case; the alignment value does not.
        boolean shouldCheckSizeChanged = false;

        if (icon.equalsIgnoreCase("trailing")) {
            if (buttonContentAlignment.equals("left")) {
                shouldCheckSizeChanged = true;
            }
        }
        else {
            if (buttonContentAlignment.equals("right")) {
                shouldCheckSizeChanged = true;
            }
        }
        return shouldCheckSizeChanged;
    }

}
