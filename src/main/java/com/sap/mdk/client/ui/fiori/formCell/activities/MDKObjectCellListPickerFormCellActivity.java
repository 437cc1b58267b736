/*
 * List picker whose rows are object cells. createView makes an MDKObjectCell for each row, and
 * bindView fills it through an ObjectCellViewHolder with accessories, selection styling and
 * padding turned off. Row data comes from the model by UUID when unique identifiers are supported,
 * and otherwise from the item string through getObjectCellDataForItem.
 */
package com.sap.mdk.client.ui.fiori.formCell.activities;

import android.content.Context;
import android.view.View;

import com.sap.cloud.mobile.fiori.object.ObjectCell;
import com.sap.mdk.client.ui.data.ObjectCellData;
import com.sap.mdk.client.ui.fiori.sections.viewHolders.cell.ObjectCellViewHolder;
import com.sap.mdk.client.ui.fiori.sections.views.MDKObjectCell;

public class MDKObjectCellListPickerFormCellActivity extends MDKListPickerFormCellActivity<ObjectCell, String> implements IListPickerActivity {

    public MDKObjectCellListPickerFormCellActivity() {
    }

    @Override
    public View createView(Context context) {
        ObjectCell objectCell = new MDKObjectCell(this);
        return objectCell;
    }

    @Override
    public void bindView(View view, String item) {
        if (view instanceof MDKObjectCell) {
            MDKObjectCell objectCell = (MDKObjectCell) view;
            ObjectCellViewHolder viewHolder = new ObjectCellViewHolder(objectCell, null, null);

            viewHolder.setSupportsAccessories(false);
            viewHolder.setSupportsSelectionStyle(false);
            // The item string is either a UUID or a position, matching what getId produced for the
            // row.
            ObjectCellData cellData = _model.supportsUniqueIdentifiers() ? (ObjectCellData) _model.getDataForUUID(item) : _model.getObjectCellDataForItem(item);
            viewHolder.configureCell(cellData);
            viewHolder.setPadding(0, 0, 0, 0);
        }
    }
}
