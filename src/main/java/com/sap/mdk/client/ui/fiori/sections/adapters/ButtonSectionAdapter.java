/*
 * Shows a button section: each row inflates the button_widget layout, takes its MDKButtonCell and
 * wraps it in a ButtonCellViewHolder with the callback and the recycler view. Row data is the
 * model's item at that position, wrapped in ButtonCellData, and the model's maxItemCount is passed
 * to the base adapter.
 */
package com.sap.mdk.client.ui.fiori.sections.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sap.mdk.client.ui.R;
import com.sap.mdk.client.ui.data.IData;
import com.sap.mdk.client.ui.data.sections.ButtonCellData;
import com.sap.mdk.client.ui.fiori.sections.models.ButtonSectionModel;
import com.sap.mdk.client.ui.fiori.sections.viewHolders.cell.ButtonCellViewHolder;
import com.sap.mdk.client.ui.fiori.sections.views.MDKButtonCell;

import org.json.JSONObject;

public class ButtonSectionAdapter extends BaseCollectionSectionAdapter {

    public ButtonSectionAdapter(ButtonSectionModel model) {
        super(model.maxItemCount(), model.getCallback());
        // Kept in this class's own ButtonSectionModel-typed field, declared at the end of the
        // class, which getItem relies on.
        this._model = model;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.button_widget, parent, false);
        MDKButtonCell buttonCell = (MDKButtonCell)view.findViewById(R.id.mdk_button_section_cell);
        return new ButtonCellViewHolder(buttonCell, _callback, _recyclerView);
    }

    @Override
    protected IData createCellData(JSONObject jsonObject) {
        // Returns null because this adapter builds its data per position instead.
        return null;
    }

    @Override
    protected IData createCellDataForPosition(int position) {
        return new ButtonCellData(this._model.getItem(position));
    }

    @Override
    public void destroy() {
        super.destroy();
        // The model is dropped after the base cleanup, so createCellDataForPosition throws if
        // called afterwards.
        this._model = null;
    }

    ButtonSectionModel _model;
}
