/*
 * Table section that shows rows through a GridTableAdapter. On tablets whose model uses a grid
 * header, it replaces the normal header with a grid header row. That row is inflated from a stub
 * the first time and found by id after that, and it is filled from the model's header data through
 * a GridRowViewHolder marked as a header. Layout changes from a configuration change are passed to
 * the grid adapter on a later message-loop pass.
 */
package com.sap.mdk.client.ui.fiori.sections.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;

import com.sap.cloud.mobile.fiori.common.Utility;
import com.sap.cloud.mobile.fiori.object.GridObjectCell;
import com.sap.mdk.client.ui.R;
import com.sap.mdk.client.ui.fiori.sections.adapters.BaseCollectionSectionAdapter;
import com.sap.mdk.client.ui.fiori.sections.adapters.GridTableAdapter;
import com.sap.mdk.client.ui.fiori.sections.models.BaseModel;
import com.sap.mdk.client.ui.fiori.sections.models.GridTableModel;
import com.sap.mdk.client.ui.fiori.sections.viewHolders.cell.GridRowViewHolder;

public class GridTableSection extends BaseTableSection {

    public GridTableSection(Context context) {
        super(context);
    }

    public GridTableSection(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected BaseCollectionSectionAdapter createSectionAdapter(BaseModel baseModel) {
        return new GridTableAdapter((GridTableModel) baseModel);
    }

    @Override
    protected void configureHeader() {
        GridTableModel gridTableModel = (GridTableModel) _model;
        // Phones and models without a grid header skip all of this, so the ordinary header setup
        // is not done here either.
        if (gridTableModel.usesGridHeader() && Utility.isTablet(getContext())) {

            // hide the spacing above the grid header
            this.findViewById(R.id.before_section_spacing).setVisibility(View.GONE);

            ViewStub viewStub = this.findViewById(R.id.header_stub);
            View gridHeader;
            if(viewStub != null){
                // The stub is only present until it has been inflated once.
                viewStub.setLayoutResource(R.layout.section_header_grid_layout);
                gridHeader = viewStub.inflate();
            }else{
                // Later calls reuse the header that was already inflated, which is reached through
                // the layout's own id.
                gridHeader = this.findViewById(R.id.section_header_grid_layout);
            }
            GridObjectCell gridRow = gridHeader.findViewById(R.id.section_header_grid);
            // The holder is created with a null second argument and only configures the header
            // row, so the header does not go through the adapter.
            GridRowViewHolder gridRowViewHolder = new GridRowViewHolder(gridRow, null);
            gridRowViewHolder.setHeader(true);
            gridRowViewHolder.configureCell(gridTableModel.getHeaderData());
        }
    }

    @Override
    public void updateLayoutForConfigChange() {
        if (_container != null && _container.getAdapter() instanceof GridTableAdapter) {
            post(() -> {
                // The adapter type is checked again inside the posted task because the container
                // or its adapter may change before the task runs.
                if (_container != null && _container.getAdapter() instanceof GridTableAdapter) {
                    ((GridTableAdapter) _container.getAdapter()).updateLayoutForConfigChange();
                }
            });
        }
    }

    @Override
    public void destroy() {
        super.destroy();
    }
}
