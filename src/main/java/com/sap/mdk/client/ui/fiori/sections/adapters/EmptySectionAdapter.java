/*
 * Always shows exactly one row: an EmptySection placeholder inflated from the empty_section
 * layout, filled with the model's caption and, only when the model has one, its style. It reads
 * the model on every bind, so binding after destroy, which clears the model, throws.
 */
package com.sap.mdk.client.ui.fiori.sections.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sap.mdk.client.ui.R;
import com.sap.mdk.client.ui.fiori.sections.models.BaseModel;
import com.sap.mdk.client.ui.fiori.sections.viewHolders.cell.EmptySectionCellHolder;
import com.sap.mdk.client.ui.fiori.sections.views.EmptySection;

public class EmptySectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public EmptySectionAdapter(BaseModel model) {
        this._model = model;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        EmptySection emptySection = (EmptySection) inflater.inflate(R.layout.empty_section, parent, false);
        EmptySectionCellHolder emptySectionCellHolder = new EmptySectionCellHolder(emptySection);
        return emptySectionCellHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        EmptySectionCellHolder emptySectionCellHolder = (EmptySectionCellHolder) holder;
        // The position is ignored because only the single placeholder row is ever shown.
        emptySectionCellHolder.setText(this._model.emptySectionCaption());
        if (this._model.hasEmptySectionStyle())
            emptySectionCellHolder.setStyle(this._model.emptySectionStyle());
    }

    @Override
    public int getItemCount() {
        // Always one row, whatever the model holds.
        return 1;
    }

    public void destroy(){
        this._model = null;
    }

    BaseModel _model;
}
