/*
 * Wraps a section view in a RecyclerView view holder and forwards model binding and separator
 * hiding to it.
 */
package com.sap.mdk.client.ui.fiori.sections.viewHolders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sap.mdk.client.ui.fiori.sections.models.BaseModel;
import com.sap.mdk.client.ui.fiori.sections.views.ISectionView;

public class SectionViewHolder extends RecyclerView.ViewHolder {

    ISectionView _sectionView;

    public SectionViewHolder(ISectionView sectionView) {
        // The section view must itself be a View, because it also serves as the item view;
        // otherwise this cast throws ClassCastException.
        super((View) sectionView);
        this._sectionView = sectionView;
    }

    public void initializeView(BaseModel model) {
        _sectionView.initialize(model);
    }

    public void hideSeparator() {
        _sectionView.hideSeparator();
    }

    public ISectionView getSectionView() {
        return this._sectionView;
    }
}
