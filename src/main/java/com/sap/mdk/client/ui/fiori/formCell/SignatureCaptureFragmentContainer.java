/*
 * Wraps one signature-capture adapter. create inflates the container layout and hands the model to
 * a new adapter, which adds its cell. Once the fragment container is loaded, the toolbar is
 * configured before the signature cell. The other calls forward to the adapter, and each one does
 * nothing before create or after destroy.
 */
package com.sap.mdk.client.ui.fiori.formCell;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sap.mdk.client.ui.R;
import com.sap.mdk.client.ui.fiori.formCell.fragmentAdapters.MDKSignatureCaptureFormCellAdapter;
import com.sap.mdk.client.ui.fiori.formCell.models.SignatureCaptureModel;

public class SignatureCaptureFragmentContainer {
    /**
     * Null until create and again after destroy. Every method checks it before use.
     */
    MDKSignatureCaptureFormCellAdapter adapter;
    public SignatureCaptureFragmentContainer() {
    }

    public View create(SignatureCaptureModel model, Context context, ViewGroup parent) {
        // The layout is inflated without attaching it to the parent, and the caller receives it to
        // place.
        View container = LayoutInflater.from(context).inflate(R.layout.signature_capture_fragment_container, parent, false);
        adapter = new MDKSignatureCaptureFormCellAdapter();
        adapter.setModel(model);
        adapter.addSignatureCaptureFormCell();

        return container;

    }

    public void onFragmentContainerLoaded() {
        if(adapter != null){
            adapter.configureToolbar();
            adapter.configureSignatureCell();
        }
    }

    public void onNavigatingBack() {
        if(adapter != null){
            adapter.onNavigatingBack();
        }
    }

    public void destroy(){
        if(adapter != null){
            adapter.destroy();
            adapter = null;
        }
    }
}
