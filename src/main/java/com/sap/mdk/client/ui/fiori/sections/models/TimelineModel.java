/*
 * Models a Timeline section. It keeps the "items" array and the "TimestampType" string, reads them
 * again on update, and then asks the attached view to redraw. onPress maps a pressed cell back to
 * its item by comparing the cell's date and text fields with each item. It then reports the
 * matching index through onPressCallback.
 */
package com.sap.mdk.client.ui.fiori.sections.models;

import com.sap.cloud.mobile.fiori.timeline.views.TimelineCellView;
import com.sap.mdk.client.ui.fiori.common.TimelineUtil;
import com.sap.mdk.client.ui.fiori.sections.ISectionCallback;
import com.sap.mdk.client.ui.fiori.sections.SectionType;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Data model for Timeline Section type
 */
public class TimelineModel extends BaseModel {

    private JSONArray _items;
    private String _timestampType;

    public TimelineModel(JSONObject data, ISectionCallback callback) throws Exception {
        super(data, callback);

        setItems(data);
    }

    @Override
    public SectionType sectionType() {
        return SectionType.TIMELINE;
    }

    @Override
    public void update(JSONObject data) {
        setItems(data);
        super.update(data);

        // redraw() on this model calls update(), which in turn calls the view's redraw. The null
        // check skips that step while no view is attached.
        if (_view != null) {
            _view.redraw(data);
        }
    }

    @Override
    public void redraw(JSONObject data) {
        update(data);
    }

    public int size() {
        return _items.length();
    }

    private void setItems(JSONObject data) {
        _items = data.optJSONArray("items");
        // optString gives an empty string when "TimestampType" is absent.
        _timestampType = data.optString("TimestampType");
    }

    public String getTimestampType() {
        return _timestampType;
    }

    public JSONObject getItem(int index) {
        if (_items != null && index >= 0 && index < _items.length()) {
            return _items.optJSONObject(index);
        }
        return null;
    }

    @Override
    public int maxItemCount() {
        return _items != null ? _items.length() : 0;
    }

    public void onPress(TimelineCellView view) {
        // -1 means no item matched, in which case no callback is made.
        int index = -1;
        int count = this.size();
        for (int i = 0; i < count; i++) {
            JSONObject obj = this.getItem(i);
            Date date = TimelineUtil.parseTime(obj.optString("Timestamp"));
            String headline = obj.optString("Headline");
            String subhead = obj.optString("Subhead");
            String attribute = obj.optString("Attribute");
            // All four values must be equal. The loop stops at the first match, so two items with
            // identical values always resolve to the lower index.
            if (date.equals(view.getDueDate()) &&
                headline.equals(view.getHeadline()) &&
                subhead.equals(view.getDescription()) &&
                attribute.equals(view.getAttribute())) {
                index = i;
                break;
            }
        }

        if (index > -1) {
            this.onPressCallback(index, view);
        }
    }

}
