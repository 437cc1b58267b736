/*
 * Maps a tag name to a pair of colors for drawing a colored tag. The constructor resolves eight
 * light and eight dark shades from resources once, and getTagColor then picks one light/dark pair
 * per call. The tag is matched without regard to case against seven names. A null, empty or
 * unmatched tag gets the gray pair. Every returned list holds the dark shade at index 0 and the
 * light shade at index 1.
 */
package com.sap.mdk.client.ui.fiori.common;

import android.content.Context;

import com.sap.cloud.mobile.fiori.R;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Semantic tag color helper
 */
public class TagColorUtil {
    /**
     * Each color has a light and a dark field, filled from the shade-1 and shade-6 resource colors
     * in the constructor. They stay 0 if no context was given.
     */
    private int GRAY_LIGHT;
    private int GRAY_DARK;
    private int RED_LIGHT;
    private int RED_DARK;
    private int MANGO_LIGHT;
    private int MANGO_DARK;
    private int GREEN_LIGHT;
    private int GREEN_DARK;
    private int TEAL_LIGHT;
    private int TEAL_DARK;
    private int BLUE_LIGHT;
    private int BLUE_DARK;
    private int INDIGO_LIGHT;
    private int INDIGO_DARK;
    private int PINK_LIGHT;
    private int PINK_DARK;

    /**
     * With a null context nothing is resolved, so every field keeps its default 0 and getTagColor
     * then returns a pair of zeros for any tag.
     */
    public TagColorUtil(Context context) {
        if (context != null) {
            // Passing null as the theme to Resources.getColor resolves the color without a theme,
            // so the value is fixed once here rather than on each lookup.
            GRAY_LIGHT = context.getResources().getColor(com.sap.cloud.mobile.fiori.R.color.sap_horizon_gray_1, null);
            GRAY_DARK = context.getResources().getColor(com.sap.cloud.mobile.fiori.R.color.sap_horizon_gray_6, null);
            RED_LIGHT = context.getResources().getColor(com.sap.cloud.mobile.fiori.R.color.sap_horizon_red_1, null);
            RED_DARK = context.getResources().getColor(com.sap.cloud.mobile.fiori.R.color.sap_horizon_red_6, null);
            MANGO_LIGHT = context.getResources().getColor(com.sap.cloud.mobile.fiori.R.color.sap_horizon_mango_1, null);
            MANGO_DARK = context.getResources().getColor(com.sap.cloud.mobile.fiori.R.color.sap_horizon_mango_6, null);
            GREEN_LIGHT = context.getResources().getColor(com.sap.cloud.mobile.fiori.R.color.sap_horizon_green_1, null);
            GREEN_DARK = context.getResources().getColor(com.sap.cloud.mobile.fiori.R.color.sap_horizon_green_6, null);
            TEAL_LIGHT = context.getResources().getColor(com.sap.cloud.mobile.fiori.R.color.sap_horizon_teal_1, null);
            TEAL_DARK = context.getResources().getColor(com.sap.cloud.mobile.fiori.R.color.sap_horizon_teal_6, null);
            BLUE_LIGHT = context.getResources().getColor(com.sap.cloud.mobile.fiori.R.color.sap_horizon_blue_1, null);
            BLUE_DARK = context.getResources().getColor(com.sap.cloud.mobile.fiori.R.color.sap_horizon_blue_6, null);
            INDIGO_LIGHT = context.getResources().getColor(com.sap.cloud.mobile.fiori.R.color.sap_horizon_indigo_1, null);
            INDIGO_DARK = context.getResources().getColor(com.sap.cloud.mobile.fiori.R.color.sap_horizon_indigo_6, null);
            PINK_LIGHT = context.getResources().getColor(com.sap.cloud.mobile.fiori.R.color.sap_horizon_pink_1, null);
            PINK_DARK = context.getResources().getColor(com.sap.cloud.mobile.fiori.R.color.sap_horizon_pink_6, null);
        }
    }

    /**
     * Returns the semantic text color and background color for a given tag
     * @param tag String of the tag
     * @return ArrayList of the text color at index 0 and the background color at index 1
     */
    public ArrayList<Integer> getTagColor(String tag) {
        // A new list is built per call, so callers can keep or change the result without affecting
        // later calls.
        ArrayList<Integer> colorList = new ArrayList<>();
        // Null is checked before any call on tag, so a null tag gets gray instead of throwing.
        if(tag == null || tag.isEmpty()) {
            colorList.add(GRAY_DARK);
            colorList.add(GRAY_LIGHT);
        }
        else {
            // The tag is lowercased in the default locale before matching, so "Red", "RED" and
            // "red" all take the red case and yield RED_DARK, then RED_LIGHT.
            switch (tag.toLowerCase(Locale.getDefault())) {
                case "red":
                    colorList.add(RED_DARK);
                    colorList.add(RED_LIGHT);
                    break;
                case "mango":
                    colorList.add(MANGO_DARK);
                    colorList.add(MANGO_LIGHT);
                    break;
                case "green":
                    colorList.add(GREEN_DARK);
                    colorList.add(GREEN_LIGHT);
                    break;
                case "teal":
                    colorList.add(TEAL_DARK);
                    colorList.add(TEAL_LIGHT);
                    break;
                case "blue":
                    colorList.add(BLUE_DARK);
                    colorList.add(BLUE_LIGHT);
                    break;
                case "indigo":
                    colorList.add(INDIGO_DARK);
                    colorList.add(INDIGO_LIGHT);
                    break;
                case "pink":
                    colorList.add(PINK_DARK);
                    colorList.add(PINK_LIGHT);
                    break;
                // Any other name, for example "orange", falls back to the same gray pair as an
                // empty tag.
                default:
                    colorList.add(GRAY_DARK);
                    colorList.add(GRAY_LIGHT);
                    break;
            }
        }
        return colorList;
    }
}
