/*
 * Shows and clears inline validation errors on form cells; only cells that implement
 * InlineValidation are changed, and any other cell is ignored. setValidation turns the error on,
 * takes its message from the model's validation properties and can colour the error TextView.
 * resetValidation turns the error off, empties the message and drops the error view's background,
 * and for MDK signature cells it also restores the secondary action and sign icon. Both find the
 * error TextView through getErrorView.
 */
package com.sap.mdk.client.ui.fiori.common;

import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import com.sap.cloud.mobile.fiori.formcell.FormCell;
import com.sap.cloud.mobile.fiori.formcell.InlineValidation;
import com.sap.cloud.mobile.fiori.formcell.SimplePropertyFormCell;
import com.sap.mdk.client.ui.R;
import com.sap.mdk.client.ui.fiori.formCell.models.BaseFormCellModel;
import com.sap.mdk.client.ui.fiori.formCell.views.MDKSimplePropertyFormCell;

public class FormCellUtil {
    public static void resetValidation(FormCell cell) {
        if (cell instanceof InlineValidation) {
            InlineValidation validationCell = (InlineValidation) cell;
            TextView textView = getErrorView(cell);
            if (textView != null) {
                // This drops the background that setValidation may have applied from the model's
                // background colour.
                textView.setBackground(null);
            }
            validationCell.setErrorEnabled(false);
            validationCell.setError("");
            
            //reset signature cell secondary action
            if (cell instanceof MDKSimplePropertyFormCell) {
                MDKSimplePropertyFormCell simplePropertyFormCell = (MDKSimplePropertyFormCell) cell;
                // Only signature cells get BARCODE and the sign icon back; other
                // MDKSimplePropertyFormCell instances keep their current secondary action.
                if (simplePropertyFormCell.isSignatureCell()) {
                    simplePropertyFormCell.setSecondaryActionType(SimplePropertyFormCell.SecondaryActionType.BARCODE);
                    simplePropertyFormCell.setSignatureActionIcon(AppCompatResources.getDrawable(simplePropertyFormCell.getContext(), R.drawable.ic_sign_24dp));
                }
            }
        }
    }

    public static void setValidation(FormCell cell, BaseFormCellModel formCellModel) {
        if (cell instanceof InlineValidation) {
            InlineValidation validationCell = (InlineValidation) cell;
            validationCell.setErrorEnabled(true);
            validationCell.setError(formCellModel.validationProperties().validationMessage());
            TextView textView = getErrorView(cell);
            if (textView != null) {
                // Both colours are optional: a null from the validation properties leaves the
                // view's current text colour or background as it is.
                Integer textColor = formCellModel.validationProperties().validationMessageColorAsInt();
                if (textColor != null) {
                    textView.setTextColor(textColor);
                }
                Integer bgColor = formCellModel.validationProperties().validationMessageBackgroundColorAsInt();
                if (bgColor != null) {
                    textView.setBackgroundColor(bgColor);
                }
            }
        }
    }


    /**
     * Uses InlineValidation.getErrorView first. When that gives null, or the cell is not
     * InlineValidation, a SimplePropertyFormCell is searched for the Fiori textinput_error id.
     * Returns null when neither finds a view, so callers must check.
     */
    public static TextView getErrorView(FormCell cell) {
        TextView textView = null;
        if (cell instanceof InlineValidation) {
            textView = ((InlineValidation) cell).getErrorView();
        }
        if (textView == null && cell instanceof SimplePropertyFormCell) {
            SimplePropertyFormCell simplePropertyFormCell = (SimplePropertyFormCell) cell;
            textView = simplePropertyFormCell.findViewById(com.sap.cloud.mobile.fiori.R.id.textinput_error);
        }
        return textView;
    }
}
