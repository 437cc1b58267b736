/*
 * Holds the default look of a date/time picker cell as three styles, for the whole view, the key
 * text and the value text, taken from one cell in the constructor; applyDefaultStyle lays them
 * back onto a cell in that order before its model styles go on.
 */
package com.sap.mdk.client.ui.fiori.formCell.defaultStyles;

import android.view.View;

import com.sap.cloud.mobile.fiori.formcell.DateTimePickerFormCell;
import com.sap.cloud.mobile.fiori.formcell.FormCell;
import com.sap.mdk.client.ui.styling.StylingHelper;
import com.sap.mdk.client.ui.styling.TextViewStyle;
import com.sap.mdk.client.ui.styling.ViewStyle;

/**
 * Class DateTimeFormCellDefaultStyle implements IFormCellDefaultStyle.
 */
public class DateTimeFormCellDefaultStyle implements IFormCellDefaultStyle {

    protected ViewStyle _viewStyle;

    protected TextViewStyle _keyStyle;

    protected TextViewStyle _valueStyle;

    /**
     * The three styles come from this cell, but applyDefaultStyle may later restore them onto a
     * different picker cell.
     */
    public DateTimeFormCellDefaultStyle(DateTimePickerFormCell cell) {
        this._viewStyle = new ViewStyle(cell);
        this._keyStyle = new TextViewStyle(cell.getKeyView());
        this._valueStyle = new TextViewStyle(cell.getValueView());
    }

    public void applyDefaultStyle(FormCell cell) {
        StylingHelper.applyStyle((View) cell, _viewStyle);
        // The cast requires a DateTimePickerFormCell; any other FormCell throws
        // ClassCastException.
        DateTimePickerFormCell dateTimeCell = (DateTimePickerFormCell) cell;
        StylingHelper.applyStyle(dateTimeCell.getKeyView(), _keyStyle);
        StylingHelper.applyStyle(dateTimeCell.getValueView(), _valueStyle, false);
    }
}
