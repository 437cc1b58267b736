package com.sap.mdk.client.ui.fiori.formCell.fragmentAdapters;

/**
 * Callbacks for hiding the lazy-loading indicator, redrawing, and reacting to search view
 * expansion.
 */
public interface IMDKListPickerAdapter {
    void hideLazyLoadingIndicator(Boolean isPaging);
    void redraw();
    void updateByActionViewState(Boolean isExpanded);
}
