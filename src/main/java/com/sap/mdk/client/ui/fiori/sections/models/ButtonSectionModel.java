/*
 * Holds a button section's item array and its LayoutModel, both rebuilt from the JSON on
 * construction and on update. update saves the old horizontal alignment before replacing the
 * layout, then lets the base class compare layout types. setLayoutChanged also marks a change when
 * only the alignment differs. getItem tags each item with whether the layout type is "Horizontal".
 */
package com.sap.mdk.client.ui.fiori.sections.models;

import com.sap.mdk.client.foundation.SharedLoggerManager;
import com.sap.mdk.client.ui.fiori.sections.ISectionCallback;
import com.sap.mdk.client.ui.fiori.sections.SectionType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ButtonSectionModel extends BaseModel {

    private static final String TAG = "ButtonSectionModel";
    private JSONArray _items;
    private LayoutModel _layout;
    private String _oldHorizontalAlignment;

    public ButtonSectionModel(JSONObject data, ISectionCallback callback) throws Exception {
        super(data, callback);
        setItemsAndLayout(data);
    }

    @Override
    public LayoutModel getLayout() {
        return _layout;
    }

    public JSONObject getItem(int position) {
        JSONObject currentItem = _items.optJSONObject(position);
        try {
            // The flag is written into the stored item object itself and is recomputed on every
            // call, so it tracks the current layout type.
            currentItem.put("Horizontal", "Horizontal".equals(getLayoutType()));
        } catch (JSONException e) {
            SharedLoggerManager.mdcError("Error in %s : %s", TAG, e);
        }
        return currentItem;
    }

    private void setItemsAndLayout(JSONObject data) {
        _layout = new LayoutModel(data, 1, true);
        _items = data.optJSONArray("items");
    }

    @Override
    public int maxItemCount() {
        // This returns the number of items rather than the "maxItemCount" key, and requires an
        // "items" array to be present.
        return _items.length();
    }

    @Override
    public void update(JSONObject data) {
        // The alignment is captured before setItemsAndLayout replaces _layout; setLayoutChanged
        // compares against it.
        _oldHorizontalAlignment = _layout.horizontalAlignment();
        setItemsAndLayout(data);
        super.update(data);
    }

    @Override
    protected void setLayoutChanged() {
        super.setLayoutChanged();
        //If the super class returns _layoutChanged as false, proceed further, else return.
        if (!_layoutChanged) {
            // For example, an unchanged layout type with an alignment that changes between updates
            // still sets _layoutChanged to true.
            _layoutChanged = !_oldHorizontalAlignment.equals(_layout.horizontalAlignment());
        }
    }

    @Override
    public SectionType sectionType() {
        return SectionType.BUTTON_SECTION;
    }

    @Override
    public void destroy() {
        super.destroy();
        _layout=null;
    }
}
