/*
 * Collection section adapter with paging and an optional lazy loading indicator row. When the
 * model is a BasePagingModel with a data paging object, a LazyLoadingIndicatorHelper decides
 * whether an extra row after the data rows is counted, which view type it gets, and when it is
 * shown or removed. More items are requested from the callback when a scroll ends at the bottom.
 * Before any scroll has reached the bottom, they are also requested when binding the last row
 * shows that the rows fit on one screen. setItemCount removes the indicator row and reopens
 * requests.
 */
package com.sap.mdk.client.ui.fiori.sections.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sap.mdk.client.ui.data.IData;
import com.sap.mdk.client.ui.fiori.common.LazyLoadingIndicatorHelper;
import com.sap.mdk.client.ui.fiori.sections.models.BaseModel;
import com.sap.mdk.client.ui.fiori.sections.models.BasePagingModel;
import com.sap.mdk.client.ui.fiori.sections.viewHolders.cell.ISectionCellViewHolder;
import com.sap.mdk.client.ui.fiori.sections.viewHolders.cell.LazyLoadingIndicatorViewHolder;

import org.json.JSONObject;

public abstract class BaseCollectionSectionPagingAdapter extends BaseCollectionSectionAdapter {

    /**
     * Set when a bottom check in loadMoreItems finds the list at its bottom. After that, binding
     * no longer triggers requests.
     */
    private boolean didScroll = false;
    private LazyLoadingIndicatorHelper _lazyLoadingIndicatorHelper;

    /**
     * The helper field is still null during both setItemCount calls, because it is assigned
     * afterwards, so the indicator branch there is skipped.
     */
    public BaseCollectionSectionPagingAdapter(BaseModel model) {
        super(model.maxItemCount(), model.getCallback());
        this.setItemCount(model.maxItemCount());
        this._callback = model.getCallback();
        if(model instanceof BasePagingModel) {
            JSONObject dataPaging = ((BasePagingModel) model).getDataPaging();
            if(dataPaging != null) {
                _lazyLoadingIndicatorHelper = new LazyLoadingIndicatorHelper(dataPaging);
            }
        }
    }

    // MARK:- Base Section Adapter Function always implemented in sub class
    protected abstract IData createCellDataForPosition(int position);

    // MARK:- RecyclerView.Adapter

    // 10000 is the view type of the lazy loading indicator row
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (_lazyLoadingIndicatorHelper != null && viewType == LazyLoadingIndicatorHelper.LAZY_LOADING_INDICATOR) {
            return _lazyLoadingIndicatorHelper.getLazyLoadingIndicatorViewHolder(parent);
        } else {
            return createItemViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rowView, int position) {
        // The indicator row, and any position at or past the count, is not bound as data.
        if (position < this.getItemCount() && !(rowView instanceof LazyLoadingIndicatorViewHolder)) {
            _itemPosition = rowView.getAdapterPosition();
            if (rowView instanceof ISectionCellViewHolder) {
                ((ISectionCellViewHolder) rowView).configureCell(this.createCellDataForPosition(position));
            }

            // This handles a first page too short to scroll. Binding the last row, at a position
            // above 0, requests more when that position is below the number of rows that fit,
            // estimated from the first child's height. With a 1000 px layout and 100 px rows, 10
            // rows fit, so binding row 5 of a 6-row list requests more.
            if(supportsDataPaging() && !didScroll && _itemPosition > 0 && getItemCount()-1 == _itemPosition) {
                int height = _recyclerView.getLayoutManager().getHeight();
                View singleItem = _recyclerView.getLayoutManager().getChildAt(0);
                if (singleItem != null) {
                    int visibleItems = height / singleItem.getHeight();
                    if(_loadMoreItemsFinished && _itemPosition < visibleItems) {
                        _loadMoreItemsFinished = false;
                        _callback.loadMoreItems();
                    }
                }
            }
        }
    }

    protected abstract RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType);

    @Override
    public int getItemCount() {
        // The extra count is the indicator row, placed after the data rows.
        if (_lazyLoadingIndicatorHelper != null && _lazyLoadingIndicatorHelper.isAddExtraItemForLazyLoadingIndicator()) {
            return this._itemCount + 1;
        }
        return this._itemCount;

    }

    public void hideLazyLoadingIndicator() {
        // The helper exists only when the model supplied a data paging object.
        _lazyLoadingIndicatorHelper.hideSectionLazyLoadingIndicator(this);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView view) {
        this._recyclerView = view;
        // setHasFixedSize tells the RecyclerView that adapter changes do not alter its own size;
        // super.onAttachedToRecyclerView is not called here.
        this._recyclerView.setHasFixedSize(true);
        setDefaultScrollListener();
    }

    @Override
    public int getItemViewType(int pos) {
        if (_lazyLoadingIndicatorHelper != null) {
            // The helper decides from the position and the full count whether this row is the
            // indicator; all other rows use the default view type.
            int type = _lazyLoadingIndicatorHelper.getSectionItemViewType(pos, getItemCount());
            if (type == LazyLoadingIndicatorHelper.LAZY_LOADING_INDICATOR) {
                return LazyLoadingIndicatorHelper.LAZY_LOADING_INDICATOR;
            }
        }
        return super.getItemViewType(pos);
    }

    @Override
    public void setItemCount(int itemCount) {
        // The indicator row is dropped before the scroll position update and the new count.
        if(_lazyLoadingIndicatorHelper != null) {
            _lazyLoadingIndicatorHelper.setAddExtraItemForLazyLoadingIndicator(false);
            _lazyLoadingIndicatorHelper.removeSectionLazyLoadingIndicator(false, this);
        }
        updateItemScrollPosition(itemCount);
        this._loadMoreItemsFinished = true;
        this._itemCount = itemCount;
    }

    @Override
    protected void setDefaultScrollListener() {
        _recyclerView.removeOnScrollListener(mOnScrollListener);
        this.mOnScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                _restoreItemPosition = -1;
                // Every scroll state change clears the remembered swipe row and reruns the public
                // bottom check.
                loadMoreItems(recyclerView);
            }
        };
        _recyclerView.addOnScrollListener(mOnScrollListener);
    }

    public void loadMoreItems(RecyclerView recyclerView) {
        if (!recyclerView.canScrollVertically(1)) {
            didScroll = true;
            // Paging stops once the last bound position reaches the count.
            if (supportsDataPaging() && _itemPosition >= getItemCount()) {
                return;
            }
            if (_loadMoreItemsFinished && supportsDataPaging()) {
                // With the indicator enabled, a request is made only when the helper allows adding
                // the indicator. The indicator row is inserted after the last row, where
                // getSectionItemViewType puts it, and scrolled into view, and it stays until
                // setItemCount removes it.
                if (_lazyLoadingIndicatorHelper != null && _lazyLoadingIndicatorHelper.isLazyLoadingIndicatorEnabled()) {
                    if (_lazyLoadingIndicatorHelper.isAddLazyLoadingIndicator()) {
                        _loadMoreItemsFinished = false;
                        _lazyLoadingIndicatorHelper.setAddLazyLoadingIndicator(false);
                        _lazyLoadingIndicatorHelper.setAddExtraItemForLazyLoadingIndicator(true);

                        _lazyLoadingIndicatorHelper.setLazyLoadingIndicatorViewHolderVisibility(View.VISIBLE);
                        // The indicator goes at position _itemCount, one past the last data row,
                        // matching the extra item getItemCount now reports. With 20 rows, it is
                        // inserted at 20 and the list scrolls to 20.
                        notifyItemInserted(_itemCount);
                        recyclerView.scrollToPosition(_itemCount);
                        _callback.loadMoreItems();
                    }
                } else {
                    // Without an enabled indicator, a request is sent whenever none is
                    // outstanding.
                    _loadMoreItemsFinished = false;
                    _callback.loadMoreItems();
                }
            }
        }
    }

    // MARK:- BaseSectionAdapter
    public void destroy() {
        super.destroy();
        // The base destroy detaches the RecyclerView first; the helper is then destroyed and
        // released.
        if (_lazyLoadingIndicatorHelper != null) {
            _lazyLoadingIndicatorHelper.destroy();
            _lazyLoadingIndicatorHelper = null;
        }
    }
}
