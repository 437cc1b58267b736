/*
 * Holds the filters JSON and the callback for a sectioned table. setFilters replaces the filters,
 * and destroy() drops both references, so later getters return null.
 */
package com.sap.mdk.client.ui.fiori.sections.models;

import com.sap.mdk.client.ui.fiori.sections.ISectionedTableCallback;

import org.json.JSONObject;

/**
 * Model for a SectionedTable. Contains filters and callback functionality
 * */
public class SectionedTableModel {

    private ISectionedTableCallback _callback;
    private JSONObject _filters;

    /**
     * Neither argument is checked, so either may be stored as null.
     */
    public SectionedTableModel(JSONObject filters, ISectionedTableCallback callback) {
        _filters = filters;
        _callback = callback;
    }

    public ISectionedTableCallback getCallback() {
        return _callback;
    }

    public JSONObject filters() {
        return _filters;
    }

    public void setFilters(JSONObject filters) {
        _filters = filters;
    }

    public void destroy() {
        _callback = null;
        _filters = null;
    }
}
