package com.sap.mdk.client.ui.fiori.sections.defaultStyles;

import com.sap.mdk.client.ui.fiori.sections.viewHolders.cell.ObjectCellViewHolder;
import com.sap.mdk.client.ui.styling.StylingHelper;
import com.sap.mdk.client.ui.styling.TextViewStyle;

/**
 * Saves the default look of the status and substatus texts of an object cell (the status views,
 * and the label views shown beside status images) and restores it on a reused holder before the
 * row's own styles are applied. A view that did not exist when the defaults were saved is left as
 * it is.
 */
public class ObjectCellDefaultStyle {
    private static final int STATUS_COUNT = 2;

    protected TextViewStyle[] _statusStyles = new TextViewStyle[STATUS_COUNT];
    protected TextViewStyle[] _statusLabelStyles = new TextViewStyle[STATUS_COUNT];

    public ObjectCellDefaultStyle(ObjectCellViewHolder viewHolder) {
        for (int i = 0; i < STATUS_COUNT; i++) {
            if (viewHolder.getStatusView(i) != null) {
                _statusStyles[i] = new TextViewStyle(viewHolder.getStatusView(i));
            }
            if (viewHolder.getStatusLabelView(i) != null) {
                _statusLabelStyles[i] = new TextViewStyle(viewHolder.getStatusLabelView(i));
            }
        }
    }

    public void applyDefaultStyle(ObjectCellViewHolder viewHolder) {
        for (int i = 0; i < STATUS_COUNT; i++) {
            StylingHelper.applyStyle(viewHolder.getStatusView(i), _statusStyles[i]);
            StylingHelper.applyStyle(viewHolder.getStatusLabelView(i), _statusLabelStyles[i]);
        }
    }
}
