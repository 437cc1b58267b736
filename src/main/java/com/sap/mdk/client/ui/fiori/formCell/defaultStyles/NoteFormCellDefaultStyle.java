/*
 * Restyles a note form cell and its value view using the two styles created from the cell handed
 * to the constructor.
 */
package com.sap.mdk.client.ui.fiori.formCell.defaultStyles;

import android.view.View;

import com.sap.cloud.mobile.fiori.formcell.FormCell;
import com.sap.cloud.mobile.fiori.formcell.NoteFormCell;
import com.sap.mdk.client.ui.styling.StylingHelper;
import com.sap.mdk.client.ui.styling.TextViewStyle;
import com.sap.mdk.client.ui.styling.ViewStyle;

/**
 * Class NoteFormCellDefaultStyle implements IFormCellDefaultStyle.
 */
public class NoteFormCellDefaultStyle  implements IFormCellDefaultStyle
{

    protected ViewStyle _viewStyle;

    protected TextViewStyle _valueStyle;


    public NoteFormCellDefaultStyle(NoteFormCell cell)
    {
        this._viewStyle = new ViewStyle(cell);
        this._valueStyle = new TextViewStyle(cell.getValueView());
    }

    public void applyDefaultStyle(FormCell cell)
    {
        StylingHelper.applyStyle((View)cell, _viewStyle);
        // Unlike the view style, the value style goes through the overload with false as third
        // argument; the cast limits this to NoteFormCell instances.
        StylingHelper.applyStyle(((NoteFormCell)cell).getValueView(), _valueStyle, false);
    }
}
