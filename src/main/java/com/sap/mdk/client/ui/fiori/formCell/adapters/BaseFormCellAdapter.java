/*
 * Shared base for form-cell adapters. fillCell runs a fixed sequence: it creates a validation
 * decorator, sets editability, sets the key from the caption, installs a change listener and
 * resets helper text. It then lets the decorator fill the cell, shows helper text and applies the
 * background style. Subclasses supply the cached default style through getDefaultStyle and
 * saveDefaultStyle, which resetStyles uses before each fill. The default change listener forwards
 * values to the model but holds back mismatching values while the model's data has CheckValue set.
 */
package com.sap.mdk.client.ui.fiori.formCell.adapters;

import android.text.SpannableStringBuilder;
import android.view.View;

import com.sap.cloud.mobile.fiori.formcell.FormCell;
import com.sap.cloud.mobile.fiori.formcell.SupportsHelperText;
import com.sap.cloud.mobile.fiori.formcell.SupportsKey;
import com.sap.mdk.client.ui.fiori.formCell.defaultStyles.IFormCellDefaultStyle;
import com.sap.mdk.client.ui.fiori.formCell.models.BaseFormCellModel;
import com.sap.mdk.client.ui.fiori.formCell.models.ValidationProperties;
import com.sap.mdk.client.ui.styling.StylingHelper;

public abstract class BaseFormCellAdapter implements IBaseAdapter {
    protected BaseFormCellModel _model;
    protected IBaseAdapter _validationDecorator = null;
    protected FormCell.CellValueChangeListener _onCellChangeHandler;

    public BaseFormCellAdapter(BaseFormCellModel model) {
        _initialize(model);
    }

    @Override
    public FormCell fillCell(FormCell cell) {
        _initializeValidation(cell);
        _setEditable(cell);
        if (cell instanceof SupportsKey)
            ((SupportsKey) cell).setKey(_model.caption());
        _setCellChangeListener(cell);
        // Helper text is turned off before the validation decorator runs and turned back on
        // afterwards only when fillHelpText allows it, so a reused cell does not keep helper text
        // from an earlier binding.
        resetHelpText(cell);
        if (_validationDecorator != null)
            _validationDecorator.fillCell(cell);
        fillHelpText(cell);
        applyStyles(cell);
        return cell;
    }

    public void resetHelpText(FormCell cell) {
        // reset cell:
        if (cell instanceof SupportsHelperText) {
            SupportsHelperText helpCell = (SupportsHelperText)cell;
            helpCell.setHelperEnabled(false);
        }
    }

    public void fillHelpText(FormCell cell) {
        ValidationProperties validationProperties = _model.validationProperties();
        String helperText = _model.helperText();
        // Helper text shows only when the model's validation properties report the view as hidden
        // and the text is non-empty; otherwise the helper stays off from resetHelpText.
        if (cell instanceof SupportsHelperText && validationProperties != null && validationProperties.viewIsHidden()) {
            if (helperText != null && !helperText.equals("")) {
                SupportsHelperText helpCell = (SupportsHelperText)cell;
                helpCell.setHelperEnabled(true);
                helpCell.setHelperText(helperText);
            }
        }
    }

    @Override
    public void applyStyles(FormCell cell) {
        // this applies just to the main cell
        if (cell instanceof View) {
            StylingHelper.applyStyle((View) cell, this._model.getStyle("Background"));
        }
    }

    @Override
    public void resetStyles(FormCell cell) {
        // The first call for an adapter class records the cell's current style as the default;
        // later calls restore that default to undo styling left by another model.
        IFormCellDefaultStyle defaultStyle = getDefaultStyle();
        if (defaultStyle == null) {
            //first time executed
            saveDefaultStyle(cell);
        } else {
            //apply default style to clear unexpected style, only do this once for better performance
            defaultStyle.applyDefaultStyle(cell);
        }
    }

    /**
     * This method is static, so subclasses hide it rather than override it; each subclass's own
     * resetDefaults clears its cached style.
     */
    public static void resetDefaults() {
    }

    protected abstract IFormCellDefaultStyle getDefaultStyle();

    protected abstract void saveDefaultStyle(FormCell cell);

    protected void _initialize(BaseFormCellModel model) {
        _model = model;
    }

    protected void _initializeValidation(FormCell formCell) {
        // A new decorator is built on every fill, so it always validates the current model.
        _validationDecorator = new ValidationAdapter(_model);
    }

    protected void _setEditable(FormCell formcell) {
        formcell.setEditable(_model.isEditable());

    }

    protected void _setCellChangeListener(FormCell cell) {
        _onCellChangeHandler = new FormCell.CellValueChangeListener<Object>() {
            @Override
            protected void cellChangeHandler(Object value) {

                boolean doCallback = true;
                // While CheckValue is set, change events whose text differs from the stored Value
                // are dropped, and the first matching one removes the flag and is delivered. With
                // Value "5", an event "6" is ignored, and a later "5" is delivered and clears the
                // flag.
                if (_model.getData().optBoolean("CheckValue")) {
                    String oldValue = _model.getData().optString("Value");
                    String newValue = value.toString();
                    if (oldValue.equals(newValue))
                        _model.getData().remove("CheckValue");
                    else
                        doCallback = false; // Skip the first callback
                }
                if (doCallback && _model.requiresNotify()) {
                    // Editable text arrives as a SpannableStringBuilder and is sent as a plain
                    // String, so the callback receives text rather than the span object.
                    if (value instanceof SpannableStringBuilder) {
                        String str = value.toString();  // convert to a plain Java String
                        _model.notifyCallback(str);
                    } else
                        _model.notifyCallback(value);
                }
            }
        };
        cell.setCellValueChangeListener(_onCellChangeHandler);
    }
}
