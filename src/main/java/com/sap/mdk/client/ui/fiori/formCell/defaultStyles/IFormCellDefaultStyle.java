package com.sap.mdk.client.ui.fiori.formCell.defaultStyles;

import com.sap.cloud.mobile.fiori.formcell.FormCell;

/**
 * The look a form cell had before any model style was applied. applyDefaultStyle puts it back on a
 * reused cell.
 */
public interface IFormCellDefaultStyle {
    void applyDefaultStyle(FormCell cell);
}
