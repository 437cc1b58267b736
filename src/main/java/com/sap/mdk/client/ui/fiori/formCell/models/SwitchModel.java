/*
 * Backs an on/off switch cell. It reads its state from "Value", which is false when absent, and
 * writes each toggle back into the JSON before passing it on.
 */
package com.sap.mdk.client.ui.fiori.formCell.models;

import com.sap.cloud.mobile.fiori.formcell.FormCell;
import com.sap.mdk.client.foundation.SharedLoggerManager;

import org.json.JSONObject;

public class SwitchModel extends BaseFormCellModel {
    private static final String TAG = "SwitchModel";

    public SwitchModel(JSONObject data, IFormCellCallback callback) throws Exception {
        super(data, callback);
    }

    public Boolean value() {
       return this._data.optBoolean("Value", false);
    }

    @Override
    public FormCell.WidgetType widgetType() {
        return FormCell.WidgetType.SWITCH;
    }

    @Override
    public void notifyCallback(Object data) {
        try {
            // A non-Boolean argument throws here and is only logged, so neither the stored value
            // nor the parent callback is updated.
            Boolean check = (Boolean) data;
            // The value is stored first so that value() already returns the new state when the
            // parent callback runs.
            this._data.put("Value", check);
            super.notifyCallback(data);
         } catch (Exception ex) {
            SharedLoggerManager.mdcError("Error in %s : %s", TAG, ex.getMessage());
        }
    }
}
