/*
 * Common RecyclerView adapter for collection sections: it keeps the item count, binds rows with
 * cell data made by subclasses, and sends paging and swipe events to an ISectionCallback.
 * Subclasses supply createCellDataForPosition for binding and createCellData for updateRow, and
 * enable paging by overriding supportsDataPaging. Attaching to a RecyclerView installs a scroll
 * listener that requests more items when the list cannot scroll further down.
 * _loadMoreItemsFinished allows only one open request until setItemCount runs again. A swipe
 * records its row so that the next count change can scroll back to it.
 */
package com.sap.mdk.client.ui.fiori.sections.adapters;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sap.mdk.client.ui.data.IData;
import com.sap.mdk.client.ui.fiori.sections.ISectionCallback;
import com.sap.mdk.client.ui.fiori.sections.viewHolders.cell.ISectionCellViewHolder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public abstract class BaseCollectionSectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Number of rows reported to the RecyclerView; it is changed through setItemCount.
     */
    protected int _itemCount;
    /**
     * False while a loadMoreItems request is outstanding; setItemCount sets it back to true.
     */
    protected boolean _loadMoreItemsFinished = true;
    protected ISectionCallback _callback;
    protected RecyclerView _recyclerView;
    protected RecyclerView.OnScrollListener mOnScrollListener;
    /**
     * Adapter position of the row bound most recently, which the paging checks compare with the
     * item count.
     */
    protected int _itemPosition;
    // keep which row need scroll back to
    protected int _restoreItemPosition = -1;

    /* Constructor */
    public BaseCollectionSectionAdapter(int itemCount, ISectionCallback callback) {
        super();
        setItemCount(itemCount);
        this._callback = callback;
    }

    // MARK:- Methods implemented by sub class
    protected abstract IData createCellDataForPosition(int position);
    protected abstract IData createCellData(JSONObject objectRepresentation);

    // MARK:- RecyclerView.Adapter implementation
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rowView, int index) {
        if (index >= this.getItemCount()) {
            return;
        }
        _itemPosition = rowView.getAdapterPosition();
        ((ISectionCellViewHolder) rowView).configureCell(this.createCellDataForPosition(index));
    }

    @Override
    public int getItemCount() {
        return _itemCount;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView view) {
        super.onAttachedToRecyclerView(view);
        this._recyclerView = view;
        setDefaultScrollListener();
    }

    // MARK:- Member Functions

    protected boolean supportsDataPaging() {
        return false;
    }

    public void setItemCount(int itemCount) {
        this._loadMoreItemsFinished = true;
        // The old count is still in _itemCount during this call, which compares it with the new
        // count.
        updateItemScrollPosition(itemCount);
        this._itemCount = itemCount;
    }

    protected void updateItemScrollPosition(int itemCount) {
        // Only shrinking is announced: going from 10 to 7 items notifies the removal of 3 items
        // starting at position 7. Growth is not notified in this method.
        if (itemCount < this._itemCount) {
            this.notifyItemRangeRemoved(itemCount, this._itemCount - itemCount);
        }
        // A remembered swipe row past the new end is clamped to the last row. For example, row 8
        // with 7 items scrolls to row 6, keeping that row's current top offset, and only if its
        // view is laid out.
        if (itemCount != this._itemCount && _restoreItemPosition >= 0) {
            int position = _restoreItemPosition;
            if (_restoreItemPosition >= itemCount) {
                position = itemCount - 1;
            }
            LinearLayoutManager layoutManager = (LinearLayoutManager) _recyclerView.getLayoutManager();
            if (layoutManager != null) {
                View view = layoutManager.findViewByPosition(position);
                if (view != null) {
                    layoutManager.scrollToPositionWithOffset(position, view.getTop());
                }
            }
        }
    }

    protected void setDefaultScrollListener() {
        _recyclerView.removeOnScrollListener(mOnScrollListener);
        this.mOnScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Any scroll state change clears the remembered swipe row.
                _restoreItemPosition = -1;
                // canScrollVertically(1) is false once the list is at its bottom.
                if (!recyclerView.canScrollVertically(1)) {

                    if (supportsDataPaging() && _itemPosition >= getItemCount()) {
                        return;
                    }

                    if(_loadMoreItemsFinished && supportsDataPaging()) {
                        _loadMoreItemsFinished = false;
                        _callback.loadMoreItems();
                    }
                }
            }
        };
        _recyclerView.addOnScrollListener(mOnScrollListener);
    }

    public void onSwipeToLeft(int index) {
        _restoreItemPosition = index;
        Map<String,String> userObject = new HashMap<>();
        userObject.put("index", String.valueOf(index));
        // A left swipe reports the first right-side key as its action name.
        String[] actionTitle = this.getRightKey(index);
        userObject.put("actionName", actionTitle[0]);
        _callback.onSwipe(userObject);
    }

    public void onSwipeToRight(int index) {
        _restoreItemPosition = index;
        Map<String,String> userObject = new HashMap<>();
        userObject.put("index",String.valueOf(index));
        // A right swipe reports the first left-side key as its action name.
        String[] actionTitle = this.getLeftKey(index);
        userObject.put("actionName", actionTitle[0]);
        _callback.onSwipe(userObject);
    }

    public String[] getLeftKey(int index) {
        return _callback.getLeftKey(index);
    }

    public String[] getRightKey(int index) {
        return _callback.getRightKey(index);
    }

    public void updateRow(RecyclerView recyclerView, int index, JSONObject objectRepresentation ) {
        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(index);
        if (viewHolder != null) {
            ((ISectionCellViewHolder) viewHolder).configureCell(this.createCellData(objectRepresentation));
        }
    }
    /**
     * Clears the callback, detaches the adapter, layout manager and scroll listeners from the
     * RecyclerView, then drops the references.
     */
    public void destroy(){
        _callback = null;
        if(_recyclerView != null) {
            _recyclerView.setAdapter(null);
            _recyclerView.setLayoutManager(null);
            _recyclerView.clearOnScrollListeners();
            _recyclerView = null;
        }
        mOnScrollListener = null;
    }
}
