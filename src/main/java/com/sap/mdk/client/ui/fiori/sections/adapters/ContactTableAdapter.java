/*
 * Supplies contact rows to the table adapter: a ContactCell and ContactCellViewHolder for the
 * hooks the base class calls when creating holders, and ContactCellData wrapped around the
 * callback's bound data for each position. It reports paging support and keeps no checked state of
 * its own to reset.
 */
package com.sap.mdk.client.ui.fiori.sections.adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sap.cloud.mobile.fiori.contact.ContactCell;
import com.sap.cloud.mobile.fiori.object.AbstractEntityCell;
import com.sap.mdk.client.ui.data.IData;
import com.sap.mdk.client.ui.data.sections.ContactCellData;
import com.sap.mdk.client.ui.fiori.sections.models.ContactTableModel;
import com.sap.mdk.client.ui.fiori.sections.viewHolders.cell.ContactCellViewHolder;

import org.json.JSONObject;

public class ContactTableAdapter extends BaseTableAdapter {

    public ContactTableAdapter(ContactTableModel model) {
        super(model);
    }

    @Override
    protected IData createCellData(JSONObject jsonObject) {
        return new ContactCellData(jsonObject);
    }

    @Override
    protected IData createCellDataForPosition(int position) {
        return new ContactCellData(_callback.getBoundData(position));
    }

    @Override
    protected AbstractEntityCell getCell(ViewGroup parent) {
        return new ContactCell(parent.getContext());
    }

    @Override
    protected RecyclerView.ViewHolder getViewHolder(AbstractEntityCell cell){
        return new ContactCellViewHolder((ContactCell) cell, this._callback);
    }

    public void updateLayoutForConfigChange() {
        // Rebinds every row, so the cells are laid out again for the new configuration.
        notifyDataSetChanged();
    }

    @Override
    public boolean supportsDataPaging() {
        return true;
    }

    @Override
    public void resetNativeModelCheckedProperty() {

    }

}
