package com.sap.mdk.client.ui.fiori.formCell.adapters;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.widget.EditText;

import com.sap.cloud.mobile.fiori.formcell.FormCell;
import com.sap.cloud.mobile.fiori.formcell.SimplePropertyFormCell;
import com.sap.mdk.client.ui.fiori.common.MDKOnEditorActionListener;
import com.sap.mdk.client.ui.fiori.formCell.defaultStyles.IFormCellDefaultStyle;
import com.sap.mdk.client.ui.fiori.formCell.defaultStyles.SimplePropertyFormCellDefaultStyle;
import com.sap.mdk.client.ui.fiori.formCell.models.BaseFormCellModel;
import com.sap.mdk.client.ui.fiori.formCell.models.SimplePropertyModel;
import com.sap.mdk.client.ui.styling.StylingHelper;

import java.util.UUID;

/**
 * Adapter for the single-line text cell of a SimplePropertyModel.
 */
public class SimplePropertyAdapter extends BaseFormCellAdapter {

    protected static IFormCellDefaultStyle _defaultStyle;

    public static void resetDefaults() {
        _defaultStyle = null;
    }

    public SimplePropertyAdapter(BaseFormCellModel model) {
        super(model);
    }

    @Override
    public void applyStyles(FormCell formCell) {
        super.applyStyles(formCell);
        SimplePropertyFormCell cell = (SimplePropertyFormCell) formCell;
        // The caption style goes to the key label through the cell, so it holds in every state.
        StylingHelper.applyStyle(cell, _model.getStyle("Caption"));
        StylingHelper.applyStyle(cell.getValueView(), _model.getStyle("Value"));
    }

    @Override
    protected void saveDefaultStyle(FormCell formCell) {
        _defaultStyle = createDefaultStyle((SimplePropertyFormCell) formCell);
    }

    protected SimplePropertyFormCellDefaultStyle createDefaultStyle(SimplePropertyFormCell cell) {
        return new SimplePropertyFormCellDefaultStyle(cell);
    }

    @Override
    protected IFormCellDefaultStyle getDefaultStyle() {
        return _defaultStyle;
    }

    @Override
    public FormCell fillCell(FormCell formCell) {
        super.fillCell(formCell);
        SimplePropertyModel model = (SimplePropertyModel) _model;
        SimplePropertyFormCell cell = (SimplePropertyFormCell) formCell;

        cell.setValue(model.value());
        // Notifications are off while the cell is set up, so the setters are not reported as user
        // changes.
        _model.setRequiresNotify(false);
        cell.setTextIsSelectable(model.enabled());
        cell.setInputType(model.inputType());
        if (model.isPasswordInputType() && cell.getValueView() != null) {
            // A password input type switches the field to a monospace font; keep the normal one,
            // with the font style of the Value style.
            cell.getValueView().setTypeface(Typeface.DEFAULT);
            StylingHelper.setSimplePropertyValueTypeface(cell, _model.getStyle("Value"));
        }
        cell.setEditable(model.isEditable());
        cell.setEnabled(model.enabled());
        cell.setFocusable(model.enabled());
        cell.setHint(model.placeHolder());
        cell.setSingleLine(true);
        cell.setSecondaryActionType(model.alternateInput());

        if (cell.getValueView() != null) {
            // An unnamed model gets a random name, so the value view always has a tag for
            // restoring focus.
            String name = model.name();
            if (name == null || name.isEmpty()) {
                model.setInternalName(UUID.randomUUID().toString());
            }
            cell.getValueView().setTag(model.name());

            EditText editText = cell.getValueView();
            if (editText.isFocused()) {
                editText.setSelection(editText.getText().length());
            } else {
                Activity activity = model.getForegroundActivity();
                if (activity != null && activity.getCurrentFocus() != null &&
                        model.name() != null && model.name().equals(activity.getCurrentFocus().getTag())) {
                    editText.requestFocus();
                    editText.setSelection(editText.getText().length());
                }
            }
            editText.setOnEditorActionListener(new MDKOnEditorActionListener());
        }

        // The view may have been a title cell before, which hides the key.
        if (cell.getKeyView() != null)
            cell.getKeyView().setVisibility(View.VISIBLE);

        _model.setRequiresNotify(true);
        return formCell;
    }
}
