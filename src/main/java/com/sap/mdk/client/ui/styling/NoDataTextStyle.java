/*
 * Holds the font color and font size for no-data text. Each starts at a fixed default and is
 * replaced only by a value read from the NoDataText entry of a JSON styling object.
 */
package com.sap.mdk.client.ui.styling;

import android.graphics.Color;

import com.sap.mdk.client.foundation.Constants;

import org.json.JSONObject;

public class NoDataTextStyle {
    private Integer _noDataTextFontColor = Color.parseColor("#32363A");
    private Integer _noDataTextFontSize = Constants.NO_DATA_TEXT_SIZE;

    public NoDataTextStyle(JSONObject jsonObject) {
        if (jsonObject != null && jsonObject.optString("NoDataText") != null) {
            String noDataText = jsonObject.optString("NoDataText"); // if no json object for NoDataText, it would be "" here
            Integer color = StylingHelper.getColor(noDataText);
            // StylingHelper gives null when it finds no color in the string, and the default color
            // is then kept; font size below works the same way.
            if (color != null) {
                _noDataTextFontColor = color;
            }
            Float fontSize = StylingHelper.getFontSize(noDataText);
            if (fontSize != null) {
                // The float size is truncated, not rounded, so 14.7 becomes 14.
                _noDataTextFontSize = (fontSize).intValue();
            }
        }
    }

    public Integer getNoDataTextFontColor() {
        return _noDataTextFontColor;
    }

    public Integer getNoDataTextFontSize() {
        return _noDataTextFontSize;
    }
}
