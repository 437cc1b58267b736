package com.sap.mdk.client.ui.fiori.formCell.defaultStyles;

import android.view.View;

import com.sap.cloud.mobile.fiori.formcell.ChoiceFormCell;
import com.sap.cloud.mobile.fiori.formcell.FormCell;
import com.sap.mdk.client.ui.styling.StylingHelper;
import com.sap.mdk.client.ui.styling.TextViewStyle;
import com.sap.mdk.client.ui.styling.ViewStyle;

/**
 * Class ChoiceFormCellDefaultStyle implements IFormCellDefaultStyle.
 */
public class ChoiceFormCellDefaultStyle implements IFormCellDefaultStyle {

    protected ViewStyle _viewStyle;

    protected TextViewStyle _keyStyle;

    /**
     * The cell view and its key label are styled; the choice buttons keep the cell's own look.
     */
    public ChoiceFormCellDefaultStyle(ChoiceFormCell cell) {
        this._viewStyle = new ViewStyle(cell);
        this._keyStyle = new TextViewStyle(cell.getKeyLabel());
    }

    public void applyDefaultStyle(FormCell cell) {
        StylingHelper.applyStyle((View) cell, _viewStyle);
        // The cast requires a ChoiceFormCell; any other FormCell throws ClassCastException.
        ChoiceFormCell choiceFormCell = (ChoiceFormCell) cell;
        StylingHelper.applyStyle(choiceFormCell.getKeyLabel(), _keyStyle);
        // The key style is the cell's own again until a Caption style overrides it.
        choiceFormCell.setOverrideKeyStyle(false);
    }
}
