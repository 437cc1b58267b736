package com.sap.mdk.client.ui.fiori.formCell.adapters;

import android.widget.EditText;

import com.sap.cloud.mobile.fiori.formcell.FormCell;
import com.sap.mdk.client.ui.fiori.formCell.models.BaseFormCellModel;

/**
 * Shows a cell's validation message as the error of one of its EditTexts, for cells whose
 * validation belongs to the text field rather than to the whole cell.
 */
public class EditTextValidationAdapter implements IBaseAdapter {

    protected BaseFormCellModel _model;
    protected EditText _editText;

    public EditTextValidationAdapter(BaseFormCellModel model, EditText editText) {
        _model = model;
        _editText = editText;
    }

    @Override
    public FormCell fillCell(FormCell formCell) {
        if (_editText != null) {
            // Hiding clears the error, so a reused cell shows no earlier message.
            if (_model.validationProperties().viewIsHidden()) {
                _editText.setError(null);
            } else {
                _editText.setError(_model.validationProperties().validationMessage());
            }
        }
        return formCell;
    }

    @Override
    public void applyStyles(FormCell formCell) { }

    @Override
    public void resetStyles(FormCell formCell) { }
}
