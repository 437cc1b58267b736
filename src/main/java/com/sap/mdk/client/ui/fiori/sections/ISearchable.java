package com.sap.mdk.client.ui.fiori.sections;

import com.sap.mdk.client.ui.fiori.common.Search;

/**
 * A model whose items can be searched from a search view: it owns the Search that schedules the
 * queries and receives the search text through callSearchCallback.
 */
public interface ISearchable {
    Search getSearch();

    boolean isSearchEnabled();

    boolean isPersistentSearchMode();

    /**
     * Told when the search view of a list picker is expanded (true) or collapsed (false).
     */
    void listPickerSearchViewChanged(Boolean visible);

    void callSearchCallback(String searchText);
}
