/*
 * Styles an inline signature capture cell and its key view with the two styles captured from the
 * cell passed to the constructor.
 */
package com.sap.mdk.client.ui.fiori.formCell.defaultStyles;

import android.view.View;

import com.sap.cloud.mobile.fiori.formcell.FormCell;
import com.sap.mdk.client.ui.fiori.formCell.views.MDKSignatureCaptureInline;
import com.sap.mdk.client.ui.styling.StylingHelper;
import com.sap.mdk.client.ui.styling.TextViewStyle;
import com.sap.mdk.client.ui.styling.ViewStyle;

/**
 * Class InlineSignatureCaptureFormCellDefaultStyle implements IFormCellDefaultStyle.
 */
public class InlineSignatureCaptureFormCellDefaultStyle implements IFormCellDefaultStyle {
    protected ViewStyle _signatureCellViewStyle;

    protected TextViewStyle _signatureCellKeyStyle;


    public  InlineSignatureCaptureFormCellDefaultStyle (MDKSignatureCaptureInline cell) {
        _signatureCellViewStyle = new ViewStyle (cell);
        // The key style is bound to the constructing cell's key view; applyDefaultStyle later
        // reapplies it to the key view of the cell it is given.
        _signatureCellKeyStyle = new TextViewStyle (cell.getKeyView());
    }


    public void applyDefaultStyle(FormCell cell) {
        StylingHelper.applyStyle((View)cell, _signatureCellViewStyle);
        // The cast means only MDKSignatureCaptureInline cells are accepted here; any other
        // FormCell throws ClassCastException.
        StylingHelper.applyStyle(((MDKSignatureCaptureInline)cell).getKeyView(), _signatureCellKeyStyle);
    }
}
