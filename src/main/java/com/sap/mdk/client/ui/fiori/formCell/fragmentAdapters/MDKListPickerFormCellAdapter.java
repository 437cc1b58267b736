/*
 * Bridges a ListPickerModel to the Fiori generic list picker fragment, which it places inside the
 * foreground activity's topmost dialog fragment and pages through with a lazy-loading indicator
 * row. setModel must run first, then addListPickerFormCell, then configureToolbar, which needs the
 * fragment manager found by the previous step. Selections live in mSelection as strings, UUIDs or
 * positions, and are refreshed from the fragment on each change. onNavigatingBack pushes them to
 * the model only when a change was flagged. Expanding the toolbar search view recolors it and
 * starts listening for scan broadcasts that fill the query.
 */
package com.sap.mdk.client.ui.fiori.formCell.fragmentAdapters;

import android.app.SearchManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sap.cloud.mobile.fiori.R;
import com.sap.cloud.mobile.fiori.formcell.GenericListPickerFormCellAdapter;
import com.sap.cloud.mobile.fiori.formcell.GenericListPickerFormCellFragment;
import com.sap.cloud.mobile.fiori.search.FioriSearchView;
import com.sap.mdk.client.ui.fiori.common.LazyLoadingIndicatorHelper;
import com.sap.mdk.client.ui.fiori.common.MDKCollectionsSearchView;
import com.sap.mdk.client.ui.fiori.formCell.models.ListPickerModel;
import com.sap.mdk.client.ui.fiori.sections.ISearchable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public abstract class MDKListPickerFormCellAdapter<V extends View, T  extends Serializable> extends GenericListPickerFormCellAdapter<View, String> implements IMDKListPickerAdapter {

    /**
     * Created by addListPickerFormCell; redraw and onSelectionChanged expect it to exist, so that
     * call must have run first.
     */
    protected GenericListPickerFormCellFragment listPickerFragment;
    /**
     * Child manager of the topmost dialog fragment; once set, later addListPickerFormCell calls
     * reuse it instead of searching again, and null means the picker was never shown.
     */
    protected FragmentManager pageFragmentManager;
    /**
     * Found by configureToolbar as the fragment whose root view is a NativeScript GridLayout; its
     * first Toolbar child becomes pageToolbar.
     */
    protected Fragment gridLayoutFragment;
    protected Toolbar pageToolbar;
    private LazyLoadingIndicatorHelper _lazyLoadingIndicatorHelper;
    private BroadcastReceiver mReceiver;
    private MenuItem _searchMenu;
    protected MDKCollectionsSearchView _searchView;
    private Boolean _selectionUpdateNeeded = false;
    /**
     * Current selection as strings, UUIDs or positions depending on the model; setModel replaces
     * it with the list returned by the model's value(), and getSelections may rewrite it in place
     * while searching.
     */
    private List<String> mSelection = new ArrayList();
    protected ListPickerModel _model;
    private AppCompatActivity _activity;

    /**
     * Must run before any other method, since they read _model, _activity or the indicator helper
     * set here; it also registers this adapter with the model.
     */
    public void setModel(ListPickerModel model) {
        this._model = model;
        this._model.setAdapter(this);
        this._lazyLoadingIndicatorHelper = new LazyLoadingIndicatorHelper(_model.getDataPaging());
        this._activity = _model.getForegroundAppCompatActivity();
        this.mSelection = _model.value();

        // A model keyed by unique identifiers with no items yet starts its first load now.
        if (_model.supportsUniqueIdentifiers() && _model.getItemCount() <= 0) {
            _model.loadItemsOnCreate();
        }

        // Passes 3 when multiple selection is allowed and 0 otherwise; getItemViewType reads it
        // back through getAdjustItemIndexForMultipleSelection.
        _lazyLoadingIndicatorHelper.setAdjustItemIndexForMultipleSelection(_model.allowMultipleSelection() ? 3 : 0);
    }

    /**
     * Shows the picker as a fragment in the modal page, the last dialog fragment of the foreground
     * activity. Without a modal page nothing is added and pageFragmentManager stays null.
     */
    public void addListPickerFormCell() {
        listPickerFragment = new GenericListPickerFormCellFragment();
        listPickerFragment.setAdapter(this);
        setSelectedIndices();
        List<Fragment> fragments = _activity.getSupportFragmentManager().getFragments();
        // Walks from the end so the most recently added dialog fragment wins; the null test in the
        // condition also ends the loop at the first match.
        for (int i = fragments.size() - 1; i >= 0 && pageFragmentManager == null; i--) {
            if (fragments.get(i) instanceof DialogFragment) {
                pageFragmentManager = fragments.get(i).getChildFragmentManager();
            }
        }
        if (pageFragmentManager != null) {
            // Added to the back stack so onNavigatingBack can remove it with popBackStack.
            pageFragmentManager.beginTransaction()
                    .add(com.sap.mdk.client.ui.R.id.list_picker_fragment_layout, listPickerFragment)
                    .addToBackStack(null)
                    .commit();
        }
    }

    /**
     * Does nothing until the fragment's view and its filterList exist; the refresh is posted to
     * that view so it runs later on the UI thread.
     */
    public void redraw() {
        if (listPickerFragment.getView() != null) {
            View v = listPickerFragment.getView().findViewById(com.sap.cloud.mobile.fiori.R.id.filterList);

            if (v != null) {
                v.post(() -> {
                    listPickerFragment.notifyDataSetChanged();
                });
            }
        }
    }

    public void updateByActionViewState(Boolean isExpanded) {
        this._model.updateActionViewExpandedStatus(isExpanded);

        // Each expansion registers a new receiver; collapsing unregisters the latest one.
        if (isExpanded) {
            this._registerScanBroadcastListener();
        } else {
            this._unregisterScanBroadcastListener();
        }

        // Theme colors: s1 is the collapsed background and t3 the hint text color; they stay
        // unresolved when the activity has no theme.
        TypedValue surfaceColor = new TypedValue();
        TypedValue textColor = new TypedValue();

        if (this._activity.getTheme() != null) {
            this._activity.getTheme().resolveAttribute(com.sap.cloud.mobile.fiori.R.attr.sap_fiori_color_s1, surfaceColor, true);
            this._activity.getTheme().resolveAttribute(com.sap.cloud.mobile.fiori.R.attr.sap_fiori_color_t3, textColor, true);
        }

        // Change the background of pageToolbar when searchview is expanded.
        if (pageToolbar != null) {
            pageToolbar.setBackground(new ColorDrawable(this._activity.getColor(isExpanded ? R.color.white : surfaceColor.resourceId)));
            for (int i = 0; i < pageToolbar.getChildCount(); i++) {
                View menuView = pageToolbar.getChildAt(i);

                // The toolbar's collapse button is found by its content description, tinted grey
                // while expanded and cleared on collapse; the loop stops at the first match.
                if (menuView instanceof androidx.appcompat.widget.AppCompatImageButton) {
                    CharSequence contentDescription = menuView.getContentDescription();
                    if ("Collapse".equals(contentDescription)) {
                        AppCompatImageButton up = (AppCompatImageButton) pageToolbar.getChildAt(i);
                        if (isExpanded) {
                            up.setColorFilter(this._activity.getColor(R.color.buttonGrey), android.graphics.PorterDuff.Mode.SRC_ATOP);
                        } else {
                            up.clearColorFilter();
                        }
                        break;
                    }
                }
            }
        }

        if (_searchView != null) {
            _searchView.setBackgroundColor(this._activity.getColor(isExpanded ? R.color.white : surfaceColor.resourceId));
            // A fresh scan icon drawable is loaded and tinted for the new state on every call.
            Drawable scanIcon = ResourcesCompat.getDrawable(this._activity.getResources(), R.drawable.ic_scan, this._activity.getTheme());
            if (isExpanded) {
                scanIcon.setColorFilter(this._activity.getColor(R.color.buttonGrey), PorterDuff.Mode.SRC_ATOP);
            } else {
                scanIcon.clearColorFilter();
            }
            _searchView.setScanIcon(scanIcon);

            ImageView close = (ImageView) this._searchView.findViewById(R.id.search_close_btn);
            SearchView.SearchAutoComplete searchSrcTextView = (SearchView.SearchAutoComplete) this._searchView.findViewById(R.id.search_src_text);
            if (close != null) {
                if (isExpanded) {
                    close.setColorFilter(this._activity.getColor(R.color.buttonGrey), PorterDuff.Mode.SRC_ATOP);
                } else {
                    close.clearColorFilter();
                }
            }
            if (searchSrcTextView != null) {
                searchSrcTextView.setHintTextColor(this._activity.getColor(textColor.resourceId));
                // Query text is black on the white expanded background and white otherwise.
                searchSrcTextView.setTextColor(this._activity.getColor(isExpanded ? R.color.black : R.color.white));
            }
        }
    }

    /**
     * Depends on addListPickerFormCell having found pageFragmentManager; without it,
     * gridLayoutFragment and pageToolbar keep any earlier values.
     */
    public void configureToolbar() {
        if (this.pageFragmentManager != null) {
            this.gridLayoutFragment = this._getGridLayoutFragment(this.pageFragmentManager);
        }

        // The instanceof test is also false for null, so a missing grid layout fragment skips the
        // toolbar search.
        if (this.gridLayoutFragment instanceof Fragment) {
            ViewGroup gridLayout = (ViewGroup) this.gridLayoutFragment.getView();

            for (int i = 0; i < gridLayout.getChildCount(); ++i) {
                View child = gridLayout.getChildAt(i);

                if (child instanceof Toolbar) {
                    this.pageToolbar = (Toolbar) child;
                    break;
                }
            }
        }

        if (this.pageToolbar != null) {
            this.pageToolbar.setMinimumHeight(this.pageToolbar.getHeight());
            this.onCreateOptionsMenu();
        }
    }

    /**
     * Replaces the toolbar menu with menu_main; the search item's action view is cast to
     * MDKCollectionsSearchView, so another type throws ClassCastException. Always returns true.
     */
    public boolean onCreateOptionsMenu() {
        this.pageToolbar.getMenu().clear();
        this.pageToolbar.inflateMenu(com.sap.mdk.client.ui.R.menu.menu_main);

        Menu menu = pageToolbar.getMenu();
        _searchMenu = menu.findItem(com.sap.mdk.client.ui.R.id.menu_search);
        _searchView = (MDKCollectionsSearchView) _searchMenu.getActionView();

        if (_searchView != null && _searchView instanceof FioriSearchView) {
            _searchView.setBackgroundResource(R.color.transparent);

            _searchView.setIconifiedByDefault(true);
            _searchView.setMaxWidth(Integer.MAX_VALUE);
            SearchManager manager = (SearchManager)_activity.getSystemService(Context.SEARCH_SERVICE);

            // Assumes current activity is the searchable activity
            _searchView.setSearchableInfo(manager.getSearchableInfo(_activity.getComponentName()));
            _searchMenu.setVisible(true);

            // Visible only for an ISearchable model with search enabled, which the search view is
            // then initialized with; otherwise the item is hidden again.
            if (_model instanceof ISearchable && ((ISearchable) _model).isSearchEnabled()) {
                _searchView.initialize((ISearchable) this._model);
            } else {
                _searchMenu.setVisible(false);
            }
        }
        return true;
    }
    public void onNavigatingBack() {
        // Pops the picker fragment pushed by addListPickerFormCell, then sends the selection to
        // the model only if it changed.
        if (this.pageFragmentManager != null && this.pageFragmentManager.getBackStackEntryCount() > 0) {
            this.pageFragmentManager.popBackStack();
        }

        if (_selectionUpdateNeeded) {
            _updateSelections(getSelections());
            _selectionUpdateNeeded = false;
        }
    }

    public void collapseToolBarActionView() {
        if (_searchMenu != null) {
            _searchMenu.collapseActionView();
        }
    }

    public void setSelectedIndices() {
        List<String> uuidIndicesList = new ArrayList();
        uuidIndicesList.addAll(getSelections());
        if (this.listPickerFragment != null) {
            this.listPickerFragment.setValue(uuidIndicesList);
        }
    }

    public List<String> getSelections() {
        // Both branches share one processor; the flag only picks UUID or static index remapping
        // while a search is active, and the returned list is mSelection itself.
        return _model.supportsUniqueIdentifiers() ? _selectedUuidOrPositionProcessor(mSelection, true) : _selectedUuidOrPositionProcessor(mSelection, false);
    }

    protected int getItemViewType(int position) {
        // Binding position 0 arms the helper's indicator flag, which loadMoreItemsIfNeeded checks
        // before paging.
        if (_lazyLoadingIndicatorHelper.isLazyLoadingIndicatorEnabled() && position == 0 && !_lazyLoadingIndicatorHelper.isAddLazyLoadingIndicator()) {
            _lazyLoadingIndicatorHelper.setAddLazyLoadingIndicator(true);
        }

        int adjustmentVal = 0;

        // When using ViewType for populating lazy loading control, compute value of adjusting item index depending on single section flag
        if (!_model.allowMultipleSelection() && _model.selectedSectionEnabled()) {
            // Example: with the helper returning 1 here and 0 for the multiple-selection
            // adjustment and one selected item, adjustmentVal is 2, so with 20 model items
            // position 18 counts as last.
            adjustmentVal = _lazyLoadingIndicatorHelper.getSingleSectionSectionItemsAdjustment() + _lazyLoadingIndicatorHelper.getAdjustItemIndexForMultipleSelection() + getSelections().size();
        }

        // With adjustmentVal 0 and 20 items, getItemCount reports 21 rows and the extra row at
        // position 20 is the last item.
        boolean lastItem = _model.getItemCount() == position + adjustmentVal;
        // 10000: lazy loading indicator view type, 9999: regular item view type
        if (_lazyLoadingIndicatorHelper.isAddExtraItemForLazyLoadingIndicator() && lastItem) {
            return LazyLoadingIndicatorHelper.LAZY_LOADING_INDICATOR;
        } else {
            return LazyLoadingIndicatorHelper.LIST_PICKER_ITEM;
        }
    }

    public View onCreateView(int position, Context context) {
        // The int is compared with a view type, so it receives the value from getItemViewType;
        // regular items come from createView, which returns null unless a subclass overrides it.
        return position == LazyLoadingIndicatorHelper.LAZY_LOADING_INDICATOR ? this._lazyLoadingIndicatorHelper.getLoadingIndicatorView(this._activity.getLayoutInflater()) : createView(context);
    }

    protected View createView(Context context) {
        return null;
    }

    protected int getItemCount() {
        if (this._model != null) {
            int itemCount = _model.getItemCount();

            // One extra row is reserved for the loading indicator when the helper asks for it;
            // without a model the list is empty.
            return this._lazyLoadingIndicatorHelper.isAddExtraItemForLazyLoadingIndicator() ? itemCount + 1 : itemCount;
        } else {
            return 0;
        }
    }

    protected void onBindView(View view, String object) {
        // The tag is compared by reference; indicator rows only get their section buttons hidden,
        // other rows go to bindView, a no-op here.
        if (view.getTag() == LazyLoadingIndicatorHelper.LAZY_LOADING_VIEW_TAG) {
            this._lazyLoadingIndicatorHelper.hideSectionButtons(view);
        } else {
            bindView(view, object);
        }
    }

    public void bindView(View view, String object) {
    }

    protected void onBindPosition(int position) {
        this.loadMoreItemsIfNeeded(position);
    }

    public void loadMoreItemsIfNeeded(int position) {
        // Paging only applies to UUID-keyed models and fires when the last row, including any
        // indicator row, is bound, never at position 0; e.g. 21 rows trigger at position 20.
        if (_model.supportsUniqueIdentifiers() && position > 0 && position == getItemCount() - 1) {
            // The recycler view is looked up once from the fragment's filterList and kept by the
            // helper.
            if (this._lazyLoadingIndicatorHelper.getRecycleView() == null && this.listPickerFragment != null) {
                RecyclerView recyclerView = (RecyclerView) this.listPickerFragment.getView().findViewById(com.sap.cloud.mobile.fiori.R.id.filterList);
                this._lazyLoadingIndicatorHelper.setRecyclerView(recyclerView);
            }

            // With the indicator enabled, loading happens only after getItemViewType has armed it;
            // otherwise every bind of the last row requests more items.
            if (_lazyLoadingIndicatorHelper.isLazyLoadingIndicatorEnabled()) {
                if (_lazyLoadingIndicatorHelper.isAddLazyLoadingIndicator()) {
                    _lazyLoadingIndicatorHelper.addlazyLoadingIndicatorView(position, getSelections().size());
                    _model.loadMoreItems();
                }
            } else {
                _model.loadMoreItems();
            }
        }
    }

    public void hideLazyLoadingIndicator(Boolean isPaging) {
        if (this._lazyLoadingIndicatorHelper.isLazyLoadingIndicatorEnabled()) {
            this._lazyLoadingIndicatorHelper.hideLazyLoadingIndicator(isPaging, getSelections().size(), this._model.allowMultipleSelection(), getItemCount());
        }

    }

    protected String getId(int position) {
        // These ids are what mSelection holds; the position form is parsed back to int by
        // _updateSelectedIndexes.
        if (_model.supportsUniqueIdentifiers()) {
            return _model.getUUIDForItemAt(position);
        } else {
            return String.valueOf(position);
        }
    }

    protected void onSelectionChanged(String id, boolean isSelected) {
        super.onSelectionChanged(id, isSelected);
        _selectionUpdateNeeded = true;

        mSelection.clear();
        mSelection.addAll(this.listPickerFragment.getValue());

        if (!_model.allowMultipleSelection()
                && _model.isSearchEnabled()
                // either when an item was selected in search mode and search was to be cancelled as per configuration (or) when the picker is dismissed on selection
                && ((isSelected && _model.isSearchCancelledAfterSelection()) || _model.isPickerDismissedOnSelection())
                && this._searchView != null) {

            // The keyboard is hidden from the search view's window; the action view is collapsed
            // only if the search view is currently expanded.
            InputMethodManager inputManager = (InputMethodManager) this._activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(this._searchView.getWindowToken(), 0);
            if (_searchMenu != null && !_searchView.isIconified()) {
                _searchMenu.collapseActionView();
            }
        }
    }

    private List<String> _selectedUuidOrPositionProcessor(List<String> selections, boolean isSupportsUuid) {
        // Remapping happens only while an ISearchable model's searcher is active; otherwise the
        // list comes back unchanged.
        if (_model instanceof ISearchable && this._searchView != null && this._searchView.getSearcher() != null && this._searchView.getSearcher().searchActive()) {

            List<String> modifiedIndices = isSupportsUuid ? _model.adjustIndicesForDisplay(selections) : _model.adjustStaticIndicesForDisplay(selections);

            selections.clear();
            selections.addAll(modifiedIndices);

            // Single selection keeps just the last remapped entry, e.g. ["2", "5"] becomes ["5"].
            if (!_model.allowMultipleSelection() && !selections.isEmpty()) {
                String lastSelection = String.valueOf(selections.get(selections.size() - 1));
                selections.clear();
                selections.add(lastSelection);
            }
        }
        return selections;
    }

    private void _updateSelectedIds(List<String> uuids) {
        String s[] = new String[]{};
        _model.updateValueCallback(uuids.toArray(s));
    }

    private void _updateSelectedIndexes(List<String> selections) {
        int indexes[] = new int[selections.size()];

        for(int i = 0; i < selections.size(); ++i) {
            // Each entry must be a decimal position such as "3"; anything else throws
            // NumberFormatException.
            indexes[i] = Integer.parseInt(selections.get(i));
        }

        _model.updateValueCallback(indexes);
    }

    private void _updateSelections(List<String> selections) {
        if (_model.supportsUniqueIdentifiers()) {
            _updateSelectedIds(selections);
        } else {
            _updateSelectedIndexes(selections);
        }
    }

    private Fragment _getGridLayoutFragment(FragmentManager fragmentManager) {

        List<Fragment> fragments = fragmentManager.getFragments();

        for(int i = 0; i < fragments.size(); i++) {

            Fragment fragment = fragments.get(i);
            Class fragmentClass = fragment.getView().getClass();
            String fragmentClassName = fragmentClass.getName();

            if (fragmentClassName.equals("org.nativescript.widgets.GridLayout")) {
                return fragment;
            }

        }
        return null;
    }


    private void _registerScanBroadcastListener() {

        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Bundle extras = intent.getExtras();

                if(extras != null) {
                    String scan = intent.getStringExtra("SCAN-RESULT");
                    // Only scans carried with an extras bundle and a non-empty SCAN-RESULT are
                    // submitted as the search query.
                    if (!scan.isEmpty()) {
                        _searchView.setQuery(scan, true);
                    }
                }
            }
        };

        // Registered with the activity's local broadcast manager for SEARCHVIEW-SCAN actions only.
        LocalBroadcastManager.getInstance(this._activity).registerReceiver(mReceiver, new IntentFilter("SEARCHVIEW-SCAN"));

    }

    private void _unregisterScanBroadcastListener() {
        if (mReceiver != null) {
            LocalBroadcastManager.getInstance(this._activity).unregisterReceiver(mReceiver);
        }
    }
}
