/*
 * Turns taps on table rows into press callbacks, a single highlighted row, or multi-row selection.
 * createItemViewHolder builds each row from the subclass hooks getCell and getViewHolder and
 * attaches a click listener and, when configured, a long-press listener. onBindViewHolder
 * reapplies the highlight background, the style background and the checked state every time a
 * recycled view is bound. Selection lives in _selectedRows and in each row's check property
 * ("YES", "NO" or "UNDEFINED"). The mode is stored in the model through storeSelectionMode and
 * reported through _callback's onSelectionChanged, onSelectionModeChanged and
 * updateSectionSelectedRows. After destroy, _model and _selectedRows are null, so any method that
 * reads them throws.
 */
package com.sap.mdk.client.ui.fiori.sections.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sap.cloud.mobile.fiori.R;
import com.sap.cloud.mobile.fiori.object.AbstractEntityCell;
import com.sap.cloud.mobile.fiori.object.ObjectCell;
import com.sap.mdk.client.foundation.SharedLoggerManager;
import com.sap.mdk.client.ui.data.IData;
import com.sap.mdk.client.ui.data.ObjectCellData;
import com.sap.mdk.client.ui.fiori.sections.SelectionMode;
import com.sap.mdk.client.ui.fiori.sections.models.BaseTableModel;
import com.sap.mdk.client.ui.fiori.sections.viewHolders.cell.LazyLoadingIndicatorViewHolder;
import com.sap.mdk.client.ui.fiori.sections.viewHolders.cell.ObjectCellViewHolder;
import com.sap.mdk.client.ui.styling.StylingHelper;

import java.util.HashMap;
import java.util.HashSet;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseTableAdapter extends BaseCollectionSectionPagingAdapter {
    /**
     * Label used in error messages when building a callback JSON object fails.
     */
    private final String TAG = "BaseTableAdapter";
    /* package */ int _selectedPosition = -1;
    /* package */ int _highlightedPosition = -1;
    /* package */ int _mSelectStateBackground = R.color.sap_ui_list_picker_select;
    /* package */ int _mUnSelectStateBackground = R.color.transparent;
    /* package */ BaseTableModel _model = null;
    /* package */ Boolean _isFlexibleColumnLeadingPageActive = false;

    /**
     * Modes of row selection for {@link TableSection}.
     * By default, selections are disabled.
     * Use <b>MULTIPLE</b> mode to enable multi selection on TableSection
     */
    SelectionMode selectionMode = SelectionMode.NONE;

    /**
     * set of the selected rows.
     */
    HashSet<Integer> _selectedRows = new HashSet<>();

    /**
     * flag used to redraw the table cells on event like device rotate or re-entering the page
     */
    Boolean isRedraw = false;

    /**
     * Keeps the model as the typed BaseTableModel and caches its initial leading-page-active
     * state.
     */
    public BaseTableAdapter(BaseTableModel model) {
        super(model);
        _model = model;
        _isFlexibleColumnLeadingPageActive = model.isFlexibleColumnLeadingPageActive();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {

        // Both hooks return null in this class, so a subclass must override them; otherwise
        // viewHolder.itemView throws.
        AbstractEntityCell cell = getCell(parent);
        RecyclerView.ViewHolder viewHolder = getViewHolder(cell);
        // Handle user clicks on the cells
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time because the holder may since have been
                // rebound to another row. It is NO_POSITION when the row is not bound to any item.
                int position = viewHolder.getAdapterPosition();
                _restoreItemPosition = position; // Keep hold of the clicked position as a scroll location
                if (position != RecyclerView.NO_POSITION) {
                    // In multi selection a tap only toggles the row's selection and never fires
                    // onPress.
                    if (selectionMode == SelectionMode.MULTIPLE) {
                        userSelectRow(viewHolder, position);
                    } else {
                        if (_callback != null) { _callback.onPress(position, cell); }

                        // Track and highlight the selected row
                        if ((_model != null) && (_model.highlightSelectedItem()))
                        {
                            // For example, with row 2 highlighted, a click on row 5 rebinds row 2
                            // so it drops the select background, then rebinds row 5 so it gets it.
                            _selectedPosition = position;
                            if (isHighlightDoableForSection()) {
                                notifyItemChanged(_highlightedPosition);
                                _highlightedPosition = position;
                                notifyItemChanged(_highlightedPosition);
                            }
                        }
                    }
                }
            }
        });
        // The long-press listener is decided once, when the holder is created: only object cells
        // get it, and only when the model enables multi selection by long press.
        if (_model.longPressToEnable() == SelectionMode.MULTIPLE
                && viewHolder instanceof ObjectCellViewHolder) {
            viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int position = viewHolder.getAdapterPosition();
                    _restoreItemPosition = position; // Keep hold of the clicked position as a scroll location
                    if (position != RecyclerView.NO_POSITION) {
                        // The mode is switched first, so that when it was NONE, longPressSelectRow
                        // sees MULTIPLE and toggles the row through userSelectRow. The full rebind
                        // then redraws every visible row in the new mode.
                        toggleOnSectionSelectionModeWithLongPress();
                        longPressSelectRow(viewHolder, position);
                        _recyclerView.getAdapter().notifyDataSetChanged();
                    }
                    // Returning true consumes the long press, so the click listener does not also
                    // fire.
                    return true;
                }
            });
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        // Loading-indicator rows are skipped. Every other row has its background set on each bind,
        // because a recycled view may still carry another row's highlight.
        if ((_model.highlightSelectedItem()) && (isHighlightDoableForSection())) {
            if (!(holder instanceof LazyLoadingIndicatorViewHolder)) {
                // set independent of _selectedPos, otherwise in case of recycler view we can see multiple items highlighted
                holder.itemView.setBackgroundResource(_highlightedPosition == position
                        ? _mSelectStateBackground : _mUnSelectStateBackground);
                // A row that is not highlighted may take its colour from a "BackgroundColor" entry
                // in its data's "Styles" object. If the entry is missing or does not resolve to a
                // colour, the row stays transparent.
                if (_highlightedPosition != position) {
                    // if the itemView is not highlighted set the background color of the item
                    IData bindingData = createCellDataForPosition(position);
                    if (bindingData.getData() != null) {
                        JSONObject styles = bindingData.getData().optJSONObject("Styles");
                        if (styles != null) {
                            String backgroundColorStyle = styles.optString("BackgroundColor", null);
                            if (backgroundColorStyle != null) {
                                Integer backgroundColor = StylingHelper.getBackgroundColor(backgroundColorStyle);
                                if (backgroundColor != null) {
                                    holder.itemView.setBackgroundColor(backgroundColor);
                                }
                            }
                        }
                    }

                }
            }
        }
        // "UNDEFINED" means no explicit check was made, so the row follows its data's isSelected
        // flag and only the visuals change. "YES" and "NO" also update _selectedRows and report
        // the selection. Both helpers act only when the cell's state differs, so rebinding a view
        // that already matches does nothing.
        if (selectionMode == SelectionMode.MULTIPLE && holder instanceof ObjectCellViewHolder) {
            ObjectCellData bindingData = (ObjectCellData) createCellDataForPosition(position);
            if (bindingData.isChecked().equals("UNDEFINED")) { //Section mode is default
                if (bindingData.getData() != null && bindingData.isSelected()) {
                    internalSelectRow(holder, position, false);
                } else {
                    internalDeselectRow(holder, position, false);
                }
            } else if (bindingData.isChecked().equals("YES")) {
                internalSelectRow(holder, position, true);
            } else {
                internalDeselectRow(holder, position, true);
            }
        }
    }

    /**
     * Setting each attached child to GONE and back to VISIBLE makes it request a new layout.
     */
    public void redrawLayout(RecyclerView recyclerView) {
        // Toggle visibility of each child to force it to be laid out again
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            child.setVisibility(View.GONE);
            child.setVisibility(View.VISIBLE);
        }
    }

    public boolean isInFlexibleColumnLeadingPage() {
        return _model.isWithinFlexibleColumnLeadingPage();
    }

    /**
     * Update the visual state of a section to account for changes in
     * the State Variables Metadata.
     *
     * @param recyclerView The recycler view showing the section
     */
    public void updatePartialViewStatus(RecyclerView recyclerView) {
        // The leading-page refresh runs only on the first switch to active; later calls skip
        // refreshVisibleRows.
        if (_model.isWithinFlexibleColumnLeadingPage()) {
            // Refresh the visible part of the host view
            if (!_isFlexibleColumnLeadingPageActive) {
                _isFlexibleColumnLeadingPageActive = true;
                refreshVisibleRows(recyclerView);
            }
        }
        if (_model.highlightSelectedItem()) {
            refreshHighlight();
        }
    }

    /**
     * Update the visual state of a section to account for changes in
     * Table Orientation.
     *
     * @param recyclerView The recycler view showing the section
     */
    public void updateByRotation(RecyclerView recyclerView) {
        // Unlike updatePartialViewStatus, this refreshes the visible rows on every call, whatever
        // the active flag says.
        if (_model.isWithinFlexibleColumnLeadingPage()) {
            refreshVisibleRows(recyclerView);
        }
        if (_model.highlightSelectedItem()) {
            refreshHighlight();
        }
    }

    /**
     * Moves the highlight back onto the last selected row, for example after rotation. It does
     * nothing when no row has been selected. The previously highlighted row is not rebound here.
     */
    private void refreshHighlight() {
        if (_selectedPosition >= 0) {
            _highlightedPosition = _selectedPosition;
            notifyItemChanged(_highlightedPosition);
        }
    }

    /**
     * Outside a leading page highlighting is always possible; inside one, only after the page has
     * been marked active.
     */
    private boolean isHighlightDoableForSection() {
        return _model.isWithinFlexibleColumnLeadingPage()
                ? _isFlexibleColumnLeadingPageActive : true;
    }

    /**
     * Stores the selection mode defined in the Native section and activates Multi selection mode.
     */
    public void toggleOnSectionSelectionMode() {
        // sync from NM values to Adapter values.
        setSelectionMode(_model.selectionMode());
        // updateNativeModelParams replaces the row set again, so the model's selected rows must be
        // copied in after it, and only then is the callback told.
        setSelectedRows(new HashSet<Integer>());
        updateNativeModelParams();
        for (int i : _model.selectedRows()) {
            _selectedRows.add(i);
        }
        onSelectionModeChanged();
    }

    /**
     * Enables selection mode when called from API.
     */
    public void toggleOnSectionSelectionModeWithAPI() {
        // Acts only from NONE, so a repeated call in MULTIPLE mode sends no second mode-change
        // callback.
        if (getSelectionMode() == SelectionMode.NONE) {
            setSelectionMode(SelectionMode.MULTIPLE);
            updateNativeModelParams();
            onSelectionModeChanged();
        }
    }

    /**
     * Enables selection mode when from Handlers with longPressToEnable.
     */
    public void toggleOnSectionSelectionModeWithLongPress() {
        toggleOnSectionSelectionModeWithAPI();
    }

    /**
     * Disables the multi selection mode in APIs
     */
    public void toggleOffSectionSelectionModeWithAPI() {
        if (getSelectionMode() == SelectionMode.MULTIPLE) {
            // Clearing runs first, while the holders are still shown as selected. It unchecks the
            // visible cells and marks each cleared row's check property "UNDEFINED".
            clearSelectedRows();
            setSelectionMode(SelectionMode.NONE);
            updateNativeModelParams();
            onSelectionModeChanged();

            // reset the adapter when multi select exited through API
            resetAdapter();
        }
    }

    public void toggleOffSectionSelectionModeByDeselect() {
        toggleOffSectionSelectionModeWithAPI();
        // After the mode is off, the subclass resets the checked property it keeps in the model.
        resetNativeModelCheckedProperty();

    }

    /**
     * Gives the adapter a new empty row set and saves the current mode's string value in the
     * model.
     */
    private void updateNativeModelParams() {
        setSelectedRows(new HashSet<Integer>());
        _model.storeSelectionMode(selectionMode.stringValue());
    }

    /**
     * Subclass hook that clears the checked flags held by the native model when selection ends
     * because the last row was deselected.
     */
    abstract public void resetNativeModelCheckedProperty();

    /**
     * In any mode other than MULTIPLE, a long press can only select a row, never deselect it, and
     * the select event is still reported.
     */
    private void longPressSelectRow(RecyclerView.ViewHolder holder, int position) {
        if (getSelectionMode() == SelectionMode.MULTIPLE) {
            userSelectRow(holder, position);
        } else {
            if (holder != null) {
                if (!((ObjectCell) holder.itemView).getIsSelected()) {
                    ((ObjectCell) holder.itemView).setIsSelected(true);
                    ((ObjectCell) holder.itemView).setIsChecked(true);
                    ((ObjectCell) holder.itemView).updateUiOnSelected();
                    _selectedRows.add(position);
                    updateCurrentCellCheckProperty(position, "YES");

                    updateSectionSelectedRows();
                    onSelectionChanged(position, "Select");
                }
            }
        }
    }

    /**
     * With updateCheckProperty false only the cell's visuals change; the row set, the data and the
     * callback are left alone. This is the path taken while binding "UNDEFINED" rows.
     */
    private void internalSelectRow(RecyclerView.ViewHolder holder, int position, boolean updateCheckProperty) {
        if (holder != null) {
            if (!((ObjectCell) holder.itemView).getIsSelected()) {
                ((ObjectCell) holder.itemView).setIsSelected(true);
                ((ObjectCell) holder.itemView).setIsChecked(true);
                ((ObjectCell) holder.itemView).updateUiOnSelected();

                if (updateCheckProperty) {
                    _selectedRows.add(position);
                    updateCurrentCellCheckProperty(position, "YES");

                    updateSectionSelectedRows();
                }
            }
        }
    }

    private void internalDeselectRow(RecyclerView.ViewHolder holder, int position, boolean updateCheckProperty) {
        if (holder != null) {

            // Only a cell that is currently selected is changed; deselecting an unselected cell
            // does nothing.
            if (((ObjectCell) holder.itemView).getIsSelected()) {
                ((ObjectCell) holder.itemView).setIsSelected(false);
                ((ObjectCell) holder.itemView).setIsChecked(false);
                ((ObjectCell) holder.itemView).updateUiOnSelected();

                if (updateCheckProperty) {
                    _selectedRows.remove(position);
                    updateCurrentCellCheckProperty(position, "NO");

                    updateSectionSelectedRows();
                }
            }
        }
    }

    /**
     * Toggles the row. For example, an unselected row 3 becomes "YES", is added to the set and is
     * reported as "Select"; a second tap sets it to "NO", removes it and reports "Deselect". The
     * event is reported after updateSectionSelectedRows, which may already have left selection
     * mode.
     */
    public void userSelectRow(RecyclerView.ViewHolder holder, int position) {

        if (holder != null) {
            String newCheckValue = "NO";
            String actionValue = "Deselect";
            if (!((ObjectCell) holder.itemView).getIsSelected()) {
                newCheckValue = "YES";
                actionValue = "Select";
                ((ObjectCell) holder.itemView).setIsSelected(true);
                ((ObjectCell) holder.itemView).setIsChecked(true);
                _selectedRows.add(position);
            } else {
                ((ObjectCell) holder.itemView).setIsSelected(false);
                ((ObjectCell) holder.itemView).setIsChecked(false);
                _selectedRows.remove(position);
            }
            ((ObjectCell) holder.itemView).updateUiOnSelected();
            updateCurrentCellCheckProperty(position, newCheckValue);

            updateSectionSelectedRows();
            onSelectionChanged(position, actionValue);
        }
    }

    protected void updateCurrentCellCheckProperty(int position, String newCheckValue) {
        // The cast assumes the subclass builds ObjectCellData for every position.
        ObjectCellData bindingData = (ObjectCellData) createCellDataForPosition(position);
        bindingData.setIsChecked(newCheckValue);
    }

    private void updateSectionSelectedRows() {
        int[] selectedRowsArray = convertToIntArray(_selectedRows);
        // When the model asks to exit on the last deselect, an empty selection ends the mode
        // instead of sending an empty row list.
        if (_model.exitOnLastDeselect() && selectedRowsArray.length == 0) {
            toggleOffSectionSelectionModeByDeselect();
        } else {
            updateSectionSelectedRowsToTSLayer();
        }
    }

    /**
     * Sends the callback a JSON object such as {"row": 4, "action": "Select"}.
     */
    private void onSelectionChanged(int rowIndex, String action) {
        HashMap<String, Object> result = new HashMap<>();
        JSONObject selectionObject = new JSONObject();
        try {
            selectionObject.putOpt("row", rowIndex);
            selectionObject.putOpt("action", action);
            this._callback.onSelectionChanged(selectionObject);
        } catch (JSONException e) {
            SharedLoggerManager.mdcError("Error in %s : %s", TAG, e);
        }
    }

    private void onSelectionModeChanged() {
        JSONObject selectionObject = new JSONObject();
        try {
            selectionObject.putOpt("selectionMode", selectionMode.stringValue());
            this._callback.onSelectionModeChanged(selectionObject);
        } catch (JSONException e) {
            SharedLoggerManager.mdcError("Error in %s : %s", TAG, e);
        }
    }

    private void updateSectionSelectedRowsToTSLayer() {
        JSONObject selectionObject = new JSONObject();
        try {
            // Rows are sent only while the list is idle; a change made during a scroll is not sent
            // and not queued.
            if (_recyclerView.getScrollState() == _recyclerView.SCROLL_STATE_IDLE) {
                selectionObject.putOpt("selectedRows", convertToIntArray(_selectedRows));
                this._callback.updateSectionSelectedRows(selectionObject);
            }
        } catch (JSONException e) {
            SharedLoggerManager.mdcError("Error in %s : %s", TAG, e);
        }
    }

    private void clearSelectedRows() {
        // The old rows are copied out before the set is replaced, so the loop still sees them.
        // Rows that are off screen have no holder and keep their view as is, but their check
        // property is still reset.
        Integer[] selectedRowsArray = _selectedRows.toArray(new Integer[0]);
        setSelectedRows(new HashSet<Integer>()); //reset _selectedRows to empty set
        for (Integer i : selectedRowsArray) {
            RecyclerView.ViewHolder holder = _recyclerView.findViewHolderForAdapterPosition(i);
            removeSelectedRow(holder, i);
            updateCurrentCellCheckProperty(i, "UNDEFINED");
        }
    }

    private void removeSelectedRow(RecyclerView.ViewHolder holder, int position) {
        if (holder != null) {
            if (((ObjectCell) holder.itemView).getIsSelected()) {
                ((ObjectCell) holder.itemView).setIsSelected(false);
                ((ObjectCell) holder.itemView).setIsChecked(false);
                ((ObjectCell) holder.itemView).updateUiOnSelected();
            }
        }
    }

    // Helper method
    private int[] convertToIntArray(HashSet<Integer> hSet) {
        // Values come out in the HashSet's iteration order, not sorted.
        int[] intArray = new int[hSet.size()];
        int i = 0;
        for (Integer val : hSet)
            intArray[i++] = val;
        return intArray;
    }

    /**
     * Stores the given set itself rather than a copy.
     */
    public void setSelectedRows(HashSet<Integer> _selectedRows) {
        this._selectedRows = _selectedRows;
    }

    public SelectionMode getSelectionMode() {
        return selectionMode;
    }

    public void setSelectionMode(SelectionMode selectionMode) {
        this.selectionMode = selectionMode;
    }

    public Boolean getRedraw() {
        return isRedraw;
    }

    public void setRedraw(Boolean redraw) {
        isRedraw = redraw;
    }

    /**
     * Re-attaches the same adapter so the RecyclerView lays its rows out again. Adapters of any
     * other type are left as they are.
     */
    private void resetAdapter() {
        //only for objectTable.
        if (_recyclerView.getAdapter() instanceof ObjectTableAdapter) {
            ObjectTableAdapter adapter = (ObjectTableAdapter) _recyclerView.getAdapter();
            _recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        _model = null;
        _selectedRows = null;
    }

    /**
     * Default hook returning null; see createItemViewHolder.
     */
    protected AbstractEntityCell getCell(ViewGroup parent) {
        return null;
    }

    protected RecyclerView.ViewHolder getViewHolder(AbstractEntityCell cell) {
        return null;
    }

    /**
     * No-op by default; subclasses override it to redraw the rows that are on screen.
     */
    protected void refreshVisibleRows(RecyclerView recyclerView) {}
}
