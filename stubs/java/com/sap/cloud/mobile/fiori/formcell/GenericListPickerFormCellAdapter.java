// Stand-in for the outside library class com.sap.cloud.mobile.fiori.formcell.GenericListPickerFormCellAdapter:
// the row source of a list picker shown inside a page rather than in its own activity (ids, views, binding and
// the selection-change hook).
package com.sap.cloud.mobile.fiori.formcell;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

public abstract class GenericListPickerFormCellAdapter<V extends View, T extends Serializable> {

    protected abstract V onCreateView(int viewType, Context context);

    protected abstract void onBindView(V view, T item);

    protected abstract int getItemCount();

    protected abstract T getId(int position);

    protected int getItemViewType(int position) {
        return 0;
    }

    protected void onBindPosition(int position) {
    }

    /** Called after the selection changed. */
    protected void onSelectionChanged(T item, boolean isSelected) {
    }
}
