/*
 * Contract that every section view implements, so its owner can initialize it with a model, redraw
 * it from JSON, reload or update rows, refresh indicators and layout, and release it with destroy.
 */
package com.sap.mdk.client.ui.fiori.sections.views;

import com.sap.mdk.client.ui.fiori.sections.models.BaseModel;

import org.json.JSONObject;

public interface ISectionView {
    void initialize(BaseModel baseModel);
    void redraw(JSONObject jsonObject);
    void setSelectionMode(String s);
    void reloadData(int i);
    void reloadRow(int i);
    void updateRow(int i, JSONObject jsonObject);
    void updateProgressBar();
    void refreshIndicators();
    void hideSeparator();
    void setIndicatorState(JSONObject indicator);
    void updateLayoutForConfigChange();
    void hideLazyLoadingIndicator();
    /**
     * Implementations above drop their model, adapter and listener references here.
     */
    void destroy();
}
