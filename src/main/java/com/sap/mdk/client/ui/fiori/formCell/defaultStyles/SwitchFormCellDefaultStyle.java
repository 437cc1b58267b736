/*
 * Holds the default look of a switch cell as three styles, for the whole view, the label text and
 * the switch widget, taken from one cell in the constructor; applyDefaultStyle puts them back in
 * that order.
 */
package com.sap.mdk.client.ui.fiori.formCell.defaultStyles;

import android.view.View;

import com.sap.cloud.mobile.fiori.formcell.FormCell;
import com.sap.cloud.mobile.fiori.formcell.SwitchFormCell;
import com.sap.mdk.client.ui.styling.StylingHelper;
import com.sap.mdk.client.ui.styling.SwitchStyle;
import com.sap.mdk.client.ui.styling.TextViewStyle;
import com.sap.mdk.client.ui.styling.ViewStyle;

/**
 * Class SwitchFormCellDefaultStyle implements IFormCellDefaultStyle.
 */
public class SwitchFormCellDefaultStyle implements IFormCellDefaultStyle {

    protected ViewStyle _viewStyle;

    protected TextViewStyle _labelStyle;

    protected SwitchStyle _switchStyle;

    public SwitchFormCellDefaultStyle(SwitchFormCell cell) {
        this._viewStyle = new ViewStyle(cell);
        this._labelStyle = new TextViewStyle(cell.getSwitchLabel());
        this._switchStyle = new SwitchStyle(cell.getSwitch());
    }

    /**
     * The view's style goes on before the cast, so a cell of the wrong type throws only after its
     * own view style has already been replaced.
     */
    public void applyDefaultStyle(FormCell cell) {
        StylingHelper.applyStyle((View) cell, _viewStyle);
        // The cast requires a SwitchFormCell; any other FormCell throws ClassCastException.
        SwitchFormCell switchFormCell = (SwitchFormCell) cell;
        StylingHelper.applyStyle(switchFormCell.getSwitchLabel(), _labelStyle);
        StylingHelper.applyStyle(switchFormCell.getSwitch(), _switchStyle);
    }
}
