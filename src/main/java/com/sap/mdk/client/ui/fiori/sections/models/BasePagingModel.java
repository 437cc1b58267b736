/*
 * Adds paging access on top of BaseModel: it returns the section's "dataPaging" object, or null
 * when absent, and can hide the attached view's lazy-loading indicator, which requires a view to
 * be set.
 */
package com.sap.mdk.client.ui.fiori.sections.models;

import com.sap.mdk.client.ui.fiori.sections.ISectionCallback;

import org.json.JSONObject;

/**
 * Table model to support Page Paging.
 */
public abstract class BasePagingModel extends BaseModel {

    public BasePagingModel(JSONObject data, ISectionCallback callback) throws Exception {
        super(data, callback);
    }

    public JSONObject getDataPaging() {
        return _data.optJSONObject("dataPaging");
    }

    public void hideLazyLoadingIndicator() {
        getView().hideLazyLoadingIndicator();
    }
}
