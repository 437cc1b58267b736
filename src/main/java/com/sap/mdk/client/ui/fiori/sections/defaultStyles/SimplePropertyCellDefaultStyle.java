package com.sap.mdk.client.ui.fiori.sections.defaultStyles;

import com.sap.mdk.client.ui.fiori.sections.viewHolders.cell.SimplePropertyCellViewHolder;
import com.sap.mdk.client.ui.styling.StylingHelper;
import com.sap.mdk.client.ui.styling.TextViewStyle;

/**
 * Saves the default look of the value text (the status view) of a simple property cell and
 * restores it on a reused holder before the row's own Value style is applied.
 */
public class SimplePropertyCellDefaultStyle {

    protected TextViewStyle _valueStyle;

    public SimplePropertyCellDefaultStyle(SimplePropertyCellViewHolder viewHolder) {
        if (viewHolder.getStatusView() != null) {
            _valueStyle = new TextViewStyle(viewHolder.getStatusView());
        }
    }

    public void applyDefaultStyle(SimplePropertyCellViewHolder viewHolder) {
        StylingHelper.applyStyle(viewHolder.getStatusView(), _valueStyle);
    }
}
