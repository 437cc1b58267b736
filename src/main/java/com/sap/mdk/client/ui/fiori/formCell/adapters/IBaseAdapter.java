package com.sap.mdk.client.ui.fiori.formCell.adapters;

import com.sap.cloud.mobile.fiori.formcell.FormCell;

/**
 * An adapter fills a form cell from its model and applies or resets the cell's styles.
 */
public interface IBaseAdapter {
    FormCell fillCell(FormCell cell);

    void applyStyles(FormCell cell);

    void resetStyles(FormCell cell);
}
