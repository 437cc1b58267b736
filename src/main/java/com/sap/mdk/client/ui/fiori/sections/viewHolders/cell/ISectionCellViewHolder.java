package com.sap.mdk.client.ui.fiori.sections.viewHolders.cell;

import com.sap.mdk.client.ui.data.IData;

/**
 * A section cell holder that the section adapters bind by handing it the cell's data.
 */
public interface ISectionCellViewHolder {
    void configureCell(IData data);
}
