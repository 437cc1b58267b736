/*
 * Backs a list-picker form cell with the JSON definition held in _data, and hands per-item
 * bookkeeping to a helper chosen by UsesObjectCells. initialize parses PickerItems and Value and
 * keeps an unfiltered copy of the items, so getStaticListData can filter them by a search string
 * and write the result back into PickerItems. After each initialize, any attached adapter or
 * activity is redrawn. Choices stored through updateSelectionChanges go to the form-cell callback
 * when unregisterActivity runs, as unique-id strings or as integer indexes. While a search hides
 * some selected items, _selectedObjects and _selectedButNotInListObjects carry them across the
 * filtering so they are not lost.
 */
package com.sap.mdk.client.ui.fiori.formCell.models;

import com.sap.cloud.mobile.fiori.formcell.FormCell;
import com.sap.cloud.mobile.fiori.formcell.GenericListPickerFormCellActivity;
import com.sap.mdk.client.foundation.SharedLoggerManager;
import com.sap.mdk.client.ui.data.ObjectCellData;
import com.sap.mdk.client.ui.fiori.common.ListPickerModelHelper;
import com.sap.mdk.client.ui.fiori.common.ObjectCellListPickerModelHelper;
import com.sap.mdk.client.ui.fiori.common.Search;
import com.sap.mdk.client.ui.fiori.common.TextListPickerModelHelper;
import com.sap.mdk.client.ui.fiori.formCell.activities.IListPickerActivity;
import com.sap.mdk.client.ui.fiori.formCell.activities.MDKListPickerFormCellActivity;
import com.sap.mdk.client.ui.fiori.formCell.fragmentAdapters.IMDKListPickerAdapter;
import com.sap.mdk.client.ui.fiori.formCell.fragmentAdapters.MDKListPickerFormCellAdapter;
import com.sap.mdk.client.ui.fiori.sections.ISearchable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListPickerModel extends BaseFormCellModel implements ISearchable {

    private static final String TAG = "ListPickerModel";

    public IListPickerFormCellCallback _listPickerCallback;
    /**
     * Set by updateSelectionChanges and reset by setActivity; unregisterActivity notifies the
     * callback only when this is true, so a picker session with no reported change sends nothing.
     */
    private boolean _selectMade = false;
    private List<String> _selectedIndexes;
    /**
     * Returned by value(); initialize replaces it with the Value entries, and
     * updateSelectionChanges points it at the same list object as _selectedIndexes.
     */
    private ArrayList<String> _selections;
    /**
     * Held weakly, so the model does not keep a closed picker screen reachable; getActivity
     * returns null once the reference is cleared or collected.
     */
    WeakReference<IListPickerActivity> _activityWeakReference;
    IMDKListPickerAdapter _adapter;
    /**
     * Unfiltered PickerItems: getStaticListData filters from it and restores it when the search
     * string becomes empty.
     */
    protected JSONArray _originalItems;
    /**
     * UniqueId of each object item in the current PickerItems, rebuilt by _initializeItems when
     * unique identifiers are on; adjustIndicesForDisplay tests pending selections against it.
     */
    protected ArrayList<String> _uuid;

    /**
     * Pending selections, either unique ids or return/display strings for static lists, gathered
     * by findSelectedObjects and consumed and cleared by the adjust...ForDisplay methods.
     */
    protected final ArrayList<String> _selectedObjects = new ArrayList<>();
    /**
     * Selections that the current search results do not contain; the next collection pass moves
     * them back into _selectedObjects, so a later, broader search shows them again.
     */
    protected final ArrayList<String> _selectedButNotInListObjects = new ArrayList<>();

    /**
     * Full JSON of selected items keyed by UniqueId, filled from Value and from picked items, so
     * getDataForUUID can still render a selection that the filtered list no longer holds. Created
     * only when unique identifiers are on, and kept across later initialize calls.
     */
    protected HashMap<String, JSONObject> _selectedDataCache;

    /**
     * Set through searchInProgress; while true, a selection refresh inside initialize leaves the
     * search marked active.
     */
    protected boolean _searchInProgress = false;

    /**
     * One-shot flag set through mustRefreshSelections; initialize clears it and then calls
     * updateSelections.
     */
    protected boolean _mustRefreshSelections = false;

    /**
     * Last non-empty search applied by getStaticListData; it lets a repeated search skip
     * refiltering and backs isNoSearch.
     */
    protected String _currentSearchString = "";

    protected Search _search;

    /**
     * Random per instance, so each model reports its own value from uniqueID.
     */
    private final String _uniqueID = UUID.randomUUID().toString();

    ListPickerModelHelper _listPickerUtil;

    /**
     * Search is also built here from the same JSON; initialize creates one only if it is still
     * null, and otherwise just reapplies the "Search" properties.
     */
    public ListPickerModel(JSONObject listPickerData, IFormCellCallback callback) throws Exception {
        super(listPickerData, callback);
        _search = new Search(listPickerData);
    }

    @Override
    public void initialize(JSONObject listPickerData) throws Exception {
        super.initialize(listPickerData);
        // A fresh helper is built on every call, chosen by UsesObjectCells, before
        // _initializeItems feeds it the items.
        if (usesObjectCells()) {
            _listPickerUtil = new ObjectCellListPickerModelHelper(this);
        } else {
            _listPickerUtil = new TextListPickerModelHelper(this);
        }

        String oldSearchString = "";
        if (this._search == null) {
            this._search = new Search(listPickerData);
        } else {
            // The previous search string is read before the new properties are applied, because
            // below it decides whether the incoming PickerItems may become the unfiltered
            // baseline.
            oldSearchString = this._search.getSearchString();
            JSONObject searchJson = listPickerData.optJSONObject("Search");
            this._search.setProperties(searchJson);
        }

        Boolean useUniqueIds = supportsUniqueIdentifiers();
        // The cache must exist before _initializeSelections, which writes into it when unique
        // identifiers are on; it is created once and survives later calls.
        if (supportsUniqueIdentifiers() && _selectedDataCache == null) {
            _selectedDataCache = new HashMap<>();
        }
        _initializeItems();
        _initializeSelections();
        if (_adapter != null) {
            _adapter.hideLazyLoadingIndicator(false);
            _adapter.redraw();
        }

        // The flag is cleared before the refresh, so the refresh runs only once per request.
        if (_mustRefreshSelections) {
            _mustRefreshSelections = false;
            this.updateSelections();
            if (!_searchInProgress) this._search.searchActive(false);
        }
        // With unique identifiers the baseline is taken only on the first initialize. Without them
        // it is retaken only when no search string was set, so filtered PickerItems written by
        // getStaticListData never replace the full list while a search is active.
        if (useUniqueIds) {
            if (_originalItems == null) {
                _originalItems = _data.optJSONArray("PickerItems");
            }
        } else {
            if (oldSearchString.isEmpty()) {
                _originalItems = _data.optJSONArray("PickerItems");
            }
        }

        IListPickerActivity listPickerActivity = getActivity();
        if (listPickerActivity != null) {
            listPickerActivity.redraw();
        }
    }

    /**
     * Delegates to the helper; this and the other helper calls, except getLabelForItem, need
     * initialize to have run first.
     */
    public void addItemData(Object item) throws Exception {
        _listPickerUtil.addItemData(item);
    }

    public int getItemCount() {
        return _listPickerUtil.getItemCount();
    }

    public String getLabelForItem(String item) {
        // Returns null instead of failing when no helper exists yet.
        if (_listPickerUtil == null) return null;
        return _listPickerUtil.getLabelForItem(item);
    }

    public int getRealIndex(String item) {
        return _listPickerUtil.getRealIndex(_data, item);
    }

    public void updateCurrentListItems() {
        _listPickerUtil.updateCurrentListItems(_data);

    }

    @Override
    public void listPickerSearchViewChanged(Boolean flag) {
        _listPickerUtil.listPickerSearchViewChanged(flag, getActivity(), _adapter);
    }

    @Override
    public boolean isPersistentSearchMode() {
        return _search.isPersistentSearchMode();
    }

    /**
     * Only object-cell pickers have ObjectCellData; a text picker gets null.
     */
    public ObjectCellData getObjectCellDataForItem(String index) {
        if (_listPickerUtil instanceof ObjectCellListPickerModelHelper) {
            return ((ObjectCellListPickerModelHelper) _listPickerUtil).getObjectCellDataForItem(index);
        }
        return null;
    }

    public void setActivity(IListPickerActivity activity) {
        // A new screen starts with no pending selection, so indexes from an earlier session are
        // not reported by unregisterActivity.
        _selectedIndexes = null;
        _selectMade = false;
        _activityWeakReference = new WeakReference<>(activity);
    }

    public void setAdapter(IMDKListPickerAdapter adapter) {
        this._adapter = adapter;
    }

    public void unregisterAdapter() {
        this._adapter = null;
    }

    public void setListPickerCallbackInterface(IListPickerFormCellCallback listPickerCallback) {
        _listPickerCallback = listPickerCallback;
    }

    public void loadItemsOnCreate() {
        _listPickerCallback.loadItemsOnCreate();
    }

    public void loadMoreItems() {
        _callback.loadMoreItems();
    }

    public String uniqueID() {
        return _uniqueID;
    }

    @Override
    public FormCell.WidgetType widgetType() {
        return FormCell.WidgetType.GENERIC_LISTPICKER;
    }

    @Override
    public Search getSearch() {
        return _search;
    }

    @Override
    public boolean isSearchEnabled() {
        return _search.isSearchEnabled();
    }

    public boolean isSearchCancelledAfterSelection() {
        return _data.optBoolean("IsSearchCancelledAfterSelection", false);
    }

    public void updateActionViewExpandedStatus(boolean isExpanded) {
        _listPickerCallback.updateActionViewExpandedStatus(isExpanded);
    }

    public void updateValueCallback(Object newValue) {
        // Failures inside the callback are logged and swallowed, so the caller carries on.
        try {
            _listPickerCallback.refreshForSelections(newValue);
        } catch (Exception e) {
            SharedLoggerManager.mdcError("Error in %s : %s", TAG, e.getMessage());
        }
    }

    public void updateSelectionChanges(List<String> selectedIndexes) {
        // Both fields share the given list, and the cast requires callers to pass an ArrayList.
        _selectedIndexes = selectedIndexes;
        _selectMade = true;
        _selections = (ArrayList<String>) selectedIndexes;
    }

    public void unregisterActivity() {
        // The screen reference is cleared first, then the report is made: with unique identifiers
        // the ids go out as strings, otherwise each entry is parsed to an int index. _selectMade
        // stays true until setActivity resets it.
        _activityWeakReference = null;
        /* If we have a selection, notify the callback. */
        if (this._selectMade) {
            if (supportsUniqueIdentifiers()) {
                _updateSelectedIds(_selectedIndexes);
            } else {
                _updateSelectedIndexes(_selectedIndexes);
            }
        }
    }

    public Boolean allowEmptySelection() {
        return _data.optBoolean("AllowEmptySelection", false);
    }

    public Boolean allowMultipleSelection() {
        // Multiple selection is on by default; the other flags here default to false.
        return _data.optBoolean("AllowMultipleSelection", true);
    }

    public Boolean selectedSectionEnabled() {
        return _data.optBoolean("IsSelectedSectionEnabled", false);
    }

    public Boolean supportsUniqueIdentifiers() {
        return _data.optBoolean("IsDataSourceRequiringUniqueIdentifiers", false);
    }

    public Boolean isPickerDismissedOnSelection() {
        return _data.optBoolean("IsPickerDismissedOnSelection", false);
    }


    public String prompt() {
        return _data.optString("PickerPrompt", "");
    }

    /**
     * s is parsed as an integer index into the current PickerItems. For plain text lists the
     * item's DisplayValue, or the raw string element, is returned; for example, PickerItems
     * ["Red","Green"] with s "1" gives "Green". Otherwise UniqueId or ReturnValue is returned; a
     * missing key is logged and yields "", as does a non-object element.
     */
    public String returnValueAtIndex(String s) {
        JSONArray arr = _data.optJSONArray("PickerItems");

        JSONObject jsonItem = arr.optJSONObject(Integer.parseInt(s));
        Boolean usingUniqueID = supportsUniqueIdentifiers();

        /* Handle unknown static schema. */
        if (!usesObjectCells() && !usingUniqueID) {
            if (jsonItem != null) {
                return jsonItem.optString("DisplayValue");
            } else {
                return (arr.optString(Integer.parseInt(s)));
            }
        } else {
            if (jsonItem != null) {
                try {
                    if (usingUniqueID) {
                        return jsonItem.getString("UniqueId");
                    } else {
                        return jsonItem.getString("ReturnValue");
                    }
                } catch (JSONException e) {
                    SharedLoggerManager.mdcError("Error in %s : %s", TAG, e.getMessage());
                    return "";
                }
            }
            return "";
        }
    }

    public ArrayList<String> value() {
        // Returns the stored list itself, not a copy.
        return _selections;
    }

    public boolean usesObjectCells() {
        return _data.optBoolean("UsesObjectCells", false);
    }

    /**
     * When both an activity and an adapter are attached, the adapter's selections win. Work is
     * done only when a search is active or unique identifiers are off, since && binds tighter than
     * ||.
     */
    public void findSelectedObjects() {
        List<String> selectedObjects = null;
        IListPickerActivity activity = getActivity();
        if (activity != null) {
            selectedObjects = ((GenericListPickerFormCellActivity) activity).getSelections();

        }
        if (_adapter != null) {
            selectedObjects = ((MDKListPickerFormCellAdapter) _adapter).getSelections();
        }
        if (selectedObjects != null) {
            if (_search != null && _search.searchActive() || !supportsUniqueIdentifiers()) {
                /* If unique id's are not being used then use the static data source
                 * and just use the display string. */
                if (supportsUniqueIdentifiers()) {
                    // Each selected id's item is cached from the current list, so getDataForUUID
                    // can still find it after filtering drops it.
                    for (String id : selectedObjects) {
                        if (!_selectedDataCache.containsKey(id)) {
                            _selectedDataCache.put(id, getObjectForUUID(id));
                        }
                    }
                    // Set-aside selections are restored ahead of the new ones; the adjust methods
                    // split them again against the current list.
                    _selectedObjects.addAll(_selectedButNotInListObjects);
                    _selectedButNotInListObjects.clear();
                    for (int i = 0; i < selectedObjects.size(); i++) {
                        _selectedObjects.add(selectedObjects.get(i));
                    }
                } else {
                    findStaticSelectedObjects(selectedObjects);
                }
            }
        }
    }

    /**
     * With unique identifiers and pending _selectedObjects, returns the pending ids found in
     * _uuid, or all of them when the search string is empty, and clears the pending list. For
     * example, pending [a, b] with search "x" and _uuid [b] returns [b] and sets a aside.
     * Otherwise the given indices are copied when unique identifiers are on, and an empty list is
     * returned when they are off.
     */
    public List<String> adjustIndicesForDisplay(List<String> indices) {
        List<String> localAdjustedIndices = new ArrayList<>();
        /* Selections not in the currently filtered list are kept aside while a search string is set. */
        if (supportsUniqueIdentifiers() && !_selectedObjects.isEmpty()) {
            for (String uuid : _selectedObjects) {
                if (!_search.isSearchStringEmpty()) {
                    if (!_uuid.contains(uuid)) {
                        _selectedButNotInListObjects.add(uuid);
                        continue;
                    }
                }
                localAdjustedIndices.add(uuid);
            }
            _selectedObjects.clear();
            return localAdjustedIndices;
        }
        if (!indices.isEmpty()) {
            for (int i = 0; i < indices.size(); i++) {
                if (supportsUniqueIdentifiers()) {
                    localAdjustedIndices.add(indices.get(i));
                }
            }
        }
        return localAdjustedIndices;
    }

    public String getUUIDForItemAt(int i) {
        // null when unique identifiers are off or the element at i is not an object; a missing
        // UniqueId gives "".
        if (supportsUniqueIdentifiers()) {
            JSONArray arr = _data.optJSONArray("PickerItems");
            JSONObject jsonItem = arr.optJSONObject(i);
            if (jsonItem != null) {
                return jsonItem.optString("UniqueId");
            }
        }
        return null;
    }

    /**
     * Linear scan of the current PickerItems; null when no item matches.
     */
    protected JSONObject getObjectForUUID(String id) {
        JSONArray arr = _data.optJSONArray("PickerItems");
        for (int i = 0; i < arr.length(); i++) {
            JSONObject jsonItem = arr.optJSONObject(i);
            if (jsonItem.optString("UniqueId").equals(id)) {
                return jsonItem;
            }
        }
        return null;
    }

    /**
     * Looks in the current PickerItems first, then falls back to _selectedDataCache for selections
     * the filtered list lacks. Returns ObjectCellData or the DisplayValue string depending on
     * UsesObjectCells, or null when neither source has the id.
     */
    public Object getDataForUUID(String indexTag) {
        String tag = String.valueOf(indexTag);
        JSONArray arr = _data.optJSONArray("PickerItems");
        for (int i = 0; i < arr.length(); i++) {
            JSONObject jsonItem = arr.optJSONObject(i);
            if (jsonItem != null) {
                if (jsonItem.optString("UniqueId").equals(tag)) {
                    if (usesObjectCells()) {
                        JSONObject jsonItemObject = jsonItem.optJSONObject("DisplayValue");
                        return new ObjectCellData(jsonItemObject);
                    } else {
                        return jsonItem.optString("DisplayValue");
                    }
                }
            }
        }
        if (!_selectedDataCache.isEmpty() && _selectedDataCache.get(tag) != null) {
            if (usesObjectCells()) {
                return new ObjectCellData(_selectedDataCache.get(tag).optJSONObject("DisplayValue"));
            } else {
                return _selectedDataCache.get(tag).optString("DisplayValue");
            }
        }
        return null;
    }

    /**
     * Static counterpart of adjustIndicesForDisplay. It maps each pending selection string to the
     * position getRealIndex reports, sets aside those with a negative result, and clears the
     * pending list. If an exception interrupts that loop, control falls through to mapping the
     * given indices.
     */
    public List<String> adjustStaticIndicesForDisplay(List<String> indices) {
        List<String> adjustedIndices = new ArrayList<>();
        JSONArray arr = _data.optJSONArray("PickerItems");

        if (!_selectedObjects.isEmpty()) {
            try {
                for (Object obj : _selectedObjects) {
                    String str = "";
                    if (obj instanceof JSONObject) {
                        str = ((JSONObject) obj).optString("DisplayValue");
                    } else if (obj instanceof String) {
                        str = obj.toString();
                    }
                    int realIndex = getRealIndex(str);
                    if (realIndex >= 0) {
                        adjustedIndices.add(String.valueOf(realIndex));
                    } else {
                        _selectedButNotInListObjects.add(str);
                    }
                }
                _selectedObjects.clear();
                return adjustedIndices;
            } catch (Exception e) {
                // Nothing
            }
        }

        // Each given index is looked up in PickerItems, and its ReturnValue (object cells) or
        // display string is mapped with getRealIndex. -1 is kept when the lookup fails, so the
        // output has one entry per input.
        if (!indices.isEmpty()) {
            for (int i = 0; i < indices.size(); i++) {
                int defIndex = -1;
                if (usesObjectCells()) {
                    String idx = arr.optJSONObject(Integer.parseInt(indices.get(i))).optString("ReturnValue");
                    defIndex = getRealIndex(idx);
                } else {
                    try {
                        Object obj = arr.get(Integer.parseInt(indices.get(i)));
                        String str = "";
                        if (obj instanceof JSONObject) {
                            str = ((JSONObject) obj).optString("DisplayValue");
                        } else if (obj instanceof String) {
                            str = obj.toString();
                        }
                        defIndex = getRealIndex(str);
                    } catch (JSONException e) {
                        // Nothing
                    }
                }
                adjustedIndices.add(String.valueOf(defIndex));
            }
        }
        return adjustedIndices;
    }

    /** Collects the display strings of the selected static items. */
    void findStaticSelectedObjects(List<String> selectedIndices) {
        // Set-aside entries are restored first. Then each selected index becomes its ReturnValue
        // (object cells) or display string; entries that fail to read are skipped.
        _selectedObjects.addAll(_selectedButNotInListObjects);
        _selectedButNotInListObjects.clear();
        for (int i = 0; i < selectedIndices.size(); i++) {
            if (usesObjectCells()) {
                _selectedObjects.add(returnValueAtIndex(selectedIndices.get(i)));
            } else {
                JSONArray arr = _data.optJSONArray("PickerItems");
                try {
                    Object obj = arr.get(Integer.parseInt(selectedIndices.get(i)));
                    String str = "";
                    if (obj instanceof JSONObject) {
                        str = ((JSONObject) obj).optString("DisplayValue");
                    } else if (obj instanceof String) {
                        str = obj.toString();
                    }
                    _selectedObjects.add(str);
                } catch (JSONException e) {
                    // Nothing
                }
            }
        }
    }

    /**
     * Sets the search string, then rewrites PickerItems in _data. An empty string restores
     * _originalItems; repeating the last string only refreshes the helper's current list. Any
     * other string keeps the original items whose text contains it, ignoring case in the default
     * locale: ["Apple","Banana","Grape"] with "AP" leaves ["Apple","Grape"]. JSON errors are
     * ignored and _data is returned as it stands.
     */
    public JSONObject getStaticListData(String searchStr) {

        this._search.setSearchString(searchStr);

        try {
            if (searchStr.isEmpty()) {
                _currentSearchString = "";
                _data.putOpt("PickerItems", _originalItems);
            } else {
                if(_currentSearchString.equals(searchStr)) {
                    this.updateCurrentListItems();
                    return _data;
                }
                _currentSearchString = searchStr;
                JSONArray tempArray = new JSONArray();
                for (int i = 0; i < _originalItems.length(); i++) {
                    if (_originalItems.get(i) instanceof JSONObject) {
                        JSONObject obj = _originalItems.getJSONObject(i);
                        // Object cells are matched through ObjectCellData.contains on the
                        // DisplayValue object rather than by plain string comparison.
                        if (usesObjectCells()) {
                            ObjectCellData dataItem = new ObjectCellData(obj.optJSONObject("DisplayValue"));
                            if (dataItem.contains(_currentSearchString)) {
                                tempArray.put(obj);
                            }
                        } else {
                            if (obj.optString("DisplayValue").toLowerCase(Locale.getDefault()).contains(searchStr.toLowerCase(Locale.getDefault()))) {
                                tempArray.put(obj);
                            }
                        }
                    } else if (_originalItems.get(i) instanceof String) {
                        if (_originalItems.getString(i).toLowerCase(Locale.getDefault()).contains(searchStr.toLowerCase(Locale.getDefault()))) {
                            tempArray.put(_originalItems.getString(i));
                        }
                    }
                }
                _data.putOpt("PickerItems", tempArray);
            }
        } catch (JSONException e) {
            // do nothing
        }
        return _data;
    }

    public void searchInProgress(boolean bSearchInProgress) {
        _searchInProgress = bSearchInProgress;
    }

    public void mustRefreshSelections(boolean bRefresh) {
        // Only stored here; initialize consumes it.
        _mustRefreshSelections = bRefresh;
    }

    public void updateSelections() {
        // Same condition as findSelectedObjects; an attached activity and an attached adapter are
        // both told to reapply their selected indices.
        if (_search != null && _search.searchActive() || !supportsUniqueIdentifiers()) {
            IListPickerActivity activity = getActivity();
            if (activity != null) {
                ((MDKListPickerFormCellActivity) activity).setSelectedIndices();
            }
            if (_adapter != null) {
                ((MDKListPickerFormCellAdapter) _adapter).setSelectedIndices();
            }
        }
    }

    public void hideLazyLoadingIndicator() {
        // The activity is preferred; the adapter is used only when no activity is attached.
        IListPickerActivity activity = getActivity();
        if (activity != null) {
            ((MDKListPickerFormCellActivity) activity).hideLazyLoadingIndicator(true);
        } else if (_adapter != null) {
            _adapter.hideLazyLoadingIndicator(true);
        }
    }


    public boolean isNoSearch() {
        // Reflects the last string applied by getStaticListData, not the Search object's state.
        return ((_currentSearchString == null) || (_currentSearchString.length() == 0));
    }

    protected IListPickerActivity getActivity() {
        // null when never set, unregistered, destroyed or already collected.
        IListPickerActivity modalActivity = null;
        if (_activityWeakReference != null) {
            modalActivity = _activityWeakReference.get();
        }
        return modalActivity;
    }

    /**
     * Update state based on data
     */
    private void _initializeItems() throws Exception {
        Boolean useUniqueIds = supportsUniqueIdentifiers();

        IListPickerActivity activity = getActivity();

        if (activity != null) {
            ((MDKListPickerFormCellActivity) activity).hideLazyLoadingIndicator(false);
        }
        if (useUniqueIds) {
            // _uuid is rebuilt from scratch on every call, matching the items loaded below.
            _uuid = new ArrayList<>();
        }

        JSONArray arr = _data.optJSONArray("PickerItems");

        if (arr != null) {
            for (int i = 0; i < arr.length(); i++) {
                try {
                    JSONObject jsonItem = arr.optJSONObject(i);
                    if (jsonItem != null) {
                        if (useUniqueIds) {
                            // A missing UniqueId throws here, so that item is logged and is not
                            // passed to the helper either.
                            _uuid.add(jsonItem.getString("UniqueId"));
                        }
                    }
                    // Non-object elements such as plain strings are passed to the helper as they
                    // are.
                    this.addItemData(arr.get(i));

                } catch (JSONException e) {
                    SharedLoggerManager.mdcError("Error in %s : %s", TAG, e.getMessage());
                }
            }
        }
    }

    /**
     * Update state based on data
     */
    private void _initializeSelections() {
        // Rebuilt from Value: unique-id pickers store each entry's UniqueId and cache the whole
        // entry, while others store each integer index as a string. Entries that fail to parse are
        // logged and skipped.
        ArrayList<String> initialSelectionIndices = new ArrayList<>();
        Boolean useUniqueIds = supportsUniqueIdentifiers();

        JSONArray arr = _data.optJSONArray("Value");
        if (arr != null) {

            for (int i = 0; i < arr.length(); i++) {
                try {
                    if (useUniqueIds) {
                        JSONObject jsonItem = arr.optJSONObject(i);
                        String uuidValue = jsonItem.getString("UniqueId");
                        initialSelectionIndices.add(uuidValue);
                        _selectedDataCache.put(uuidValue, jsonItem);
                    } else {
                        initialSelectionIndices.add(String.valueOf(arr.getInt(i)));
                    }
                } catch (JSONException e) {
                    SharedLoggerManager.mdcError("Error in %s : %s", TAG, e.getMessage());
                }
            }
        }
        _selections = initialSelectionIndices;
    }

    private void _updateSelectedIds(List<String> selectIds) {
        // notifyCallback receives the ids as a String array.
        String[] ids = new String[selectIds.size()];
        notifyCallback(selectIds.toArray(ids));
    }

    /**
     * Update the selection state in the Client Data.
     *
     * @param selectedIndices  List<String>  List of Strings
     *                         corresponding to selection indices
     */
    private void _updateSelectedIndexes(List<String> selectedIndices) {
        int[] indexes = new int[selectedIndices.size()];
        for (int i = 0; i < selectedIndices.size(); i++) {
            // A non-numeric entry throws NumberFormatException out of unregisterActivity.
            indexes[i] = Integer.parseInt(selectedIndices.get(i));
        }
        notifyCallback(indexes);
    }

    public JSONObject getDataPaging() {
        // null when DataPaging is absent or not an object.
        return _data.optJSONObject("DataPaging");
    }

    @Override
    public void destroy() {
        // After the base cleanup every reference is dropped; helper and Search calls fail until
        // initialize recreates them.
        super.destroy();
        this._callback = null;
        this._listPickerCallback = null;
        if (_search != null) {
            _search.destroy();
            _search = null;
        }
        _activityWeakReference = null;
        _adapter = null;
        _listPickerUtil = null;
    }
}
