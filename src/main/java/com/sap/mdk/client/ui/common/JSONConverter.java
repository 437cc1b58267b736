package com.sap.mdk.client.ui.common;

import org.json.JSONArray;

/**
 * Converts JSON arrays to Java arrays.
 */
public class JSONConverter {

    private JSONConverter() {
    }

    /**
     * Each entry as a string; null entries become "".
     */
    public static String[] JSONArrayToStringArray(JSONArray array) {
        String[] result = new String[array.length()];
        for (int i = 0; i < array.length(); i++) {
            result[i] = array.optString(i);
        }
        return result;
    }

    /**
     * Each entry as an int; entries that are not numbers become 0.
     */
    public static int[] JSONArrayToIntArray(JSONArray array) {
        int[] result = new int[array.length()];
        for (int i = 0; i < array.length(); i++) {
            result[i] = array.optInt(i);
        }
        return result;
    }
}
