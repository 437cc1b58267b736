/*
 * Captures a view style plus key and value text styles from a simple property cell, then reapplies
 * them in order to the cell, its key view and its value view.
 */
package com.sap.mdk.client.ui.fiori.formCell.defaultStyles;

import android.view.View;

import com.sap.cloud.mobile.fiori.formcell.FormCell;
import com.sap.cloud.mobile.fiori.formcell.SimplePropertyFormCell;
import com.sap.mdk.client.ui.styling.StylingHelper;
import com.sap.mdk.client.ui.styling.TextViewStyle;
import com.sap.mdk.client.ui.styling.ViewStyle;

/**
 * Class SimplePropertyFormCellDefaultStyle implements IFormCellDefaultStyle.
 */
public class SimplePropertyFormCellDefaultStyle implements IFormCellDefaultStyle
{
    protected ViewStyle _viewStyle;

    protected TextViewStyle _keyStyle;

    protected TextViewStyle _valueStyle;


    public SimplePropertyFormCellDefaultStyle(SimplePropertyFormCell cell)
    {
        this._viewStyle = new ViewStyle(cell);
        this._keyStyle = new TextViewStyle(cell.getKeyView());
        this._valueStyle = new TextViewStyle(cell.getValueView());
    }

    /**
     * Leaves all three styles null; SignatureCaptureFormCellDefaultStyle relies on this
     * constructor and supplies its own styles.
     */
    public SimplePropertyFormCellDefaultStyle()
    {
    }

    public void applyDefaultStyle(FormCell cell)
    {
        StylingHelper.applyStyle((View)cell, this._viewStyle);
        // A cell that is not a SimplePropertyFormCell makes this cast throw, after the view style
        // has already been applied.
        SimplePropertyFormCell simplePropertyCell = (SimplePropertyFormCell)cell;
        StylingHelper.applyStyle(simplePropertyCell.getKeyView(), this._keyStyle);
        StylingHelper.applyStyle(simplePropertyCell.getValueView(), this._valueStyle, false);
    }
}
