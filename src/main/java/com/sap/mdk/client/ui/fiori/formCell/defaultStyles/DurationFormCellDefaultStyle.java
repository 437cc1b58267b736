package com.sap.mdk.client.ui.fiori.formCell.defaultStyles;

import android.view.View;

import com.sap.cloud.mobile.fiori.formcell.DurationPickerFormCell;
import com.sap.cloud.mobile.fiori.formcell.FormCell;
import com.sap.mdk.client.ui.styling.StylingHelper;
import com.sap.mdk.client.ui.styling.TextViewStyle;
import com.sap.mdk.client.ui.styling.ViewStyle;

/**
 * Class DurationFormCellDefaultStyle implements IFormCellDefaultStyle.
 */
public class DurationFormCellDefaultStyle implements IFormCellDefaultStyle {

    protected ViewStyle _viewStyle;

    protected TextViewStyle _keyStyle;

    protected TextViewStyle _valueStyle;

    public DurationFormCellDefaultStyle(DurationPickerFormCell cell) {
        this._viewStyle = new ViewStyle(cell);
        this._keyStyle = new TextViewStyle(cell.getKeyView());
        this._valueStyle = new TextViewStyle(cell.getValueView());
    }

    public void applyDefaultStyle(FormCell cell) {
        StylingHelper.applyStyle((View) cell, _viewStyle);
        // The cast requires a DurationPickerFormCell; any other FormCell throws
        // ClassCastException.
        DurationPickerFormCell durationCell = (DurationPickerFormCell) cell;
        StylingHelper.applyStyle(durationCell.getKeyView(), _keyStyle);
        StylingHelper.applyStyle(durationCell.getValueView(), _valueStyle, false);
        // The key style is the cell's own again until a Caption style overrides it.
        durationCell.setOverrideKeyStyle(false);
    }
}
