package com.sap.mdk.client.ui.data.sections;

import com.sap.mdk.client.ui.data.BaseData;

import org.json.JSONObject;

/**
 * Data of one key/value pair of a key value section, with its row position. A pair with an
 * OnPress shows its value as a link.
 */
public class KeyValueCellData extends BaseData {

    /** The link colour when the pair gives no LinkColor. */
    private static final String DEFAULT_LINK_COLOR = "#0064D9";

    private final int _position;

    public KeyValueCellData(JSONObject data, int position) {
        super(data);
        _position = position;
    }

    public String key() {
        return getData().optString("KeyName");
    }

    public String value() {
        return getData().optString("Value");
    }

    /**
     * The OnPress of the pair, or null when it has none.
     */
    public Object onPress() {
        Object onPress = getData().opt("OnPress");
        return (onPress == null || JSONObject.NULL.equals(onPress) || "".equals(onPress)) ? null : onPress;
    }

    public int position() {
        return _position;
    }

    public String linkColor() {
        return getData().optString("LinkColor", DEFAULT_LINK_COLOR);
    }
}
