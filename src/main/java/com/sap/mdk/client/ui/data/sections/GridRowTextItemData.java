package com.sap.mdk.client.ui.data.sections;

import com.sap.mdk.client.foundation.SharedLoggerManager;
import com.sap.mdk.client.ui.fiori.common.TextUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The GridRowTextItemData class represents an Object Cell Text Item in a row section
 */
public class GridRowTextItemData extends GridRowItemData {
    /**
     * Used only as the tag in error log messages from this class.
     */
    private static final String TAG = "GridRowTextItemData";

    public GridRowTextItemData(JSONObject data) {
        super(data);
    }

    /**
     * Type of the Item in the row section
     * @return Item type
     */
    @Override
    public GridRowItemType type() {
        return GridRowItemType.TEXT_ITEM;
    }

    /**
     * Line break mode of the text item, in lower camel case
     * @return Line break mode, "truncatingTail" by default
     */
    public String lineBreakMode() {
        // A missing key falls back to "truncatingTail", which is then passed through the same
        // lower-camel-case conversion as a configured value.
        return TextUtil.toLowerCamelCase(getData().optString("lineBreakMode", "truncatingTail"));
    }

    /**
     * Number of lines in the text item
     * @return Number of Lines
     */
    public int numberOfLines() {
        // Defaults to a single line when the key is absent.
        return getData().optInt("numberOfLines", 1);
    }

    /**
     * Style of the text item
     * @return Style name, or null if not set
     */
    @Override
    public String style() {
        return getData().optString("style", null);
    }

    /**
     * Text in the text item
     * @return Text
     */
    public String text() {
        return getData().optString("text", null);
    }

    /**
     * Text Alignment type of the text item
     * @return Text Alignment Type
     */
    public String textAlignment() {
        // Lowercased, so callers can compare against lowercase names whatever case the definition
        // used.
        return getData().optString("textAlignment", "left").toLowerCase();
    }

    @Override
    public String value() {
        // An explicit "value" takes precedence, and text() is used only when "value" is absent.
        String val = getData().optString("value", null);
        if (val==null)
            return text();
        return val;
    }

    @Override
    public JSONObject styles() {
        // An explicit "styles" object wins. Otherwise a single "style" is wrapped as {"Text":
        // style}. The result is null when neither key is set, or when the put fails.
        JSONObject o = getData().optJSONObject("styles");
        if (o==null) {
            String style = style();
            if (style != null) {
                try {
                    o = new JSONObject().put("Text", style);
                } catch(JSONException e) {
                    SharedLoggerManager.mdcError("Error in %s : %s", TAG, e);
                }
            }
        }
        return o;
    }
}
