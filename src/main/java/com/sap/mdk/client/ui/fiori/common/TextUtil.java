/*
 * Lowercases only the first character of a string, so "FormCell" becomes "formCell". Null or empty
 * input is returned unchanged.
 */
package com.sap.mdk.client.ui.fiori.common;

public class TextUtil {
    /*
     * Converts first letter of text to lower case.
     */
    public static String toLowerCamelCase(String text) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        try {
            return text.substring(0, 1).toLowerCase() + text.substring(1);
        } catch (StringIndexOutOfBoundsException e) {
            return text;
        }
    }
}
