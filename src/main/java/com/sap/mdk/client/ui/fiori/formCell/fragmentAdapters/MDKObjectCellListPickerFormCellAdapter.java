/*
 * Supplies list picker rows drawn as object cells: createView builds an empty MDKObjectCell, and
 * bindView fills it for one item string using the inherited _model.
 */
package com.sap.mdk.client.ui.fiori.formCell.fragmentAdapters;

import android.content.Context;
import android.view.View;

import com.sap.cloud.mobile.fiori.object.ObjectCell;
import com.sap.mdk.client.ui.data.ObjectCellData;
import com.sap.mdk.client.ui.fiori.sections.viewHolders.cell.ObjectCellViewHolder;
import com.sap.mdk.client.ui.fiori.sections.views.MDKObjectCell;

public class MDKObjectCellListPickerFormCellAdapter extends MDKListPickerFormCellAdapter<ObjectCell, String>
        implements IMDKListPickerAdapter {

    @Override
    public View createView(final Context context) {
        MDKObjectCell cell = new MDKObjectCell(context);
        return cell;
    }

    @Override
    public void bindView(View view, String item) {
        MDKObjectCell cell = (MDKObjectCell) view;
        // A new view holder wraps the cell on each bind, with accessories and selection styling
        // switched off.
        ObjectCellViewHolder viewHolder = new ObjectCellViewHolder(cell, null, null);
        viewHolder.setSupportsAccessories(false);
        viewHolder.setSupportsSelectionStyle(false);
        // With unique identifiers the item string is a key resolved through getDataForUUID and
        // cast to ObjectCellData; otherwise the model maps the item straight to its cell data.
        ObjectCellData objectCellData = (_model.supportsUniqueIdentifiers()) ?
                (ObjectCellData)_model.getDataForUUID(item) : _model.getObjectCellDataForItem(item);

        viewHolder.configureCell(objectCellData);
        // Drop the horizontal padding, keep the cell's vertical padding
        viewHolder.setPadding(0, cell.getPaddingTop(), 0, cell.getPaddingBottom());

    }
}
