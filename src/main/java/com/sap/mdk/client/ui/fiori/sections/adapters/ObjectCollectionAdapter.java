/*
 * Turns an object collection model into RecyclerView cells, creating a plain object cell or an
 * inflated extension cell depending on whether the model uses extensions. createItemViewHolder
 * records the device's smaller screen dimension and whether it is a phone, and onBindViewHolder
 * later reads both in a posted runnable to narrow a cell's status area once the cell is laid out.
 * onWidthChanged and resetPadding share _widthChanged and _oldPaddingRight, so extra right padding
 * is added to a grid at most once and restored when the adapter is detached.
 */
package com.sap.mdk.client.ui.fiori.sections.adapters;

import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sap.cloud.mobile.fiori.common.Utility;
import com.sap.mdk.client.ui.R;
import com.sap.mdk.client.ui.common.ActivityUtil;
import com.sap.mdk.client.ui.common.OnWidthChangeListener;
import com.sap.mdk.client.ui.data.IData;
import com.sap.mdk.client.ui.data.ObjectCellData;
import com.sap.mdk.client.ui.fiori.sections.models.ObjectCollectionModel;
import com.sap.mdk.client.ui.fiori.sections.viewHolders.cell.ExtensionCollectionCellHolder;
import com.sap.mdk.client.ui.fiori.sections.viewHolders.cell.ObjectCellViewHolder;
import com.sap.mdk.client.ui.fiori.sections.views.MDKObjectCell;

import org.json.JSONObject;

public class ObjectCollectionAdapter extends BaseCollectionSectionPagingAdapter implements OnWidthChangeListener{
    ObjectCollectionModel _model;
    /**
     * Smaller of the display's width and height in pixels, set in createItemViewHolder; it stays 0
     * until the first holder is created.
     */
    int _mDeviceMinWidth;
    /**
     * True when the device is not a tablet; chooses which width ratio onBindViewHolder applies.
     */
    boolean _mIsCompact;
    /**
     * Set by onWidthChanged and cleared by resetPadding, so the padding is widened only once
     * between resets.
     */
    boolean _widthChanged = false;
    /**
     * Right padding saved before widening, written back by resetPadding.
     */
    int _oldPaddingRight = 0;

    public ObjectCollectionAdapter(ObjectCollectionModel model) {
        super(model);
        _model = model;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        try {
            // The check is posted to the item view so it runs after layout, when getWidth returns
            // the measured width rather than 0.
            holder.itemView.post(new Runnable() {
                @Override
                public void run() {
                    int width = holder.itemView.getWidth();
                    if (holder instanceof ObjectCellViewHolder) {
                        // Compact threshold is 65% of the minimum width and tablet threshold 40%;
                        // for example 1080 px on a phone gives 702 px and 1600 px on a tablet
                        // gives 640 px, and narrower cells get status width 1.
                        if ((_mIsCompact && (width < (int) (_mDeviceMinWidth*0.65f))) ||
                                (!_mIsCompact && (width < (int) (_mDeviceMinWidth*0.40f)))) {
                            ((ObjectCellViewHolder)holder).setStatusWidth(1);
                        }
                    }
                }
            });
        } catch (Exception e) {}

        // Runs before the posted width check, so that check sees the cell as bound here.
        super.onBindViewHolder(holder, position);

        if (_model.usesExtensions()) {
            int height = _model.extensionHeight();
            int maxWidth = _model.extensionMaxWidth();
            // Only the horizontal scroll layout replaces a zero height or maximum width with 80;
            // other layouts pass zeros through.
            if ("HorizontalScroll".equals(_model.getLayoutType())) {
                if (height == 0) {
                    height = 80;
                }

                if (maxWidth == 0) {
                    maxWidth = 80;
                }
            }

            // The adapter passes itself, an OnWidthChangeListener, along with the extension view
            // the callback returns for this position.
            if (holder instanceof ExtensionCollectionCellHolder) {
                ((ExtensionCollectionCellHolder)holder).setExtensionView(_callback.getView(position), this, _model.extensionRatio(), maxWidth, height);
            }
        } 
    }

    @Override
    protected IData createCellData(JSONObject item) {
        return new ObjectCellData(item);
    }

    @Override
    protected IData createCellDataForPosition(int position) {
         ObjectCellData cellData = new ObjectCellData(_callback.getBoundData(position));

        //Hide the progress indicator on object cells.
        cellData.setSupportsProgressIndicator(false);
        return cellData;
    }

    public void updateLayoutForConfigChange() {
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        DisplayMetrics metrics = new DisplayMetrics();
        try {
            // Any failure while reading the display metrics is swallowed, leaving the previous
            // width and compact values in place.
            ActivityUtil.getActivity(parent.getContext()).getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // Taking the minimum makes the value independent of orientation, so 1080x2340 yields
            // 1080 in either orientation.
            _mDeviceMinWidth = Math.min(metrics.widthPixels, metrics.heightPixels);
            _mIsCompact = !Utility.isTablet(parent.getContext());
        }
        catch (Exception e) {
        }

        if (!_model.usesExtensions()) {
            MDKObjectCell objectCell = new MDKObjectCell(parent.getContext());
            ObjectCellViewHolder holder = new ObjectCellViewHolder(objectCell, _callback, _callback);
            // Plain object cells in a collection never show the description.
            holder.setSupportsDescription(false);
            return holder;
        } else {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.object_collection_extension_cell, parent, false);

            return new ExtensionCollectionCellHolder(view, _callback);
        }           
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        resetPadding();
    }

    @Override
    public void onWidthChanged(int widthAddition){
        // Only grid layout managers are widened, because the extra width is scaled by the span
        // count.
        if (_recyclerView!=null && (_recyclerView.getLayoutManager() instanceof  GridLayoutManager)
            && !_widthChanged) {

            _widthChanged = true;
            GridLayoutManager glm = (GridLayoutManager)_recyclerView.getLayoutManager();
            _oldPaddingRight = _recyclerView.getPaddingRight();
            // Each span gets the addition, so 12 px with 3 spans adds 36 px to the saved right
            // padding.
            _recyclerView.setPadding(_recyclerView.getPaddingLeft(), _recyclerView.getPaddingTop(), _oldPaddingRight + widthAddition*(glm.getSpanCount()), _recyclerView.getPaddingBottom());
        }
    }

    public void resetPadding(){
        if (_widthChanged) {
            _widthChanged = false;
            // Only the right edge is restored; the other sides keep their current values.
            _recyclerView.setPadding(_recyclerView.getPaddingLeft(), _recyclerView.getPaddingTop(), _oldPaddingRight, _recyclerView.getPaddingBottom());
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // Dropped after the base class is destroyed so later calls into the base cannot reach a
        // half-cleared model.
        _model = null;
    }

    @Override
    public boolean supportsDataPaging() {
         return true;
    }
}
