package com.sap.mdk.client.ui.fiori.formCell;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sap.mdk.client.ui.R;
import com.sap.mdk.client.ui.fiori.formCell.fragmentAdapters.MDKListPickerFormCellAdapter;
import com.sap.mdk.client.ui.fiori.formCell.fragmentAdapters.MDKObjectCellListPickerFormCellAdapter;
import com.sap.mdk.client.ui.fiori.formCell.fragmentAdapters.MDKStringListPickerFormCellAdapter;
import com.sap.mdk.client.ui.fiori.formCell.models.ListPickerModel;

/**
 * Hosts a list picker as a fragment inside a modal page, the way SignatureCaptureFragmentContainer
 * hosts the signature capture.
 */
public class ListPickerFragmentContainer {
    MDKListPickerFormCellAdapter adapter;
    ListPickerModel model;

    public ListPickerFragmentContainer() {
    }

    /**
     * Each call makes a new adapter, for object cells or plain strings as the model says.
     */
    public View create(ListPickerModel model, Context context, ViewGroup parent) {
        View container = LayoutInflater.from(context).inflate(R.layout.list_picker_fragment_container, parent, false);
        adapter = model.usesObjectCells() ? new MDKObjectCellListPickerFormCellAdapter() : new MDKStringListPickerFormCellAdapter();
        this.model = model;
        adapter.setModel(model);
        adapter.addListPickerFormCell();

        return container;
    }

    /**
     * Does nothing before create or after destroy.
     */
    public void onFragmentContainerLoaded() {
        if (adapter != null) {
            adapter.configureToolbar();
        }
    }

    public void onNavigatingBack() {
        if (adapter != null) {
            adapter.onNavigatingBack();
        }
    }

    /**
     * The model stops reporting to the adapter, which goes with the page.
     */
    public void destroy() {
        if (model != null) {
            model.unregisterAdapter();
            model = null;
        }
        adapter = null;
    }
}
