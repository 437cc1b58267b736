package com.sap.mdk.client.ui.fiori.formCell.defaultStyles;

import com.sap.cloud.mobile.fiori.formcell.ButtonFormCell;
import com.sap.cloud.mobile.fiori.formcell.FormCell;
import com.sap.mdk.client.ui.styling.ButtonTextViewStyle;
import com.sap.mdk.client.ui.styling.ButtonViewStyle;
import com.sap.mdk.client.ui.styling.StylingHelper;

/**
 * Class ButtonFormCellDefaultStyle implements IFormCellDefaultStyle.
 */
public class ButtonFormCellDefaultStyle implements IFormCellDefaultStyle {

    protected ButtonViewStyle _viewStyle;

    protected ButtonTextViewStyle _textStyle;

    /**
     * The button's background and padding, and its text look, as they are now.
     */
    public ButtonFormCellDefaultStyle(ButtonFormCell cell) {
        this._viewStyle = new ButtonViewStyle(cell);
        this._textStyle = new ButtonTextViewStyle(cell);
    }

    public void applyDefaultStyle(FormCell cell) {
        // The cast requires a ButtonFormCell; any other FormCell throws ClassCastException.
        ButtonFormCell buttonFormCell = (ButtonFormCell) cell;
        StylingHelper.applyStyle(buttonFormCell, _viewStyle);
        StylingHelper.applyStyle(buttonFormCell, _textStyle);
    }
}
