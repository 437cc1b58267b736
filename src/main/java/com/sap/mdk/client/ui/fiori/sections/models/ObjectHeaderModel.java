/*
 * Exposes an ObjectHeader section's JSON "items" object through typed getters. These cover text,
 * images, status positions, tags, labels and the analytic view with its KPI or chart, plus an
 * optional top-level "styles" object. Each getter reads _items when called, so it reflects the
 * object stored by the last successful setItems. The constructor lets a missing "items" exception
 * escape, so no model is built without items.
 */
package com.sap.mdk.client.ui.fiori.sections.models;

import com.sap.mdk.client.foundation.SharedLoggerManager;
import com.sap.mdk.client.ui.fiori.sections.ISectionCallback;
import com.sap.mdk.client.ui.fiori.sections.SectionType;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class ObjectHeaderModel extends BaseModel {

    private static final String TAG = "ObjectHeaderModel";
    // Status Types
    public static final String STATUS_POS_INLINE = "inline";
    public static final String STATUS_POS_CROSSWISE = "crosswise";

    private JSONObject _items;
    private JSONObject _styles = null;

    /**
     * Fallback for both image-position keys, so a missing key counts as leading.
     */
    private static String STATUS_IMAGE_POS_LEADING = "leading";

    public ObjectHeaderModel(JSONObject data, ISectionCallback callback) throws Exception {
        super(data, callback);

        // setItems throws first when "items" is missing, so setStyles is not reached and the
        // exception leaves the constructor.
        setItems(data);
        setStyles(data);
    }

    public String body() {
        return _items.optString("BodyText");
    }

    public String description() {
        return _items.optString("Description");
    }

    public String detailImage() {
        return _items.optString("DetailImage");
    }

    public boolean detailImageIsCircular() {
        // True only when the key exists and its value reads as true, either the boolean or the
        // string "true" in any case.
        return _items.has("DetailImageIsCircular") && _items.optBoolean("DetailImageIsCircular");
    }

    public String footnote() {
        return _items.optString("Footnote");
    }

    public String headline() {
        return _items.optString("HeadlineText");
    }

    public boolean isStatusImagePositionLeading() {
        // Example: "Trailing" gives false, "LEADING" gives true after lower-casing, and a missing
        // key gives true.
        return isLeading(_items.optString("StatusImagePosition", STATUS_IMAGE_POS_LEADING));
    }

    public boolean isSubstatusImagePositionLeading() {
        return isLeading(_items.optString("SubstatusImagePosition", STATUS_IMAGE_POS_LEADING));
    }

    public String statusPosition() {
        return _items.optString("StatusPosition", "");
    }

    public String statusImage() {
        return _items.optString("StatusImage");
    }

    public String statusText() {
        return _items.optString("StatusText");
    }

    public String subStatusImage() {
        return _items.optString("SubstatusImage");
    }

    public String subStatusText() {
        return _items.optString("SubstatusText");
    }

    public String subhead() {
        return _items.optString("Subhead");
    }

    public JSONArray tags() {
        return _items.optJSONArray("Tags");
    }

    public boolean detailContentContainer() {
        return _items.optBoolean("DetailContentContainer");
    }

    public JSONObject analyticView() {
        return _items.optJSONObject("AnalyticView");
    }

    public JSONArray labels() {
        return _items.optJSONArray("Labels");
    }
    
    public JSONObject kpiview() {
        return _items.optJSONObject("KPIView");
    }

    public String analyticViewType() {
        // Null, not an empty string, when there is no AnalyticView object or no "_Type" key,
        // because the fallback passed is null.
        String value = null;
        JSONObject obj = analyticView();
        if (null != obj) {
            value = obj.optString("_Type", null);
        }
        return value;
    }

    public JSONObject kpi() {
        // kpi() and chart() both go through analyticView(). Each returns null when AnalyticView is
        // absent or not an object, and also when its own key is missing.
        JSONObject obj = analyticView();
        if (null != obj) {
            return obj.optJSONObject("KPI");
        }
        return null;
    }

    public JSONObject chart() {
        JSONObject obj = analyticView();
        if (null != obj) {
            return obj.optJSONObject("Chart");
        }
        return null;
    }

    public String analyticViewOnPress() {
        String value = null;
        JSONObject obj = analyticView();
        if (null != obj) {
            value = obj.optString("OnPress", null);
        }
        return value;
    }

    public JSONObject getStyles() {
        return _styles;
    }

    public String getStyle(String property) {
        // Null both when there is no styles object and when the property is missing from it.
        String value = null;
        if (_styles != null) {
            value = _styles.optString(property, null);
        }
        return value;
    }

    @Override
    public SectionType sectionType() {
        return SectionType.OBJECT_HEADER;
    }

    @Override
    public void update(JSONObject data) {
        // When "items" is missing, the exception is only logged. _items and styles keep their
        // previous values, and the base update still runs.
        try {
            setItems(data);
            setStyles(data);
        } catch (Exception e) {
            SharedLoggerManager
            .mdcError("Error in %s : %s", TAG, e.getMessage());
        }
        super.update(data);
    }

    private void setItems(JSONObject data) throws Exception {
        // optJSONObject returns null for a missing key and also for a value that is not an object,
        // so both cases raise the exception before _items changes.
        JSONObject items = data.optJSONObject("items");
        if (items == null) {
            throw new Exception("Object Header missing required data");
        }
        this._items = items;
    }

    private void setStyles(JSONObject data) throws Exception {
        // May set _styles to null; getStyles() then returns null and getStyle() returns null for
        // every property.
        this._styles = data.optJSONObject("styles");
    }



    private boolean isLeading(String position) {
        // The input is lower-cased and compared with the lower-case constant, so its case does not
        // matter. Locale.getDefault() decides how letters are lower-cased.
        return position.toLowerCase(Locale.getDefault()).equals(STATUS_IMAGE_POS_LEADING);
    }

}
