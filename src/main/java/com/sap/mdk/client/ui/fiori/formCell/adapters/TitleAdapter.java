/*
 * Fills a single-value cell used as a title. It sets the value, editability, hint and enablement,
 * hides the key label, and tags the value view with the model name. Through that tag, a fresh
 * value view can take focus from the currently focused view with the same tag. Model notifications
 * are switched off while the cell is configured and switched back on at the end. Validation
 * messages go to the value view through an EditTextValidationAdapter.
 */
package com.sap.mdk.client.ui.fiori.formCell.adapters;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.sap.cloud.mobile.fiori.formcell.FormCell;
import com.sap.cloud.mobile.fiori.formcell.SimplePropertyFormCell;
import com.sap.mdk.client.ui.fiori.common.MDKOnEditorActionListener;
import com.sap.mdk.client.ui.fiori.formCell.defaultStyles.IFormCellDefaultStyle;
import com.sap.mdk.client.ui.fiori.formCell.defaultStyles.TitleFormCellDefaultStyle;
import com.sap.mdk.client.ui.fiori.formCell.models.BaseFormCellModel;
import com.sap.mdk.client.ui.fiori.formCell.models.TitleModel;
import com.sap.mdk.client.ui.styling.StylingHelper;

import java.util.UUID;

/**
 * An adapter for title form cells.
 */
public class TitleAdapter extends BaseFormCellAdapter {

    public TitleAdapter(BaseFormCellModel model) {
        super(model);
    }
    /**
     * Default style shared by every TitleAdapter. saveDefaultStyle fills it and resetDefaults
     * clears it.
     */
    protected static IFormCellDefaultStyle _defaultStyle;

    public static void resetDefaults() {
        _defaultStyle = null;
    }

    @Override
    public void applyStyles(FormCell formCell) {
        super.applyStyles(formCell);
        SimplePropertyFormCell cell = (SimplePropertyFormCell) formCell;
        StylingHelper.applyStyle(cell.getValueView(), _model.getStyle("Value"));
    }

    @Override
    protected void saveDefaultStyle(FormCell formCell){
        _defaultStyle = createDefaultStyle((SimplePropertyFormCell)formCell);
    }

    protected TitleFormCellDefaultStyle createDefaultStyle(SimplePropertyFormCell formCell){
        return new TitleFormCellDefaultStyle(formCell);
    }

    @Override
    protected IFormCellDefaultStyle getDefaultStyle(){
        return _defaultStyle;
    }

    @Override
    @SuppressWarnings("unchecked")
    public FormCell fillCell(FormCell formCell) {
        super.fillCell(formCell);
        TitleModel model = (TitleModel)_model;
        SimplePropertyFormCell cell = (SimplePropertyFormCell) formCell;

        cell.setValue(model.value());
        // Notifications stay off from here until the end of fillCell, covering the editability,
        // focus and listener changes below.
        _model.setRequiresNotify(false);
        cell.setTextIsSelectable(model.enabled().booleanValue());
        cell.setEditable(model.isEditable());
        cell.setEnabled(model.enabled().booleanValue());
        cell.setFocusable(model.enabled());
        cell.setHint(model.placeHolder());
        cell.setSingleLine(model.isEditable()); // for show full not allowed editable subtitle text

        if(cell.getValueView() != null)
        {
            // A model with a null or empty name gets a random UUID as its internal name. The value
            // view is then tagged with model.name().
            String name = model.name();
            if(name == null || name.isEmpty()) {
                model.setInternalName(UUID.randomUUID().toString());
            }
            cell.getValueView().setTag(model.name());
        }

        // A focused value view keeps its focus with the caret moved to the end. Otherwise, if the
        // activity's focused view carries the same tag as this model's name, this value view
        // requests focus and places the caret at the end.
        if(cell.getValueView() != null && cell.getValueView().isFocused())
            cell.getValueView().setSelection(cell.getValueView().getText().length());
        else if(cell.getValueView() != null) {
            EditText editText = cell.getValueView();
            Activity activity = model.getForegroundActivity();
            if (editText != null && activity != null &&
                activity.getCurrentFocus() != null &&
                    model.name() != null && model.name().equals(activity.getCurrentFocus().getTag()))
            {
                editText.requestFocus();
                editText.setSelection(editText.getText().length());
            }
        }

        if(cell.getValueView() != null)
            cell.getValueView().setOnEditorActionListener(new MDKOnEditorActionListener());

        // The key label is hidden, so the title shows only its value.
        if(cell.getKeyView() != null)
            cell.getKeyView().setVisibility(View.GONE);

        _model.setRequiresNotify(true);

        return formCell;
    }

    /**
     * Does nothing, since fillCell already sets editability from the model.
     */
    @Override
    protected void _setEditable(FormCell cell) { }

    /**
     * Validation errors for a title are shown on its value view.
     */
    @Override
    protected void _initializeValidation(FormCell formCell) {
        SimplePropertyFormCell cell = (SimplePropertyFormCell)formCell;
        _validationDecorator = new EditTextValidationAdapter(_model, cell.getValueView());
    }

    // Margins for title formcell
    /* package */ static final int TITLE_VIEW_TOP_MARGIN = 32;
    /* package */ static final int TITLE_VIEW_BOTTOM_MARGIN = 10;

}
