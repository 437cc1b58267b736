/*
 * Shows or clears the inline validation message on cells that implement InlineValidation, and
 * returns every other cell unchanged. When the model's validation view is hidden, the error is
 * disabled and emptied. Otherwise the message is shown, announced politely to accessibility
 * services, and coloured from the model. The applyStyles and resetStyles methods do nothing.
 */
package com.sap.mdk.client.ui.fiori.formCell.adapters;

import android.view.View;
import android.widget.TextView;

import com.sap.cloud.mobile.fiori.formcell.FormCell;
import com.sap.cloud.mobile.fiori.formcell.InlineValidation;
import com.sap.mdk.client.ui.fiori.common.FormCellUtil;
import com.sap.mdk.client.ui.fiori.formCell.models.BaseFormCellModel;

/**
 * An adapter to display inline validation errors in a form cell that implements the
 * {@link InlineValidation} interface.
 */
public class ValidationAdapter implements IBaseAdapter {

    public ValidationAdapter(BaseFormCellModel model) {
        _model = model;
    }

    @Override
    public FormCell fillCell(FormCell formCell) {
        if(formCell instanceof InlineValidation)
        {

            InlineValidation cell = (InlineValidation) formCell;
            // The hidden path removes the error view's background, disables the error, and sets an
            // empty message.
            if (_model.validationProperties().viewIsHidden()) {
                // hide error icon and error message
                TextView errorView = FormCellUtil.getErrorView(formCell);
                if (errorView != null) { errorView.setBackground(null); }
                cell.setErrorEnabled(false);
                cell.setError("");
            }
            else
            {
                cell.setErrorEnabled(true);
                cell.setError(_model.validationProperties().validationMessage());
                // Add accessibility live region
                TextView errorView = FormCellUtil.getErrorView(formCell);

                if (errorView != null) {
                    // A polite live region lets accessibility services announce message changes
                    // without interrupting current speech.
                    errorView.setAccessibilityLiveRegion(View.ACCESSIBILITY_LIVE_REGION_POLITE);
                    // The description joins caption and message with a space: caption Name and
                    // message Required read as "Name Required".
                    errorView.setContentDescription(_model.caption() + " " + _model.validationProperties().validationMessage());
                    // Text and background colours are applied only when the model returns
                    // non-null, so otherwise the view keeps its current colours.
                    Integer errorViewColor = _model.validationProperties().validationMessageColorAsInt();
                    if(errorViewColor != null)
                        errorView.setTextColor(errorViewColor);

                    Integer errorViewBackgroundColor = _model.validationProperties().validationMessageBackgroundColorAsInt();
                    if(errorViewBackgroundColor != null)
                        errorView.setBackgroundColor(errorViewBackgroundColor);
                }
            }
        }
        return formCell;
    }

    @Override
    public void applyStyles(FormCell formCell) { }

    @Override
    public void resetStyles(FormCell formCell) { }

    /**
     * Model whose validation properties and caption are read on each fillCell.
     */
    protected BaseFormCellModel _model;

}
