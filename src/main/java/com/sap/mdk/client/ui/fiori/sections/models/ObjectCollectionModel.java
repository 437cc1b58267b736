/*
 * Models an ObjectCollection section. It builds a Search from the section JSON and picks a layout
 * from the "Uses_Extensions" flag. Extension sizing keys are read straight from the stored data.
 * Search queries go to the Search object, and the lazy-loading call goes to the view. destroy()
 * runs the base teardown first and then releases the layout and the search.
 */
package com.sap.mdk.client.ui.fiori.sections.models;

import com.sap.mdk.client.ui.fiori.common.Search;
import com.sap.mdk.client.ui.fiori.sections.ISearchable;
import com.sap.mdk.client.ui.fiori.sections.ISectionCallback;
import com.sap.mdk.client.ui.fiori.sections.SectionType;

import org.json.JSONObject;

/**
 * Data model for ObjectCollection Section type
 */
public class ObjectCollectionModel extends BasePagingModel implements ISearchable {

    private LayoutModel _layout;
    private Search _search;

    public ObjectCollectionModel(JSONObject data, ISectionCallback callback) throws Exception {
        super(data, callback);

        _search = new Search(data);

        // usesExtensions() reads the inherited _data. With extensions on, the layout gets two
        // default columns, default spacing 12, top spacing and a divider. Otherwise it gets two
        // columns and a divider, with spacing 0 and no top spacing.
        if (usesExtensions()) {
            _layout = new LayoutModel(data, 2, 12, true);
        } else {
            _layout = new LayoutModel(data, 2, true);
        }
    }

    @Override
    public LayoutModel getLayout() {
        return this._layout;
    }

    @Override
    public boolean usesExtensions() {
        return this._data.optBoolean("Uses_Extensions", false);
    }

    public int extensionMaxWidth() {
        // Returns 0 when "Extension_MaxWidth" is absent or cannot be read as a number;
        // extensionHeight() behaves the same way.
        return this._data.optInt("Extension_MaxWidth", 0);
    }

    public int extensionHeight() {
        return this._data.optInt("Extension_Height", 0);
    }

    public String extensionRatio() {
        // Returns an empty string when the key is absent.
        return this._data.optString("Extension_Ratio", "");
    }

     @Override
    public void listPickerSearchViewChanged(Boolean visibility) {
        // do nothing
    }

    @Override
    public SectionType sectionType() {
        return SectionType.OBJECT_COLLECTION;
    }

    public boolean isFullPageList() {
        // optBoolean with no fallback yields false when "isFullPageList" is missing.
        return _data.optBoolean("isFullPageList");
    }

    @Override
    public void hideLazyLoadingIndicator() {
        getView().hideLazyLoadingIndicator();
    }

    @Override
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
    public void destroy() {
        super.destroy();

        _layout = null;
        // _search is set to null after its first destroy. The null check lets a second destroy()
        // call pass without dereferencing null.
        if (_search != null) {
            _search.destroy();
            _search = null;
        }
    }
}
