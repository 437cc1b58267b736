/*
 * Adds on-page search to the table model by holding a Search built from the section JSON and
 * answering the ISearchable queries from it. setData is overridden so that a new Search is built
 * whenever the data object is replaced through it. BaseModel.update assigns _data directly, so it
 * does not rebuild the Search. destroy releases the Search after the base cleanup.
 */
package com.sap.mdk.client.ui.fiori.sections.models;

import com.sap.mdk.client.ui.fiori.common.Search;
import com.sap.mdk.client.ui.fiori.sections.ISearchable;
import com.sap.mdk.client.ui.fiori.sections.ISectionCallback;

import org.json.JSONObject;

/**
 * Table model to support on-page search.
 */
public class BaseTableSearchModel extends BaseTableModel implements ISearchable {

    private Search _search;

    public BaseTableSearchModel(JSONObject data, ISectionCallback callback) throws Exception {
        super(data, callback);
        // The base constructor has already called the overridden setData, which built a Search;
        // this replaces it with one built from the same data.
        _search = new Search(data);
    }

    @Override
    public void setData(JSONObject data) {
        super.setData(data);
        _search = new Search(data);
    }

    public Search getSearch() {
        return _search;
    }

    @Override
    public boolean isSearchEnabled() {
        return _search.isSearchEnabled();
    }

    @Override
    public boolean isPersistentSearchMode() {
        return _search.isPersistentSearchMode();
    }

    @Override
    public void listPickerSearchViewChanged(Boolean isVisible) {

    }

    @Override
    public void destroy() {
        super.destroy();

        if (_search != null) {
            _search.destroy();
            _search = null;
        }
    }

}
