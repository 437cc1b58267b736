/*
 * Models an ObjectTable section. It has a single-column layout with a divider, and it passes
 * indicator and selection calls to the view when that view is an ObjectTableSection.
 */
package com.sap.mdk.client.ui.fiori.sections.models;

import com.sap.mdk.client.ui.fiori.sections.ISectionCallback;
import com.sap.mdk.client.ui.fiori.sections.SectionType;
import com.sap.mdk.client.ui.fiori.sections.views.ObjectTableSection;

import org.json.JSONObject;

public class ObjectTableModel extends BaseTableSearchModel {

    private LayoutModel _layout;

    public ObjectTableModel(JSONObject data, ISectionCallback callback) throws Exception {
        super(data, callback);

        // One default column, a divider, and the default spacing of 0 with no top spacing.
        this._layout = new LayoutModel(data, 1, true);
    }

    @Override
    public LayoutModel getLayout() {
        return this._layout;
    }


    @Override
    public SectionType sectionType() {
        return SectionType.OBJECT_TABLE;
    }

    @Override
    public void setIndicatorState(JSONObject indicatorState) {
        // The instanceof check turns the call into a no-op for any other view type and for a null
        // view; refreshIndicators() is guarded the same way.
        if (getView() instanceof ObjectTableSection) {
            ((ObjectTableSection)getView()).setIndicatorState(indicatorState);
        }
    }

    @Override
    public void refreshIndicators() {
        if (getView() instanceof ObjectTableSection) {
            ((ObjectTableSection)getView()).refreshIndicators();
        }
    }

    @Override
    public void toggleSelectionOnAllItems(boolean state) {
        ((ObjectTableSection)getView()).toggleSelectionOnAllItems(state);
    }
    
}
