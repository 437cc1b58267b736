/*
 * Builds simple property cells for a simple property section, handing the model's maximum item
 * count and callback to the base adapter. Cell data for a position wraps the model's item at that
 * position, and createCellData wraps a given JSON item in the same data type.
 */
package com.sap.mdk.client.ui.fiori.sections.adapters;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sap.mdk.client.ui.data.IData;
import com.sap.mdk.client.ui.data.sections.SimplePropertyCollectionCellData;
import com.sap.mdk.client.ui.fiori.sections.models.SimplePropertySectionModel;
import com.sap.mdk.client.ui.fiori.sections.viewHolders.cell.SimplePropertyCellViewHolder;
import com.sap.mdk.client.ui.fiori.sections.views.MDKSimplePropertyCell;

import org.json.JSONObject;

public class SimplePropertySectionAdapter extends BaseCollectionSectionAdapter {

    SimplePropertySectionModel _model;

    public SimplePropertySectionAdapter(SimplePropertySectionModel model) {
        // The model must be non-null here, since its count and callback are read before it is
        // stored.
        super( model.maxItemCount(),model.getCallback());
        _model = model;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MDKSimplePropertyCell simplePropertyCell = new MDKSimplePropertyCell(parent.getContext());
        SimplePropertyCellViewHolder holder = new SimplePropertyCellViewHolder(simplePropertyCell, _callback);

        return holder;
    }

    @Override
    protected IData createCellData(JSONObject item) {
        return new SimplePropertyCollectionCellData(item);
    }

    @Override
    protected IData createCellDataForPosition(int position) {
        // Reads from the model rather than from the callback's bound data.
        JSONObject item = _model.getItem(position);
        return new SimplePropertyCollectionCellData(item);
    }

    @Override
    public void destroy() {
        super.destroy();
        // Cleared after the base destroy, so createCellDataForPosition must not run afterwards.
        _model = null;
    }
}
