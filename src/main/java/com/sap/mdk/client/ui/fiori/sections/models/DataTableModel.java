/*
 * Model for a data table section that adds optional header row data to the searchable table model.
 * The header row is rebuilt from the section JSON on construction and on every update.
 */
package com.sap.mdk.client.ui.fiori.sections.models;

import androidx.annotation.NonNull;

import com.sap.mdk.client.ui.data.sections.DataTableRowData;
import com.sap.mdk.client.ui.fiori.sections.ISectionCallback;
import com.sap.mdk.client.ui.fiori.sections.SectionType;

import org.json.JSONObject;

public class DataTableModel extends BaseTableSearchModel {

    private DataTableRowData _headerData;

    public DataTableModel(@NonNull JSONObject data, final ISectionCallback sectionCallback) throws Exception {
        super(data, sectionCallback);
        this.setHeaderData(data);
    }

    public DataTableRowData getHeaderData() {
        return _headerData;
    }

    @Override
    public SectionType sectionType() {
        return SectionType.DATA_TABLE;
    }

    @Override
    public int maxItemCount() {
        // Adds one to the configured count: a maxItemCount of 5 gives 6, and a missing key gives
        // 1.
        return _data.optInt("maxItemCount", 0) + 1;
    }

    public boolean stickyColumnEnabled() {
        return _data.optBoolean("stickyColumn");
    }

    public boolean getEditMode() {
        // Only the exact string "Inline" turns edit mode on; any other value or a missing key
        // gives false.
        return _data.optString("editMode").equals("Inline");
    }

    @Override
    public void update(JSONObject data) {
        super.update(data);
        this.setHeaderData(data);
    }

    @Override
    public void destroy() {
        super.destroy();
        _headerData = null;
    }

    private void setHeaderData(@NonNull JSONObject data) {
        // Only the key's presence is tested, so a usesHeader of false still builds header data.
        // The header row takes its edit mode from _data, not from the argument.
        if (data.has("usesHeader")) {
            _headerData = new DataTableRowData(data.optJSONObject("headerDataTable"), getEditMode());
        } else {
            _headerData = null;
        }
    }
}
