/*
 * Callbacks for a list picker cell: refresh after selection, action view expansion, and item
 * loading on create.
 */
package com.sap.mdk.client.ui.fiori.formCell.models;

public interface IListPickerFormCellCallback {
    void refreshForSelections(Object selections);
    void updateActionViewExpandedStatus(boolean expanded);
    void loadItemsOnCreate();
}
