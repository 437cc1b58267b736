/*
 * Turns an object table model into object cells and keeps _dataMap, a per-position cache of the
 * bound JSON rows that is filled as rows are bound and replaced by updateRow. The cache is also
 * where progress indicator and checked states are stored: setIndicatorState writes a state into
 * the cached row and pushes it to the visible holder's accessory, and refreshIndicators replays
 * stored states onto the visible rows. toggleSelectionOnAllItems updates the visible cells
 * directly, then rebuilds the selected-row set from the cache size and the item count.
 */
package com.sap.mdk.client.ui.fiori.sections.adapters;

import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sap.cloud.mobile.fiori.object.AbstractEntityCell;
import com.sap.cloud.mobile.fiori.object.ObjectCell;
import com.sap.mdk.client.foundation.SharedLoggerManager;
import com.sap.mdk.client.ui.data.IData;
import com.sap.mdk.client.ui.data.ObjectCellData;
import com.sap.mdk.client.ui.fiori.sections.SelectionMode;
import com.sap.mdk.client.ui.fiori.sections.models.ObjectTableModel;
import com.sap.mdk.client.ui.fiori.sections.viewHolders.cell.LazyLoadingIndicatorViewHolder;
import com.sap.mdk.client.ui.fiori.sections.viewHolders.cell.ObjectCellViewHolder;
import com.sap.mdk.client.ui.fiori.sections.views.MDKObjectCell;

import java.util.HashMap;
import java.util.HashSet;

import org.json.JSONException;
import org.json.JSONObject;

public class ObjectTableAdapter extends BaseTableAdapter {
    private final String TAG = "ObjectTableAdapter";
    /**
     * Keys are adapter positions; the JSON values are changed in place by the indicator and
     * checked-state methods, so those changes survive rebinding.
     */
    private HashMap<Integer, JSONObject> _dataMap = new HashMap<>();

    public ObjectTableAdapter(ObjectTableModel model) {
        super(model);
    }

    @Override
    protected IData createCellData(JSONObject item) {
        return new ObjectCellData(item);
    }

    @Override
    protected IData createCellDataForPosition(int position) {
        ObjectCellData cellData;
        JSONObject objectFromDataBinding = _dataMap.get(position);

        // A reloaded row is fetched again even when cached, so the cache never serves stale data
        // for it.
        boolean reloadRow = _model.hasRowReloaded(position);
        // See if the object is reloaded or not available, else retrieve it from data binding.
        if (objectFromDataBinding == null || reloadRow) {
            objectFromDataBinding = _callback.getBoundData(position);
            // The fresh object replaces any cached one, dropping states stored on the old object.
            _dataMap.put(position, objectFromDataBinding);
        }

        cellData = new ObjectCellData(objectFromDataBinding);
        return cellData;
    }


    @Override
    protected AbstractEntityCell getCell(ViewGroup parent) {
        return new MDKObjectCell(parent.getContext());
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(AbstractEntityCell cell) {
        MDKObjectCell objectCell = ((MDKObjectCell)cell);
        ObjectCellViewHolder viewHolder = new ObjectCellViewHolder(objectCell, null, _callback);
        // Orientation is read from the cell's resources, so it reflects the current configuration.
        int orientation = objectCell.getResources().getConfiguration().orientation;

        // Only when the table sits in an active flexible column leading page is the description
        // hidden, and in portrait the status texts are hidden as well.
        if (_model.isWithinFlexibleColumnLeadingPage() && _isFlexibleColumnLeadingPageActive ) {
            viewHolder.setSupportsDescription(false);
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                viewHolder.setSupportsStatusAndSubStatusText(false);
            }
        }
        return viewHolder;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        //lazy loading indicator rows have no object cell to reset
        if (holder instanceof LazyLoadingIndicatorViewHolder) {
            return;
        }

        // Every holder other than the lazy loading indicator is expected to wrap an ObjectCell,
        // whose state is reset before reuse.
        ObjectCell cell = (ObjectCell)holder.itemView;
        cell.resetCell();
    }

    public void setIndicatorState(RecyclerView recyclerView, JSONObject indicatorState) {
        // A missing "row" reads as 0 and a missing "state" as an empty string.
        int position = indicatorState.optInt("row");
        String supportsState = indicatorState.optString("state");
        ObjectCellViewHolder cellHolder =
                (ObjectCellViewHolder)recyclerView.findViewHolderForAdapterPosition(position);

        JSONObject objectFromDataBinding = _dataMap.get(position);
        ObjectCellData celldata;
        if (objectFromDataBinding != null) {
            try {
                // Stored on the cached row so refreshIndicators can reapply it after the row is
                // redrawn.
                objectFromDataBinding.put("ProgressIndicator", supportsState);
            } catch (JSONException e) {

            }
            celldata = new ObjectCellData(objectFromDataBinding);
        } else {
            // Without a cached row the data is fetched through createCellDataForPosition, which
            // also caches it, and the state is set only on the returned cell data.
            celldata = (ObjectCellData) createCellDataForPosition(position);
        }

        celldata.updateProgressIndicator(supportsState);

        if (cellHolder != null)
            cellHolder.setAccessoryType(celldata);
    }


    public void refreshIndicators(RecyclerView recyclerview) {
        for (int i = 0; i < recyclerview.getChildCount(); i++) {
            View childView = recyclerview.getChildAt(i);
            int position = recyclerview.getChildAdapterPosition(childView);
            // The holder is looked up by adapter position so it matches the _dataMap key.
            RecyclerView.ViewHolder bindedVHolder = recyclerview.findViewHolderForAdapterPosition(position);

            if (!(bindedVHolder instanceof ObjectCellViewHolder)) {
                if (bindedVHolder instanceof LazyLoadingIndicatorViewHolder) {
                    // A visible lazy loading row means loading has finished, so its indicator is
                    // hidden.
                    hideLazyLoadingIndicator();
                }
                continue;
            }

            // Check if there is a indicator state for the position.
            JSONObject objectFromDataBinding = _dataMap.get(position);
            JSONObject indicatorEntity = new JSONObject();
            try {
                indicatorEntity.put("row", position);
                String indicatorState = "";
                if (objectFromDataBinding != null) {
                    indicatorState = objectFromDataBinding.optString("ProgressIndicator", "");
                }
                // Only rows with a non-empty stored state are replayed through setIndicatorState.
                if (!(indicatorState == null || indicatorState.isEmpty())) {
                    indicatorEntity.put("state", indicatorState);
                    setIndicatorState(recyclerview, indicatorEntity);
                }
            } catch (JSONException e) {

            }
        }
    }

    @Override
    public void hideLazyLoadingIndicator() {
        super.hideLazyLoadingIndicator();
    }

    @Override
    protected void refreshVisibleRows(RecyclerView recyclerview) {
        // Requires a LinearLayoutManager or subclass; with rows 4 to 9 visible, 9 - 4 + 1 = 6 rows
        // starting at 4 are rebound.
        LinearLayoutManager gridlayout = ((LinearLayoutManager)recyclerview.getLayoutManager());
        int firstVisible = gridlayout.findFirstVisibleItemPosition();
        notifyItemRangeChanged(firstVisible, gridlayout.findLastVisibleItemPosition() - firstVisible+1);
    }

    public void clearData() {
        _dataMap.clear();
    }

    @Override
    public void updateRow(RecyclerView recyclerview, int row, JSONObject rowData) {
        super.updateRow(recyclerview, row, rowData);
        // Cached after the base update so later indicator and selection reads use the new row
        // data.
        _dataMap.put(row, rowData);
    }

    @Override
    public void resetNativeModelCheckedProperty() {
        try {  
            for (JSONObject row : _dataMap.values()) {
                // Every cached row is marked "UNDEFINED", clearing any YES or NO set by selection.
                row.putOpt("Checked", "UNDEFINED");
            }
        } catch (JSONException e) {
             SharedLoggerManager.mdcError("Error in %s : %s", TAG, e);      
        }    
    }

     //If the 'Select/Deselect All Items' button is used, set the checked attribute for all the cells based on the selected value
    public void toggleSelectionOnAllItems(RecyclerView _recyclerview, boolean selected) {
        // Has no effect outside multiple selection.
        if (selectionMode == SelectionMode.MULTIPLE) {

            /* First set the check and selected status of the visible rows */
            int count = _recyclerview.getChildCount();
            for (int i = 0; i < count; i++) {
                View child = _recyclerview.getChildAt(i);
                RecyclerView.ViewHolder vHolder = _recyclerview.getChildViewHolder(child);
                if (vHolder != null && vHolder.itemView instanceof ObjectCell) {
                    ObjectCell cell = (ObjectCell)vHolder.itemView;
                    // Only cells whose selection differs are touched, avoiding needless UI
                    // updates.
                    if (selected != cell.getIsSelected()) {
                        cell.setIsSelected(selected);
                        cell.setIsChecked(selected);
                        cell.updateUiOnSelected();
                    }
                }
            }

            // The set is rebuilt from scratch; positions 0 to cache size minus 1 get YES or NO,
            // and are added when selecting.
            setSelectedRows(new HashSet<>());
            for (int i = 0; i < _dataMap.size(); i++) {
                updateCurrentCellCheckProperty(i, selected ? "YES" : "NO");
                if (selected) {
                    _selectedRows.add(i);
                }
            }

            /* When All Selected choice is made, we need to add selected items for records not in _dataMap. */
            if (selected) {
                // With 20 cached rows and 50 items, this loop adds 20 to 49, so all 50 positions
                // end up selected.
                for (int i = _dataMap.size(); i < _itemCount; i++) {
                    _selectedRows.add(i);
                }
            }

            //if all items were deselected and the model asks for it, exit selection mode
            if (!selected && _model.exitOnLastDeselect()) {
                toggleOffSectionSelectionModeByDeselect();
            }
        }
    }

    @Override
    public void destroy() {
        super.destroy();

        // Null-checked so a second destroy does not fail.
        if (_dataMap != null) {
            _dataMap.clear();
            _dataMap = null;
        }
    }

    @Override
    public boolean supportsDataPaging() {
         return true;
    }

}
