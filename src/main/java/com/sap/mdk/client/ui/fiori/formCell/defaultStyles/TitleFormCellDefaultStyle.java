/*
 * Styles a title cell, given as a SimplePropertyFormCell, through its view style and value style
 * only; its key view is left unstyled.
 */
package com.sap.mdk.client.ui.fiori.formCell.defaultStyles;

import android.view.View;

import com.sap.cloud.mobile.fiori.formcell.FormCell;
import com.sap.cloud.mobile.fiori.formcell.SimplePropertyFormCell;
import com.sap.mdk.client.ui.styling.StylingHelper;
import com.sap.mdk.client.ui.styling.TextViewStyle;
import com.sap.mdk.client.ui.styling.ViewStyle;

/**
 * Class TitleFormCellDefaultStyle implements IFormCellDefaultStyle.
 */
public class TitleFormCellDefaultStyle implements IFormCellDefaultStyle {

    protected ViewStyle _viewStyle;

    protected TextViewStyle _valueStyle;

    public TitleFormCellDefaultStyle(SimplePropertyFormCell cell)
    {

        this._viewStyle = new ViewStyle(cell);
        // The value style is bound to the constructing cell's value view and later applied with
        // the false overload to the value view of the cell passed in.
        this._valueStyle =  new TextViewStyle(cell.getValueView());

    }

    public void applyDefaultStyle(FormCell cell)
    {
        StylingHelper.applyStyle((View)cell, this._viewStyle);
        StylingHelper.applyStyle(((SimplePropertyFormCell)cell).getValueView(), this._valueStyle , false);
    }
}
