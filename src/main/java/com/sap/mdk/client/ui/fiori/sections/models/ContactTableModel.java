package com.sap.mdk.client.ui.fiori.sections.models;

import com.sap.mdk.client.ui.fiori.sections.ISectionCallback;
import com.sap.mdk.client.ui.fiori.sections.SectionType;

import org.json.JSONObject;

/**
 * Data model for the ContactTable section type: searchable rows of contact cells, laid out in a
 * single column with a divider.
 */
public class ContactTableModel extends BaseTableSearchModel {

    private LayoutModel _layout;

    public ContactTableModel(JSONObject data, ISectionCallback callback) throws Exception {
        super(data, callback);

        // One column, divider on, like the object table.
        this._layout = new LayoutModel(data, 1, true);
    }

    @Override
    public LayoutModel getLayout() {
        return this._layout;
    }

    @Override
    public SectionType sectionType() {
        return SectionType.CONTACT_TABLE;
    }
}
