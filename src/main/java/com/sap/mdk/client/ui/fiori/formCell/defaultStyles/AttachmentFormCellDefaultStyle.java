/*
 * Holds one ViewStyle built from the attachment cell given at construction and applies it through
 * StylingHelper to whatever form cell applyDefaultStyle receives.
 */
package com.sap.mdk.client.ui.fiori.formCell.defaultStyles;

import android.view.View;

import com.sap.cloud.mobile.fiori.formcell.FormCell;
import com.sap.mdk.client.ui.fiori.formCell.views.MDKAttachmentFormCell;
import com.sap.mdk.client.ui.styling.StylingHelper;
import com.sap.mdk.client.ui.styling.ViewStyle;

/**
 * Class AttachmentFormCellDefaultStyle implements IFormCellDefaultStyle.
 */
public class AttachmentFormCellDefaultStyle implements IFormCellDefaultStyle{
    protected ViewStyle _viewStyle;

    public AttachmentFormCellDefaultStyle(MDKAttachmentFormCell cell)
    {
        this._viewStyle = new ViewStyle(cell);
    }

    public void applyDefaultStyle(FormCell cell)
    {
        // Only the cast to View is needed, so no attachment-specific part of the cell is styled.
        StylingHelper.applyStyle((View) cell, this._viewStyle);
    }
}
