/*
 * Model for a grid table section that adds a layout and optional grid header row data to the base
 * table model. Header data is rebuilt from headerGrid on construction and after each base update,
 * and destroy releases both the layout and the header data.
 */
package com.sap.mdk.client.ui.fiori.sections.models;

import androidx.annotation.NonNull;

import com.sap.mdk.client.ui.data.sections.GridRowData;
import com.sap.mdk.client.ui.fiori.sections.ISectionCallback;
import com.sap.mdk.client.ui.fiori.sections.SectionType;

import org.json.JSONObject;

public class   GridTableModel extends BaseTableModel {

    private LayoutModel _layout;
    private GridRowData _headerData;

    public GridTableModel(@NonNull  JSONObject data, final ISectionCallback sectionCallback) throws Exception {
        super(data, sectionCallback);
        this.setHeaderData(data);
        initializeLayout(data);
    }

    @Override
    public LayoutModel getLayout() {
        return _layout;
    }

    @Override
    public SectionType sectionType() {
        return SectionType.GRID_TABLE;
    }

    public boolean usesGridHeader() {
        // A grid header is used only when the header model reports a header and headerGrid was
        // present in the JSON.
        return ( headerModel().usesHeader() && _headerData != null);
    }

    public GridRowData getHeaderData() {
        return _headerData;
    }

    private void initializeLayout(JSONObject data) {
        _layout = new LayoutModel(data,1, true);
    }

    private void setHeaderData(@NonNull JSONObject data) {
        // Only the key's presence decides; optJSONObject gives null when the value is not an
        // object.
        if (data.has("headerGrid")) {
            _headerData = new GridRowData(data.optJSONObject("headerGrid"));
        } else
            _headerData = null;
    }

    @Override
    public void update(JSONObject data) {
        super.update(data);
        this.setHeaderData(data);
    }

    @Override
    public void destroy() {
        super.destroy();
        _layout = null;
        _headerData = null;
    }
}
