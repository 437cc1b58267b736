/*
 * Applies view, key and value styles taken from the construction-time cell to a signature capture
 * cell, mirroring the parent's steps with its own fields.
 */
package com.sap.mdk.client.ui.fiori.formCell.defaultStyles;

import android.view.View;

import com.sap.cloud.mobile.fiori.formcell.FormCell;
import com.sap.cloud.mobile.fiori.formcell.SimplePropertyFormCell;
import com.sap.mdk.client.ui.styling.StylingHelper;
import com.sap.mdk.client.ui.styling.TextViewStyle;
import com.sap.mdk.client.ui.styling.ViewStyle;

/**
 * Class SignatureCaptureFormCellDefaultStyle extends SimplePropertyFormCellDefaultStyle.
 */
public class SignatureCaptureFormCellDefaultStyle extends SimplePropertyFormCellDefaultStyle {
    protected ViewStyle _signatureCellViewStyle;

    protected TextViewStyle _signatureCellKeyStyle;

    protected TextViewStyle _signatureCellValueStyle;


    /**
     * The parent's no-argument constructor runs implicitly, so the inherited _viewStyle, _keyStyle
     * and _valueStyle stay unset; only this class's three fields are filled.
     */
    public SignatureCaptureFormCellDefaultStyle(SimplePropertyFormCell cell)
    {
        this._signatureCellViewStyle = new ViewStyle(cell);
        this._signatureCellKeyStyle = new TextViewStyle(cell.getKeyView());
        this._signatureCellValueStyle = new TextViewStyle(cell.getValueView());
    }

    /**
     * Replaces the parent's method without calling super, so only this class's fields are applied,
     * the value view through the false overload.
     */
    @Override
    public void applyDefaultStyle(FormCell cell)
    {
        StylingHelper.applyStyle((View)cell, this._signatureCellViewStyle);
        SimplePropertyFormCell propertyCell = (SimplePropertyFormCell)cell;
        StylingHelper.applyStyle(propertyCell.getKeyView(), this._signatureCellKeyStyle);
        StylingHelper.applyStyle(propertyCell.getValueView(), this._signatureCellValueStyle, false);
    }
}
