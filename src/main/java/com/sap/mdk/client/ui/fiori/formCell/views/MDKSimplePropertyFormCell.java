/*
 * Extends the Fiori simple property form cell with a barcode scan action and a signature end icon.
 * When the secondary action type is BARCODE, clicking the action opens a scanner on the cell's
 * activity, and a successful scan result becomes the cell's value. Setting a signature icon marks
 * the cell as a signature cell, which isSignatureCell reports. A separate setter sends clicks on
 * both the end icon and the error icon to one listener.
 */
package com.sap.mdk.client.ui.fiori.formCell.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.internal.CheckableImageButton;
import com.sap.cloud.mobile.fiori.R;
import com.sap.cloud.mobile.fiori.common.Utility;
import com.sap.cloud.mobile.fiori.formcell.SimplePropertyFormCell;
import com.sap.mdk.client.ui.fiori.barcodescanner.BarcodeScanner;
import com.sap.mdk.client.ui.fiori.barcodescanner.IBarcodeScannerCallback;

import org.json.JSONObject;

public class MDKSimplePropertyFormCell extends SimplePropertyFormCell {

    /**
     * Set to true only by setSignatureActionIcon; nothing here sets it back to false.
     */
    boolean _isSignatureCell = false;

    public MDKSimplePropertyFormCell(Context context) {
        super(context);
    }

    public MDKSimplePropertyFormCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isSignatureCell() {
        return _isSignatureCell;
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();

        // Runs after the base state update, so the end icon ends up fully opaque and clickable
        // whatever state that update gave it.
        CheckableImageButton mEndIconView = this.findViewById(R.id.text_input_end_icon);
        if (mEndIconView != null) {
            mEndIconView.setAlpha(1.0f);
            mEndIconView.setClickable(true);
        }
    }

    @Override
    public void setSecondaryActionType(SecondaryActionType secondaryActionType) {

        super.setSecondaryActionType(secondaryActionType);
        // Only BARCODE gets a listener here; other types keep whatever the base setter configured.
        if (secondaryActionType == SecondaryActionType.BARCODE) {
            this.setSecondaryActionOnClickListener(view -> {
                Activity activity = Utility.findActivity(view.getContext());
                if (activity != null) {
                    BarcodeScanner scanner = new BarcodeScanner(activity);
                    // The three error and checking callbacks are empty, so only a successful scan
                    // changes the cell.
                    scanner.create(new JSONObject(), new IBarcodeScannerCallback() {
                        @Override
                        public void finishedScanningWithResults(String value) {
                            setValue(value);
                        }

                        @Override
                        public void finishedScanningWithErrors(String error) {

                        }

                        @Override
                        public void finishedCheckingWithResults(Boolean success) {

                        }

                        @Override
                        public void finishedCheckingWithErrors(String error) {

                        }
                    });
                }
            });
        }
    }

    public void setSignatureActionIcon(Drawable icon) {
        _isSignatureCell = true;
        super.setSecondaryActionIcon(icon);
    }

    public void setSignatureActionOnClickListener(View.OnClickListener onClickListener) {
        // Registering the listener on the error icon as well keeps the action reachable while the
        // field shows an error.
        mSimplePropertyCellTextInputLayout.setEndIconOnClickListener(onClickListener);
        mSimplePropertyCellTextInputLayout.setErrorIconOnClickListener(onClickListener);
    }
}
