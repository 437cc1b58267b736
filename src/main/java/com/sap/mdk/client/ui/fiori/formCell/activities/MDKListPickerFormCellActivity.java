/*
 * Base activity for a searchable list picker that hands its data, selection mapping and paging to
 * a ListPickerModel. The model is attached through setModel, or looked up again in
 * MDKListPickerModelRegister from the saved bundle in restoreData, and saveData queues it back
 * into that register. Item counts and view types are reported to the generic picker base, with one
 * extra row added for a lazy-loading indicator when the helper asks for it. Binding the last row
 * asks the model to load more items. Subclasses supply the row view and its binding through
 * createView and bindView.
 */
package com.sap.mdk.client.ui.fiori.formCell.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sap.cloud.mobile.fiori.R;
import com.sap.cloud.mobile.fiori.footer.PersistentFooter;
import com.sap.cloud.mobile.fiori.formcell.GenericListPickerFormCell;
import com.sap.cloud.mobile.fiori.formcell.GenericListPickerFormCellActivity;
import com.sap.cloud.mobile.fiori.formcell.GenericListPickerFormCellFragment;
import com.sap.cloud.mobile.fiori.search.FioriSearchView;
import com.sap.mdk.client.ui.fiori.common.LazyLoadingIndicatorHelper;
import com.sap.mdk.client.ui.fiori.common.Search;
import com.sap.mdk.client.ui.fiori.formCell.models.ListPickerModel;

import java.io.Serializable;
import java.util.List;

public abstract class MDKListPickerFormCellActivity<V extends View, T extends Serializable> extends GenericListPickerFormCellActivity<View, String> implements IListPickerActivity {

    /**
     * Built from the model's paging settings and null until setModel or onCreate sees a model, so
     * the methods that use it expect a model to be set first.
     */
    private LazyLoadingIndicatorHelper _lazyLoadingIndicatorHelper;
    protected ListPickerModel _model;
    /**
     * Form cell that opened the picker. It decides single-select behaviour and is carried through
     * saveData and restoreData via the register.
     */
    private GenericListPickerFormCell listPickerFormCell;
    /**
     * Bundle key for the model's unique ID, which restoreData uses to find the model again in the
     * register.
     */
    private final String MODEL_KEY = "modelUID";

    public MDKListPickerFormCellActivity() {
        super();
    }

    /**
     * Attaches the model and rebuilds the indicator helper from its paging settings. The helper's
     * index adjustment is nonzero only when multiple selection is allowed. This must happen before
     * any item count or view type is requested.
     */
    public void setModel(final ListPickerModel model) {
        _model = model;
        _lazyLoadingIndicatorHelper = new LazyLoadingIndicatorHelper(_model.getDataPaging());
        _lazyLoadingIndicatorHelper.setAdjustItemIndexForMultipleSelection(_model.allowMultipleSelection() ? 3 : 0);
    }

    @Override
    public void redraw() {
        // Posts the refresh to the list view's queue so notifyDataSetChanged runs on the UI
        // thread. Nothing happens if the list view is not inflated yet.
        final View listPickView = findViewById(R.id.filterList);
        if (listPickView != null) {
            listPickView.post(new Runnable() {
                @Override
                public void run() {
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Paging applies only to items with unique identifiers, and only when the bound row is the
     * last one and not the first. For example, with getItemCount() of 21, binding position 20
     * loads more, while position 0 never does, even for a one-item list. With the indicator
     * enabled, loading happens only while the helper still wants an indicator row, and the
     * indicator view is inserted first. With it disabled, the model loads directly.
     */
    public void loadMoreItemsIfNeeded(int position) {
        if (_model.supportsUniqueIdentifiers() && (position > 0 && position == getItemCount() - 1)) {
            if (_lazyLoadingIndicatorHelper.isLazyLoadingIndicatorEnabled()) {
                if (_lazyLoadingIndicatorHelper.isAddLazyLoadingIndicator()) {
                    // A helper built by setModel after onCreate has no recycler view yet, so it is
                    // fetched here on first use.
                    if (_lazyLoadingIndicatorHelper.getRecycleView() == null) {
                        RecyclerView recycleView = findViewById(R.id.filterList);
                        _lazyLoadingIndicatorHelper.setRecyclerView(recycleView);
                    }
                    // The indicator row is added before the load request, so it is already in
                    // place while the model fetches.
                    _lazyLoadingIndicatorHelper.addlazyLoadingIndicatorView(position, getSelections().size());
                    _model.loadMoreItems();
                }
            } else {
                _model.loadMoreItems();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The helper is rebuilt whenever a model is present, replacing any helper made by
        // setModel, and the model then loads its initial items.
        if (_model != null) {
            _lazyLoadingIndicatorHelper = new LazyLoadingIndicatorHelper(_model.getDataPaging());
            _lazyLoadingIndicatorHelper.setAdjustItemIndexForMultipleSelection(_model.allowMultipleSelection() ? 3 : 0);
        }
        if (_model != null) {
            _model.loadItemsOnCreate();
        }

        // Binds the helper to the list view so it can insert or remove indicator rows. This is
        // skipped when there was no model to build the helper from.
        RecyclerView recycleView = findViewById(R.id.filterList);
        if (_lazyLoadingIndicatorHelper != null) {
            _lazyLoadingIndicatorHelper.setRecyclerView(recycleView);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // For a single-select picker whose model dismisses it on selection, the primary button of
        // the dialog fragment's footer is hidden. The fragment is found by its tag, and nothing
        // changes if the fragment or the footer is absent.
        if (listPickerFormCell != null && listPickerFormCell.isSingleSelectOnly() && _model.isPickerDismissedOnSelection()) {
            FragmentManager fm = getSupportFragmentManager();
            Fragment fragment = fm.findFragmentByTag("GenericListPickerDialogFragment");
            if (fragment != null) {
                View view = ((GenericListPickerFormCellFragment) fragment).getView();
                PersistentFooter footer = (PersistentFooter) view.findViewById(R.id.list_picker_footer);
                if (footer != null) {
                    View primaryButton = footer.getPrimaryButton();
                    primaryButton.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    protected int getItemViewType(int position) {
        // The first request for position 0 switches the helper into adding-indicator mode, which
        // loadMoreItemsIfNeeded requires before it starts paging with the indicator.
        if (_lazyLoadingIndicatorHelper.isLazyLoadingIndicatorEnabled() && position == 0 && !_lazyLoadingIndicatorHelper.isAddLazyLoadingIndicator()) {
            _lazyLoadingIndicatorHelper.setAddLazyLoadingIndicator(true);
        }

        // In single-selection mode with a selected section, an offset is added to the position
        // before it is compared with the model count. For example, adjustment 0, one selection and
        // section adjustment 1 give an offset of 2, so with 10 model items the indicator is at
        // position 8.
        int sectionSelectedItemOffset = 0;
        if (!_model.allowMultipleSelection() && _model.selectedSectionEnabled()) {
            sectionSelectedItemOffset = _lazyLoadingIndicatorHelper.getAdjustItemIndexForMultipleSelection() + getSelections().size() + _lazyLoadingIndicatorHelper.getSingleSectionSectionItemsAdjustment();
        }

        boolean isLastItem = _model.getItemCount() == (position + sectionSelectedItemOffset);
        // Only the row whose offset position equals the model count, which is the extra row that
        // getItemCount appends, becomes the indicator.
        if (_lazyLoadingIndicatorHelper.isAddExtraItemForLazyLoadingIndicator() && isLastItem) {
            return LazyLoadingIndicatorHelper.LAZY_LOADING_INDICATOR;
        }
        return LazyLoadingIndicatorHelper.LIST_PICKER_ITEM;
    }

    @Override
    public View onCreateView(int type, Context context) {
        // Indicator rows come from the helper's layout. All other rows come from the subclass's
        // createView, which returns null in this base class.
        if (type == LazyLoadingIndicatorHelper.LAZY_LOADING_INDICATOR) {
            return _lazyLoadingIndicatorHelper.getLoadingIndicatorView(getLayoutInflater());
        }
        return createView(context);
    }

    @Override
    protected int getItemCount() {
        if (_model != null) {
            // One extra row is reported for the loading indicator when the helper asks for it, so
            // 20 model items give 21 rows. With no model the list is empty.
            int count = _model.getItemCount();
            if (_lazyLoadingIndicatorHelper.isAddExtraItemForLazyLoadingIndicator()) {
                return count + 1;
            }

            return count;
        }
        return 0;
    }

    @Override
    public void onBindView(View view, String item) {
        // Indicator views are recognised by their tag and only have their section buttons hidden.
        // Item views go to the subclass's bindView.
        if (view.getTag() == LazyLoadingIndicatorHelper.LAZY_LOADING_VIEW_TAG) {
            _lazyLoadingIndicatorHelper.hideSectionButtons(view);
        } else {
            bindView(view, item);
        }
    }

    @Override
    protected void onBindPosition(int position) {
        // Every bound position is checked for paging, so reaching the end of the list drives
        // loading.
        loadMoreItemsIfNeeded(position);
    }

    /**
     * Passes the selection count, the selection mode and the current row count, including any
     * indicator row, to the helper. Nothing happens when the indicator is disabled.
     */
    public void hideLazyLoadingIndicator(Boolean hide) {
        if (_lazyLoadingIndicatorHelper.isLazyLoadingIndicatorEnabled()) {
            _lazyLoadingIndicatorHelper.hideLazyLoadingIndicator(hide, getSelections().size(), _model.allowMultipleSelection(), getItemCount());
        }
    }

    /**
     * Hook for subclasses: this base returns no view, and bindView below binds nothing.
     */
    protected View createView(Context context) {
        return null;
    }

    public void bindView(View view, String item) {
    }

    //***************************************************
    // State Saving - Implementing states
    //***************************************************
    @Override
    protected void restoreData(Bundle savedData) {
        // Looks the model up in the shared register by the saved ID, reattaches this activity to
        // it and takes back the picker. If the bundle or the ID is missing, _model keeps its
        // current value. If the register no longer holds the ID, _model becomes null.
        String modelUID = null;
        if (savedData != null) modelUID = savedData.getString(MODEL_KEY);

        if (modelUID != null) {
            // Find the form cell's definition model
            _model = MDKListPickerModelRegister.getInstance().getModel(modelUID);
            if (_model != null) {
                _model.setActivity(this);
                // getPicker hands the picker over and clears it from the register entry, so a
                // second restore without a new saveData gets null for it.
                listPickerFormCell = MDKListPickerModelRegister.getInstance().getPicker(modelUID);
            }
        }
    }

    @Override
    protected Bundle saveData() {
        Bundle saveData = new Bundle();

        // The model and picker are kept in the static model register so they can be restored
        saveData.putString(MODEL_KEY, _model.uniqueID());
        // The caption is stored under a key made from the decimal text of the title resource ID.
        saveData.putString(String.valueOf(R.string.list_picker_activity_title), _model.caption());
        // Queuing again under the same ID replaces the earlier entry, which puts back the picker
        // that getPicker cleared during restore.
        MDKListPickerModelRegister.getInstance().queueModelForActivity(_model, listPickerFormCell);

        return saveData;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches this activity from the model after the base teardown. The register entry is
        // left in place here.
        this._model.unregisterActivity();
    }

    //***************************************************
    // Search manipulation
    //***************************************************
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Search visibility follows the model. When search is enabled, focus changes toggle the
        // model's search-active flag, and losing focus also ends any search in progress. Each text
        // change schedules a delayed search on the model and marks it in progress. Submitting
        // returns false, which leaves the default handling.
        super.onCreateOptionsMenu(menu);

        if (_model != null) {
            if (!_model.isSearchEnabled()) {
                setSearchEnabled(false);
            } else {
                setSearchEnabled(true);
                FioriSearchView searchView = getFioriSearchView();
                if (searchView != null) {
                    if (_model.getSearch().isScanEnabled()) {
                        searchView.setScanEnabled(true);
                    }
                    searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View view, boolean hasFocus) {
                            // Only focus on the search view itself counts as active. Any loss of
                            // focus resets both flags.
                            if (hasFocus && view instanceof FioriSearchView) {
                                _model.getSearch().searchActive(true);
                            } else {
                                _model.searchInProgress(false);
                                _model.getSearch().searchActive(false);
                            }
                        }
                    });
                    searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                        @Override
                        public boolean onQueryTextSubmit(String s) {
                            return false;
                        }

                        @Override
                        public boolean onQueryTextChange(String searchString) {
                            Search search = _model.getSearch();
                            if (search != null) {
                                search.scheduleWithDelay(searchString, _model);
                                _model.searchInProgress(true);
                            }
                            return true;
                        }
                    });
                }
            }
        }
        return true;
    }

    //***************************************************
    // Selection Manipulation
    //***************************************************
    public void setListPicker(GenericListPickerFormCell listPickerFormCell) {
        this.listPickerFormCell = listPickerFormCell;
    }

    /**
     * getSelections is called only for its side effect: when remapping applies, the mapped list is
     * written back to the base. The returned list is discarded.
     */
    public void setSelectedIndices() {
        getSelections();
    }

    @Override
    public java.util.List<String> getSelections() {
        // Each read passes the base selections through selectedUuidOrPositionProcessor, which may
        // rewrite them.
        if (_model.supportsUniqueIdentifiers()) {
            return selectedUuidOrPositionProcessor(super.getSelections(), true);
        }
        return selectedUuidOrPositionProcessor(super.getSelections(), false);
    }

    /**
     * Remapping happens only for position-based items while a search view and a model search
     * exist. The model converts the selections to display indices, and the received list is
     * cleared and refilled with the result. In single-select mode only the last entry is kept, so
     * mapped ["2","5"] becomes ["5"]. The result is stored back with setSelections. Otherwise the
     * list is returned unchanged.
     */
    private List<String> selectedUuidOrPositionProcessor(List<String> selectedItems, boolean isUid) {
        FioriSearchView searchView = getFioriSearchView();
        if (_model != null && searchView != null && _model.getSearch() != null && !_model.supportsUniqueIdentifiers()) {
            List<String> mappedSelectedItems;
            if (isUid) {
                mappedSelectedItems = _model.adjustIndicesForDisplay(selectedItems);
            } else {
                mappedSelectedItems = _model.adjustStaticIndicesForDisplay(selectedItems);
            }
            selectedItems.clear();
            selectedItems.addAll(mappedSelectedItems);

            if (listPickerFormCell != null && listPickerFormCell.isSingleSelectOnly()) {
                if (!selectedItems.isEmpty()) {
                    String lastItem = String.valueOf(selectedItems.get(selectedItems.size() - 1));
                    selectedItems.clear();
                    selectedItems.add(lastItem);
                }
            }
            super.setSelections(selectedItems);
        }
        return selectedItems;
    }

    @Override
    public String getId(int index) {
        if (_model.supportsUniqueIdentifiers()) return _model.getUUIDForItemAt(index);
        else return String.valueOf(index);
    }

    @Override
    public void onBackPressed() {
        // Backing out removes the model from the register, so it cannot be restored afterwards,
        // and then the picker finishes.
        super.onBackPressed();
        MDKListPickerModelRegister.getInstance().removeModel(_model.uniqueID());
        finish();
    }

    @Override
    public void finish() {
        // Without search the picker closes directly. With an open search view the query is cleared
        // first. For position-based models, the selections are re-synced and the static list is
        // reloaded with an empty filter while search is flagged active. Any exception from the
        // reload is ignored, and finishing continues.
        if (!_model.isSearchEnabled()) {
            super.finish();
            return;
        }

        FioriSearchView searchView = getFioriSearchView();
        if (searchView != null && !searchView.isIconified()) {
            searchView.setQuery("", true);
            if (!_model.supportsUniqueIdentifiers()) {
                // Make sure that our selections are re-synced with the model when the search clears ...
                _model.getSearch().searchActive(true);
                _model.findSelectedObjects();
                _model.mustRefreshSelections(true);
                try {
                    _model.initialize(_model.getStaticListData(""));
                } catch (Exception e) {
                }
                _model.getSearch().searchActive(false);
            }
        }
        super.finish();
    }

    @Override
    protected void onSelectionChanged(String item, boolean isChecked) {
        super.onSelectionChanged(item, isChecked);

        // After the base records the change, checking an item in a single-select picker whose
        // model cancels search after selection clears an open query. Unchecking an item, or using
        // multi-select, leaves the search as it is.
        if (isChecked && _model.isSearchEnabled() && _model.isSearchCancelledAfterSelection() && listPickerFormCell != null && listPickerFormCell.isSingleSelectOnly()) {
            FioriSearchView searchView = getFioriSearchView();
            if (searchView != null && !searchView.isIconified())
                searchView.setQuery("", true);
        }
    }
}
