package com.sap.mdk.client.ui.fiori.formCell.defaultStyles;

import android.view.View;

import com.sap.cloud.mobile.fiori.formcell.FormCell;
import com.sap.cloud.mobile.fiori.formcell.GenericListPickerFormCell;
import com.sap.mdk.client.ui.styling.StylingHelper;
import com.sap.mdk.client.ui.styling.TextViewStyle;
import com.sap.mdk.client.ui.styling.ViewStyle;

/**
 * Class ListPickerFormCellDefaultStyle implements IFormCellDefaultStyle.
 */
public class ListPickerFormCellDefaultStyle implements IFormCellDefaultStyle {

    protected ViewStyle _viewStyle;

    protected TextViewStyle _keyStyle;

    protected TextViewStyle _valueStyle;

    public ListPickerFormCellDefaultStyle(GenericListPickerFormCell cell) {
        this._viewStyle = new ViewStyle(cell);
        this._keyStyle = new TextViewStyle(cell.getKeyLabel());
        this._valueStyle = new TextViewStyle(cell.getValueTextFieldView());
    }

    public void applyDefaultStyle(FormCell cell) {
        StylingHelper.applyStyle((View) cell, _viewStyle);
        // The cast requires a GenericListPickerFormCell; any other FormCell throws
        // ClassCastException.
        GenericListPickerFormCell listPickerCell = (GenericListPickerFormCell) cell;
        StylingHelper.applyStyle(listPickerCell.getKeyLabel(), _keyStyle);
        StylingHelper.applyStyle(listPickerCell.getValueTextFieldView(), _valueStyle, false);
        // The key style is the cell's own again until a Caption style overrides it.
        listPickerCell.setOverrideKeyStyle(false);
    }
}
