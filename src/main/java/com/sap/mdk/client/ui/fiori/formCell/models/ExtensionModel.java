package com.sap.mdk.client.ui.fiori.formCell.models;

import android.view.View;
import android.view.ViewGroup;

import com.sap.cloud.mobile.fiori.formcell.FormCell;
import com.sap.mdk.client.foundation.SharedLoggerManager;
import com.sap.mdk.client.ui.common.LayoutUtil;
import com.sap.mdk.client.ui.fiori.formCell.adapters.ExtensionAdapter;
import com.sap.mdk.client.ui.fiori.formCell.adapters.IBaseAdapter;

import org.json.JSONObject;

/**
 * Model for an extension cell. The view comes from the host through the callback; it is either a
 * plain View shown in an ExtensionFormCell, or an IExtensionView that creates its own cells.
 */
public class ExtensionModel extends BaseFormCellModel {
    private static final String TAG = "ExtensionModel";

    public ExtensionModel(JSONObject data, IFormCellCallback callback) throws Exception {
        super(data, callback);
    }

    public IBaseAdapter createAdapter() {
        return new ExtensionAdapter(this);
    }

    public Object getView() {
        return callback().getView();
    }

    /**
     * "Height" is in dp and is converted to pixels only when positive. A missing key gives
     * WRAP_CONTENT.
     */
    public int height() {
        int height = _data.optInt("Height", ViewGroup.LayoutParams.WRAP_CONTENT);
        return height > 0 ? LayoutUtil.getInstance().dpToPixel(height) : height;
    }

    /**
     * After destroy the callback is null; the exception is caught and logged.
     */
    public void onPress(View view) {
        try {
            callback().onPress(0, view);
        } catch (Exception e) {
            SharedLoggerManager.mdcError("Error in %s : %s", TAG, e.getMessage());
        }
    }

    @Override
    public FormCell.WidgetType widgetType() {
        return FormCell.WidgetType.EXTENSION_CELL;
    }
}
