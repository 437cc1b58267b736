/*
 * Table section that plugs an ObjectTableAdapter into BaseTableSection and forwards indicator,
 * redraw and select-all calls to it. Section spacing is hidden when there is no header or footer.
 */
package com.sap.mdk.client.ui.fiori.sections.views;

import android.content.Context;
import android.util.AttributeSet;

import com.sap.mdk.client.ui.fiori.sections.adapters.BaseCollectionSectionAdapter;
import com.sap.mdk.client.ui.fiori.sections.adapters.ObjectTableAdapter;
import com.sap.mdk.client.ui.fiori.sections.models.BaseModel;
import com.sap.mdk.client.ui.fiori.sections.models.ObjectTableModel;

import org.json.JSONObject;

public class ObjectTableSection extends BaseTableSection{

    public ObjectTableSection(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObjectTableSection(Context context) {
        super(context);
    }

    @Override
    protected BaseCollectionSectionAdapter createSectionAdapter(BaseModel model) {
        return new ObjectTableAdapter((ObjectTableModel)model);
    }

    @Override
    public void setIndicatorState(JSONObject indicatorState) {
        // The instanceof check turns this into a no-op when the container holds another adapter or
        // none.
        if( _container.getAdapter() instanceof ObjectTableAdapter ) {
            ((ObjectTableAdapter)_container.getAdapter()).setIndicatorState(_container, indicatorState);
        }
    }

    @Override
    public void refreshIndicators() {
        if( _container.getAdapter() instanceof ObjectTableAdapter ) {
            ((ObjectTableAdapter)_container.getAdapter()).refreshIndicators(_container);
        }
    }

    @Override
    protected boolean hidesBeforeSectionSpacingIfNoHeader() {
        return true;
    }

    @Override
    protected boolean hidesAfterSectionSpacingIfNoFooter() {
        return true;
    }


    @Override
    public void destroy() {
        super.destroy();
    }

    @Override
    public void redraw() {
        // The adapter's data is cleared before the base redraw so that stale rows are not reused.
        if( _container.getAdapter() instanceof ObjectTableAdapter ) {
            ((ObjectTableAdapter)_container.getAdapter()).clearData();
        }
        super.redraw();
    }

    /**
     * Unlike the methods above, this has no instanceof check, so it requires the adapter from
     * createSectionAdapter to be installed.
     */
    public void toggleSelectionOnAllItems(boolean selectAll) {
        ((ObjectTableAdapter)_container.getAdapter()).toggleSelectionOnAllItems(_container,selectAll);
    }
}
