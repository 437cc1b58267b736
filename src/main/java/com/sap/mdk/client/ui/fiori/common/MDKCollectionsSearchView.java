/*
 * Binds a Fiori search field to one or more ISearchable models and the Search object the first
 * model supplies. One of the initialize overloads must run first: it stores the models, takes the
 * searcher and installs the focus, query, close and collapse listeners. Text changes schedule
 * delayed searches, a submit schedules one with no delay, and focus changes switch the searcher's
 * active flag, the icon and the soft keyboard. After initFocusMode, a local
 * "receive-scanning-result" broadcast turns the section's focus mode off. The static flags are
 * shared by every instance, and destroy releases the searcher, the receiver and all references.
 */
package com.sap.mdk.client.ui.fiori.common;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.vision.barcode.Barcode;
import com.sap.cloud.mobile.fiori.R;
import com.sap.cloud.mobile.fiori.common.Utility;
import com.sap.cloud.mobile.fiori.search.FioriSearchView;
import com.sap.mdk.client.ui.fiori.barcodescanner.QRCodeReaderActionHandlerImpl;
import com.sap.mdk.client.ui.fiori.formCell.models.ListPickerModel;
import com.sap.mdk.client.ui.fiori.sections.ISearchable;
import com.sap.mdk.client.ui.fiori.sections.models.BaseModel;
import com.sap.mdk.client.ui.fiori.sections.views.BaseCollectionSection;

/**
 * Custom search view
 */
public class MDKCollectionsSearchView extends FioriSearchView {

    public static final short REQUEST_CODE = 100;
    // Whether the action view is currently expanded.
    private static boolean _actionViewMode = false;

    /**
     * Supplies the Search, the placeholder and the expand/collapse notifications; with the array
     * overload it is element 0.
     */
    private ISearchable _modelToSearch;
    /**
     * Static, so the most recently initialized view decides it for all instances.
     */
    private static boolean listPickerSearchMode = false;
    /**
     * Taken from _modelToSearch in setupSearchListeners; null before initialize and after destroy.
     */
    private Search _searcher;
    private ImageView _searchIconImage;
    /**
     * Non-null only after initialize(ISearchable[]); it switches the submit and text-change paths
     * to the multi-model branches.
     */
    private ISearchable[] _modelsToSearch;
    /**
     * Set only by initFocusMode, so it may stay null; the focus listener checks for that before
     * using it.
     */
    private BaseCollectionSection _collectionSection;

    public MDKCollectionsSearchView(Context context) {
        super(context);
    }

    public MDKCollectionsSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Must run before the view is used, because every listener reads _modelToSearch and _searcher,
     * which are set here and in setupSearchListeners.
     */
    public void initialize(ISearchable modelToSearch) {
        _modelToSearch = modelToSearch;

        //Grab the references from the layout
        _searchIconImage = (ImageView) findViewById(R.id.search_mag_icon);

        setupSearchListeners();

        //Override the default icons
        _searchIconImage.setImageResource( com.sap.mdk.client.ui.R.drawable.ic_search_24);

        // On phones the side margins of the edit frame are zeroed by changing its existing layout
        // params in place.
        if (!Utility.isTablet(getContext())) {
            LinearLayout textViewFrame = (LinearLayout) findViewById(R.id.search_edit_frame);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textViewFrame.getLayoutParams();
            params.leftMargin = 0;
            params.rightMargin = 0;
        }
    }

    public void initialize(ISearchable[] modelsToSearch) {
        _modelsToSearch = modelsToSearch;
        // Element 0 supplies the searcher and the hint, so an empty array throws
        // ArrayIndexOutOfBoundsException here.
        _modelToSearch = _modelsToSearch[0];

        //Grab the references from the layout
        _searchIconImage = (ImageView) findViewById(R.id.search_mag_icon);

        setupSearchListeners();

        //Override the default icons
        _searchIconImage.setImageResource( com.sap.mdk.client.ui.R.drawable.ic_search_24);

        if (!Utility.isTablet(getContext())) {
            LinearLayout textViewFrame = (LinearLayout) findViewById(R.id.search_edit_frame);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textViewFrame.getLayoutParams();
            params.leftMargin = 0;
            params.rightMargin = 0;
        }
    }

    public Search getSearcher() {
        return _searcher;
    }

    // Receives the scanning result broadcast
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        // The receiver only works after initFocusMode, which sets _collectionSection before it
        // registers the receiver.
        @Override
        public void onReceive(Context context, Intent intent) {
            // Let the view handle focus while it's still active.
            // Once the search field loses focus this is set to true again.
            _collectionSection.setFocusMode(false);
        }
    };

    /**
     * Focus mode starts on and stays on until a scanning result arrives; losing focus in the
     * search field turns it back on. destroy unregisters the receiver.
     */
    public void initFocusMode(BaseCollectionSection section) {
        _collectionSection = section;
        _collectionSection.setFocusMode(true);
        LocalBroadcastManager.getInstance(this.getContext()).registerReceiver(mMessageReceiver,
                new IntentFilter("receive-scanning-result"));
    }

    /*
     * This function need to be called when the search field in Collection is used for list picker filter.
     *
     * @params boolean to be set truth  in case of list picker.
     */
    public static void setListPickerSearchMode(boolean value) {
        // Static, so it changes the mode seen by every instance and by any caller of
        // getListPickerSearchMode.
        listPickerSearchMode = value;
    }

    public static boolean getListPickerSearchMode() {
        return listPickerSearchMode;
    }

    /**
     * Sets up the visibility, the hint, the iconified mode and the scan button from the searcher,
     * then attaches the four listeners that drive scheduling.
     */
    private void setupSearchListeners() {
        setVisibility(View.VISIBLE);
        _searcher = _modelToSearch.getSearch();
        setQueryHint(_searcher.getPlaceHolder());

        // The model rendering this search view is set 'iconified' if the search view is not always visible
        // i.e. in case of list picker, search view appears only when search icon on action bar is tapped.
        if (_modelToSearch instanceof BaseModel) {
            setIconifiedByDefault(false);
            // A BaseModel model clears the shared list-picker flag and any other model sets it, so
            // each initialize overwrites it.
            setListPickerSearchMode(false);
        } else {
            setIconifiedByDefault(true);
            setListPickerSearchMode(true);
        }

        // The scan button follows the BarcodeScanner setting of the search configuration.
        setScanEnabled(_searcher.isScanEnabled());

        setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On gaining focus, a barcode waiting from the scanner is put in as the query and
                // submitted, which runs onQueryTextSubmit and so an undelayed search.
                if (hasFocus && v instanceof MDKCollectionsSearchView) {
                    _searcher.searchActive(true);
                    Barcode barcode = QRCodeReaderActionHandlerImpl.pendingBarcode();
                    if (v instanceof MDKCollectionsSearchView && barcode != null) {
                        ((MDKCollectionsSearchView) v).setQuery(barcode.displayValue, true);
                    }
                    _searchIconImage.setImageResource(R.drawable.ic_arrow_back_black_24dp);
                    // Keep the window from adjusting when the keyboard shows
                    if(getContext() instanceof Activity) {
                        Window window = ((Activity) getContext()).getWindow();
                        if (window != null) {
                            // SOFT_INPUT_ADJUST_NOTHING stops the window from resizing or panning
                            // when the keyboard opens over the list.
                            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
                        }
                    }
                } else {

                    // Runs when focus is lost, and also when focus arrives on a view that is not
                    // this class; either way the keyboard is hidden.
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                    // A ListPickerModel ends its own in-progress state and leaves the searcher's
                    // active flag untouched; any other model clears that flag.
                    if (_modelToSearch instanceof ISearchable && _modelToSearch instanceof ListPickerModel) {
                        ((ListPickerModel)_modelToSearch).searchInProgress(false);
                    }

                    else {
                        _searcher.searchActive(false);
                    }

                    // The icon reset and the restored focus mode apply only to a real loss of
                    // focus, not to the case where focus came to a different view type.
                    if (!hasFocus) {
                        if( _collectionSection != null) {
                            _collectionSection.setFocusMode(true);
                        }
                        _searchIconImage.setImageResource(com.sap.mdk.client.ui.R.drawable.ic_search_24);
                    }
                }
            }
        });

        setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // A submit schedules with zero delay, so the delay and the minimum-length check in
                // Search do not hold it back.
                if (_modelsToSearch != null) {
                    for (ISearchable model : _modelsToSearch) {
                        _searcher.scheduleImmediate(s, model);
                    }
                }

                else
                    _searcher.scheduleImmediate(s, _modelToSearch);

                return true;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // With several models the batch path uses the configured delay; a single list
                // picker is marked in progress even if Search then drops the text as unchanged or
                // too short.
                if (_modelToSearch instanceof ISearchable){
                    if (_modelsToSearch != null) {
                        _searcher.scheduleWithDelayBatch(s, _modelsToSearch);
                    }

                    else {
                        _searcher.scheduleWithDelay(s, _modelToSearch);

                        if (_modelToSearch instanceof ListPickerModel) {
                            ((ListPickerModel) _modelToSearch).searchInProgress(true);
                        }
                    }
                }

                return true;
            }
        });

        setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // Clearing focus runs the focus listener's loss path; returning false keeps
                // SearchView's default close handling.
                clearFocus();
                return false;
            }
        });

        setOnCollapseBtnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The collapse button also ends the search through the focus listener.
                clearFocus();
            }
        });
    }

    @Override
    public void onActionViewExpanded() {
        super.onActionViewExpanded();
        // The static flag records the expanded state for all instances, and the model is told so
        // it can switch its picker display.
        _actionViewMode = true;
        _modelToSearch.listPickerSearchViewChanged(true);
    }

    @Override
    public void onActionViewCollapsed() {
        super.onActionViewCollapsed();
        _actionViewMode = false;
        _modelToSearch.listPickerSearchViewChanged(false);
    }

    /**
     * Must be the last call on the view: each listener then finds its references null.
     */
    public void destroy() {
        if (_searcher != null) {
            _searcher.destroy();
            _searcher = null;
        }
        // Unregistering has to happen before the field is nulled, because
        // unregisterScanBroadcastListener reads it.
        if (mMessageReceiver != null) {
            unregisterScanBroadcastListener();
            mMessageReceiver = null;
        }

        _modelToSearch = null;
        _modelsToSearch = null;
        _searchIconImage = null;
        _collectionSection = null;

    }

    private void unregisterScanBroadcastListener() {
        if (mMessageReceiver != null) {
            LocalBroadcastManager.getInstance(this.getContext()).unregisterReceiver(mMessageReceiver);
        }
    }
}
