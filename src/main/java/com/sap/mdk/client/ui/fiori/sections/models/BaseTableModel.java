/*
 * Reads table options from the section JSON (full-page list, highlighting, flexible column flags,
 * selection mode and preselected rows), each with a default when the key is missing. Selection
 * strings are mapped to SelectionMode by getSelectionMode. storeSelectionMode writes a new mode
 * back into the same JSON object, so later selectionMode reads see it. redrawLayout only acts when
 * the attached view is a BaseTableSection.
 */
package com.sap.mdk.client.ui.fiori.sections.models;

import com.sap.mdk.client.foundation.SharedLoggerManager;
import com.sap.mdk.client.ui.fiori.sections.ISectionCallback;
import com.sap.mdk.client.ui.fiori.sections.SelectionMode;
import com.sap.mdk.client.ui.fiori.sections.views.BaseTableSection;

import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Table model to support selection and paging.
 */
public abstract class BaseTableModel extends BasePagingModel {

    private static final String TAG = "BaseTableModel";

    public BaseTableModel(JSONObject data, ISectionCallback callback) throws Exception {
        super(data, callback);
    }

    public void redrawLayout() {
      if (getView() instanceof BaseTableSection) {
          ((BaseTableSection)getView()).redrawLayout();
      }
    }

    public boolean isFullPageList() {
        return _data.optBoolean("isFullPageList");
    }

    public boolean highlightSelectedItem() {
        return _data.optBoolean("highlightSelectedItem", false);
    }

    public boolean isWithinFlexibleColumnLeadingPage() {
        return _data.optBoolean("isWithinFlexibleColumnLeadingPage", false);
    }

    public boolean isFlexibleColumnLeadingPageActive() {
        return _data.optBoolean("isFlexibleColumnLeadingPageActive", false);
    }

    /**
     * selection mode could be either multiple or none
     */
    public SelectionMode selectionMode() {
        // Any value other than the exact string "Multiple", including "multiple", maps to NONE.
        return getSelectionMode(_data.optString("selectionMode", "None"));
    }

    public void storeSelectionMode(String selectionMode) {
        try {
            // putOpt does nothing for a null value, so passing null leaves the previous mode
            // stored.
            _data.putOpt("selectionMode", selectionMode);
        } catch (JSONException e) {
            SharedLoggerManager.mdcError("Error in %s : %s", TAG, e);
        }
    }

    public SelectionMode longPressToEnable() {
        return getSelectionMode(_data.optString("longPressToEnable", "None"));
    }

    public boolean exitOnLastDeselect() {
        return _data.optBoolean("exitOnLastDeselect", true);
    }

    public HashSet<Integer> selectedRows() {
        HashSet<Integer> selectedRows = new HashSet();
        if (_data.has("selectedRows")) {
            // The value must be a JSON array; entries that cannot be read as numbers become 0
            // through optInt. For example, [1,"x",1] gives {1,0}, because duplicates collapse in
            // the set.
            JSONArray jsonSelectedRows = (JSONArray) _data.opt("selectedRows");
            for (int i = 0; i < jsonSelectedRows.length(); i++) {
                selectedRows.add(jsonSelectedRows.optInt(i));
            }
        }
        return selectedRows;
    }

    public SelectionMode getSelectionMode(String selectionMode) {
        SelectionMode currentMode;
        switch (selectionMode) {
            case "Multiple":
                currentMode = SelectionMode.MULTIPLE;
                break;
            case "None":
            default:
                currentMode = SelectionMode.NONE;
                break;
        }
        return currentMode;
    }

}
