/*
 * Tracks and drives a loading-indicator row added to the end of a RecyclerView list while more
 * items load. The options come from a data-paging JSON object, and when ShowLoadingIndicator is
 * false the hide methods and removeSectionLazyLoadingIndicator do nothing.
 * addlazyLoadingIndicatorView marks that an extra item exists and posts an insert notification.
 * getSectionItemViewType then reports the last position as the indicator, and the hide and remove
 * methods later notify its removal and reset the recorded index to -1. The index, the flags and
 * the cached view and view holder are shared state, changed mostly in Runnables posted to the main
 * thread.
 */
package com.sap.mdk.client.ui.fiori.common;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sap.mdk.client.ui.R;
import com.sap.mdk.client.ui.fiori.sections.viewHolders.cell.LazyLoadingIndicatorViewHolder;

import org.json.JSONObject;

public class LazyLoadingIndicatorHelper {

    /**
     * The text is applied only when the cached view or view holder is first created, so a later
     * setDataPagingData does not change a view that already exists.
     */
    private String _lazyLoadingIndicatorText;
    /**
     * True while the list should contain one extra trailing item for the indicator. It is set by
     * addlazyLoadingIndicatorView and cleared by the hide and remove paths.
     */
    private boolean _addExtraItemForLazyLoadingIndicator;
    /**
     * Cleared by addlazyLoadingIndicatorView and by a reload in hideLazyLoadingIndicator. It is
     * set again when getSectionItemViewType sees position 0, by a non-reload hide, or by
     * removeSectionLazyLoadingIndicator with reload false.
     */
    private boolean _addLazyLoadingIndicator;
    public static final int LIST_PICKER_ITEM = 9999;
    /**
     * getSectionItemViewType returns LAZY_LOADING_INDICATOR for the indicator row and SECTION for
     * every other position.
     */
    public static final int LAZY_LOADING_INDICATOR = 10000;
    public static final int SECTION = 10001;

    private RecyclerView _recyclerView;
    private boolean _isLazyLoadingIndicatorEnabled;
    /**
     * getLoadingIndicatorView sets this tag on the view it inflates.
     */
    public static final Integer LAZY_LOADING_VIEW_TAG = 5555;
    private View _lazyLoadingIndicatorView;
    /**
     * Adapter position of the inserted indicator, or -1 when none is recorded. The remove paths
     * notify only when it is not -1, and they set it back to -1.
     */
    private int _loadingIndicatorIndex;
    private int _adjustItemIndexForMultipleSelection;
    /**
     * Starts true and lets addlazyLoadingIndicatorView insert only one indicator until a hide or
     * setLoadMoreItemsFinished(true) marks the load as finished.
     */
    private boolean _loadMoreItemsFinished;
    private int _singleSelectionSectionItemsAdjustment;
    LazyLoadingIndicatorViewHolder _lazyLoadingIndicatorViewHolder;
    /**
     * Starts with no indicator recorded and loading finished, then reads the paging options. A
     * null dataPaging leaves the indicator disabled.
     */
    public LazyLoadingIndicatorHelper(JSONObject dataPaging) {
        _lazyLoadingIndicatorText = "";
        _addExtraItemForLazyLoadingIndicator = false;
        _addLazyLoadingIndicator = true;
        _isLazyLoadingIndicatorEnabled = false;
        _loadingIndicatorIndex = -1;
        _adjustItemIndexForMultipleSelection = 0;
        _loadMoreItemsFinished = true;
        _singleSelectionSectionItemsAdjustment = 3;
        setDataPagingData(dataPaging);
    }

    /**
     * Same defaults as the JSON constructor; the indicator stays disabled until setDataPagingData
     * turns it on.
     */
    public LazyLoadingIndicatorHelper() {
        _addExtraItemForLazyLoadingIndicator = false;
        _addLazyLoadingIndicator = true;
        _loadingIndicatorIndex = -1;
        _adjustItemIndexForMultipleSelection = 0;
        _loadMoreItemsFinished = true;
        _singleSelectionSectionItemsAdjustment = 3;
        _isLazyLoadingIndicatorEnabled = false;
        _lazyLoadingIndicatorText = "";
    }

    public void setRecyclerView(RecyclerView view) {
        this._recyclerView = view;
    }

    public RecyclerView getRecycleView() {
        return this._recyclerView ;
    }

    /**
     * The first call inflates and caches one holder, sets its text and disables the row. Later
     * calls return that same holder after detaching its itemView from any parent, so the one view
     * can be attached again without ViewGroup rejecting a child that already has a parent.
     */
    public LazyLoadingIndicatorViewHolder getLazyLoadingIndicatorViewHolder(final ViewGroup parent) {
        if(_lazyLoadingIndicatorViewHolder == null) {
            ViewGroup defaultRowView = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.lazy_loading_indicator_layout, parent, false);
            _lazyLoadingIndicatorViewHolder = new LazyLoadingIndicatorViewHolder(defaultRowView);
            _lazyLoadingIndicatorViewHolder.setText(_lazyLoadingIndicatorText);
            defaultRowView.setEnabled(false);
        }
        else {
            if(_lazyLoadingIndicatorViewHolder.itemView.getParent() != null){
                ViewGroup parentView = (ViewGroup) _lazyLoadingIndicatorViewHolder.itemView.getParent();
                parentView.removeView(_lazyLoadingIndicatorViewHolder.itemView);
            }
        }
        return _lazyLoadingIndicatorViewHolder ;

    }

    /**
     * Caches a bare View in the same way. It is inflated with no parent, so attachToRoot has no
     * effect, tagged with LAZY_LOADING_VIEW_TAG, and detached from any parent before each return.
     */
    public View getLoadingIndicatorView(LayoutInflater inflater) {
        if(_lazyLoadingIndicatorView == null) {
            _lazyLoadingIndicatorView = inflater.inflate(R.layout.lazy_loading_indicator_layout, null, true);
            _lazyLoadingIndicatorView.setEnabled(false);
            _lazyLoadingIndicatorView.setTag(LAZY_LOADING_VIEW_TAG);
            TextView textView = _lazyLoadingIndicatorView.findViewById(R.id.activity_indicator_textview);
            textView.setText(_lazyLoadingIndicatorText);
        }
        if(_lazyLoadingIndicatorView.getParent() != null) {
            ViewGroup parent = (ViewGroup) _lazyLoadingIndicatorView.getParent();
            parent.removeView(_lazyLoadingIndicatorView);
        }
        return _lazyLoadingIndicatorView;
    }

    /**
     * A missing key gives false and empty text. A null object disables the indicator but keeps the
     * earlier text.
     */
    public void setDataPagingData(JSONObject dataPaging) {
        if(dataPaging != null) {
            _isLazyLoadingIndicatorEnabled = dataPaging.optBoolean("ShowLoadingIndicator", false);
            _lazyLoadingIndicatorText = dataPaging.optString("LoadingIndicatorText", "");
        }
        else {
           _isLazyLoadingIndicatorEnabled = false;
        }
    }

    /**
     * The flags change at once, but the insert runs later through post, so setRecyclerView must
     * have been called first. Example: position 19, adjustment 0 and 2 selections record index 20,
     * then insert at and scroll to 22. If the previous load has not finished, the posted task does
     * nothing.
     */
    public void addlazyLoadingIndicatorView(final int position, final int selectionsCount) {
        _addExtraItemForLazyLoadingIndicator = true;
        _addLazyLoadingIndicator= false;
        _recyclerView.post(new Runnable() {
            @Override
            public void run() {
                if(_loadMoreItemsFinished) {
                    _loadMoreItemsFinished = false;
                    _loadingIndicatorIndex = position + 1 + _adjustItemIndexForMultipleSelection;
                    int startIndex =  _loadingIndicatorIndex + selectionsCount;
                    _recyclerView.getAdapter().notifyItemInserted(startIndex);   // extra item or lazy loading item added
                    _recyclerView.scrollToPosition(startIndex);
                }
            }
        });
    }

    public void setAddExtraItemForLazyLoadingIndicator(boolean addExtraItemForLazyLoadingIndicator) {
        this._addExtraItemForLazyLoadingIndicator = addExtraItemForLazyLoadingIndicator;
    }

    public boolean isAddExtraItemForLazyLoadingIndicator() {
        return _addExtraItemForLazyLoadingIndicator;
    }

    public void setAddLazyLoadingIndicator(boolean addLazyLoadingIndicator) {
        _addLazyLoadingIndicator = addLazyLoadingIndicator;
    }

    public boolean isAddLazyLoadingIndicator() {
        return _addLazyLoadingIndicator;
    }

    public boolean isLazyLoadingIndicatorEnabled() {
        return this._isLazyLoadingIndicatorEnabled;
    }
    public int getAdjustItemIndexForMultipleSelection() {
        return _adjustItemIndexForMultipleSelection;
    }

    public void setLazyLoadingIndicatorViewHolderVisibility(int visible) {
        if(_lazyLoadingIndicatorViewHolder != null) {
            _lazyLoadingIndicatorViewHolder.setVisibility(visible);
        }
    }

    public void setAdjustItemIndexForMultipleSelection(int adjustItemIndexForMultipleSelection) {
        this._adjustItemIndexForMultipleSelection = adjustItemIndexForMultipleSelection;
    }

    public void setLoadMoreItemsFinished(boolean loadMoreItemsFinished) {
        this._loadMoreItemsFinished = loadMoreItemsFinished;
    }
    public boolean isLoadMoreItemsFinished() {
        return _loadMoreItemsFinished;
    }

    /**
     * Hides the first child of parentView's parent, not parentView itself. parentView must be
     * attached to a ViewGroup.
     */
    public void hideSectionButtons(View parentView) {
        ViewGroup parent = (ViewGroup) parentView.getParent();
        if(parent.getChildCount() > 0) {
            View child = parent.getChildAt(0);
            child.setVisibility(View.GONE);
        }
    }

    public int getSingleSectionSectionItemsAdjustment() {
        return _singleSelectionSectionItemsAdjustment;
    }

    /**
     * Besides returning a type, this changes state: position 0 sets _addLazyLoadingIndicator
     * again, and while an extra item is pending the last position is recorded as the index.
     * Example: with totalItems 21 and an extra item pending, position 20 becomes the indicator.
     */
    public int getSectionItemViewType(int position, int totalItems) {
        int viewType = SECTION;
        if(position == 0) {
            if (!_addLazyLoadingIndicator) {
                _addLazyLoadingIndicator = true;
            }
        }
        if(position == totalItems -1) {
            if(_addExtraItemForLazyLoadingIndicator){
                _loadingIndicatorIndex = position;
                viewType = LAZY_LOADING_INDICATOR;
            }
        }
        return viewType;
    }

    /**
     * Removal runs one second later, on the main thread, so this may be called from any thread
     * (e.g. a search timer's).
     */
    public void hideSectionLazyLoadingIndicator(RecyclerView.Adapter adapter) {
        // The delayed removal passes reload=true, which also leaves _addLazyLoadingIndicator
        // false.
        if(_isLazyLoadingIndicatorEnabled) {
            Handler mHandler = new Handler(Looper.getMainLooper());
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    removeSectionLazyLoadingIndicator(true , adapter);
                }
            }, 1000);

        }
    }

    /**
     * reload=true leaves _addLazyLoadingIndicator false, and false sets it true. Only a recorded
     * index leads to hiding the cached holder, notifying the removal and a range change from that
     * index over adapter.getItemCount() items, and then clearing the index.
     */
    public void removeSectionLazyLoadingIndicator(final boolean reload, final RecyclerView.Adapter adapter) {
        if(_isLazyLoadingIndicatorEnabled) {
            _addLazyLoadingIndicator = !reload;
            if(_loadingIndicatorIndex != -1) {
                _addExtraItemForLazyLoadingIndicator = false;
                setLazyLoadingIndicatorViewHolderVisibility(View.GONE);
                adapter.notifyItemRemoved(_loadingIndicatorIndex);
                adapter.notifyItemRangeChanged(_loadingIndicatorIndex, adapter.getItemCount());
                _loadingIndicatorIndex = -1;
            }
        }
    }

    /**
     * Acts only when the indicator is enabled and totalItemCount is above 0. A reload clears both
     * flags, moves the index back one and waits 1000 ms; otherwise the removal is queued with no
     * delay. _loadMoreItemsFinished becomes true at once, before the removal runs.
     */
    public void hideLazyLoadingIndicator(final Boolean reload,  final int selectionCount, final boolean allowMultipleSelection, final int totalItemCount) {
        if(_isLazyLoadingIndicatorEnabled)
        {
            if(totalItemCount > 0) {
                int delay = 0;
                if(reload) {
                    _addExtraItemForLazyLoadingIndicator = false;
                    _addLazyLoadingIndicator = false;
                    // Example: an indicator recorded at 20 is removed at position 19. No recorded
                    // indicator (-1) stays -1.
                    if (_loadingIndicatorIndex != -1) _loadingIndicatorIndex -= 1;
                    delay = 1000;
                }
                else {
                    _addLazyLoadingIndicator = true;
                }
                _loadMoreItemsFinished = true;
                Handler mHandler = new Handler(Looper.getMainLooper());
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        removeLazyLoadingIndicator(selectionCount, allowMultipleSelection, totalItemCount);
                    }
                }, delay);
            }
        }
    }

    /**
     * Not limited by the enabled flag. selectionCount is added only when allowMultipleSelection is
     * true; for example, index 20 with 3 selections removes 23. Any exception from the adapter
     * calls is caught, and the index goes back to -1 in either case. With no RecyclerView set,
     * only the extra-item flag is cleared.
     */
    public void removeLazyLoadingIndicator(final int selectionCount, final boolean allowMultipleSelection, final int totalItemCount) {
        _addExtraItemForLazyLoadingIndicator = false;
        if(_loadingIndicatorIndex != -1 && _recyclerView != null) {
            _recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        int startIndex = _loadingIndicatorIndex;
                        if (allowMultipleSelection) {
                            startIndex += selectionCount;
                        }
                        _recyclerView.getAdapter().notifyItemRemoved(startIndex);
                        _recyclerView.getAdapter().notifyItemRangeChanged(startIndex, totalItemCount);
                        _loadingIndicatorIndex = -1;
                    }catch (Exception ex) {
                        _loadingIndicatorIndex = -1;
                    }
                }
            });
        }
    }

    /**
     * Afterwards removeLazyLoadingIndicator does nothing, and addlazyLoadingIndicatorView needs
     * setRecyclerView to be called again.
     */
    public void destroy() {
        _recyclerView = null;
        _lazyLoadingIndicatorView = null;
        _lazyLoadingIndicatorViewHolder = null;
    }
}
