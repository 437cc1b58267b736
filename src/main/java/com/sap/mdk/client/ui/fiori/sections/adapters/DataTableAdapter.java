/*
 * Adapts a configurable data table to a RecyclerView. Position 0 is bound as the header from the
 * model, and every later position is bound from the callback's data for that row. Each cell is
 * filled by its item type (image, text, date, time, duration or list), either read-only or as an
 * editor. Edits are kept in _modifiedTexts so recycled rows show them again, and they are reported
 * to the callback as JSON. Once attached, scroll and global layout listeners request further pages
 * or, when paging is off, size the table and its section to fit every row. destroy detaches all of
 * this.
 */
package com.sap.mdk.client.ui.fiori.sections.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.sap.cloud.mobile.fiori.common.Utility;
import com.sap.cloud.mobile.fiori.formcell.FormCell;
import com.sap.cloud.mobile.fiori.object.DataTableCellView;
import com.sap.cloud.mobile.fiori.object.DataTableHorizontalScrollView;
import com.sap.cloud.mobile.fiori.object.DataTableRow;
import com.sap.cloud.mobile.fiori.object.DataTableView;
import com.sap.mdk.client.foundation.SharedLoggerManager;
import com.sap.mdk.client.ui.R;
import com.sap.mdk.client.ui.common.ImageUtil;
import com.sap.mdk.client.ui.data.IData;
import com.sap.mdk.client.ui.data.sections.DataTableRowData;
import com.sap.mdk.client.ui.data.sections.GridRowDateItemData;
import com.sap.mdk.client.ui.data.sections.GridRowDurationItemData;
import com.sap.mdk.client.ui.data.sections.GridRowImageItemData;
import com.sap.mdk.client.ui.data.sections.GridRowListItemData;
import com.sap.mdk.client.ui.data.sections.GridRowTextItemData;
import com.sap.mdk.client.ui.data.sections.GridRowTimeItemData;
import com.sap.mdk.client.ui.data.sections.IGridRowItemData;
import com.sap.mdk.client.ui.fiori.common.ImageResponseHandlerImpl;
import com.sap.mdk.client.ui.fiori.sections.ISectionCallback;
import com.sap.mdk.client.ui.fiori.sections.activities.DataTableListPickerActivity;
import com.sap.mdk.client.ui.fiori.sections.models.DataTableModel;
import com.sap.mdk.client.ui.fiori.sections.views.DataTableSection;
import com.sap.mdk.client.ui.styling.StylingHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DataTableAdapter extends DataTableView.DataTableProvider {

    /**
     * Request code used to start the list picker activity; onReceiveSelection forwards only
     * results that carry this code.
     */
    public static final short REQUEST_CODE = 111;
    private static final String TAG = "DataTableAdapter";

    /**
     * Supplies row data and list picker options, and receives load-more and cell-change requests;
     * destroy sets it to null.
     */
    public ISectionCallback callback;
    DataTableModel _dataTableModel;
    RecyclerView _recyclerView;

    /**
     * Column count, taken from the header's grid items when position 0 is bound. Until then data
     * rows are left unconfigured, and row items beyond this count are ignored.
     */
    int _headerLabelCount = 0;
    /**
     * Width given to any column whose configured width is 1.0 or less, or that has no configured
     * width.
     */
    final float DEFAULT_COLUMN_WIDTH = 100.0f;
    /**
     * Column handed to setDynamicColumn. It is -1 until getColumnWidths first runs and is only
     * assigned while -1, so the first value found stays for the adapter's lifetime.
     */
    int infinityIndex = -1;

    /**
     * Edited values keyed by getCellId strings built from the zero-based data row and the cell
     * index. For example, an edit in cell 2 of the first data row is stored under "0,2". reset
     * clears it.
     */
    HashMap<String, String> _modifiedTexts = new HashMap<>();

    /**
     * Set by the first scroll state change; once true, the layout listener stops loading pages on
     * its own.
     */
    boolean _didScroll = false;
    private ViewTreeObserver.OnGlobalLayoutListener _onGlobalLayoutListener;
    public boolean isPagedSection = true;
    /**
     * Only loadMoreItems sets this to false. Until something sets it back to true, every further
     * loadMoreItems call returns early.
     */
    public boolean loadMoreItemsFinished = true;
    /**
     * Number of RecyclerView rows, header included; starts at the model's maxItemCount and changes
     * through setItemCount.
     */
    int _itemCount;
    int _itemPosition;
    /**
     * Pixel heights of the header and of a data row, each plus one border. They are -1 until
     * adjustDataTableSectionHeight first measures them, and after that they are never measured
     * again.
     */
    int _headerHeight = -1;
    int _dataRowHeight = -1;

    /**
     * Receives the picked index and text from the list picker; the default onItemChanged does
     * nothing.
     */
    public static abstract class OnDataTableListPickerListener {
        public void onItemChanged(int position, String value) {
        }
    }

    /**
     * Static so that the static onReceiveSelection can reach it without an adapter; it is shared
     * by all instances and holds only the list cell clicked last.
     */
    static OnDataTableListPickerListener _listPickerListener;

    /**
     * The initial row count comes from the model; paging later changes it through setItemCount.
     */
    public DataTableAdapter(DataTableModel dataTableModel, ISectionCallback callback) {
        super();
        _dataTableModel = dataTableModel;
        this.callback = callback;
        _itemCount = dataTableModel.maxItemCount();
    }

    @Override
    public void onBindViewHolder(DataTableView.DataTableProvider.DataTableRowViewHolder holder, int position) {
        // The view holder's itemView is expected to be a DataTableRow; all cell setters below go
        // through it.
        DataTableRow dataRow = (DataTableRow) holder.itemView;
        // This records the last bound position.
        _itemPosition = holder.getAdapterPosition();
        DataTableRowData dataTableRowData;

        // Only binding the header sets _headerLabelCount, so the header must be bound before data
        // rows can show cells.
        if (position == 0) {
            dataTableRowData = _dataTableModel.getHeaderData();
            _headerLabelCount = dataTableRowData.gridItems().size();
            dataRow.setHeader(true);
        } else {
            // Data positions become zero-based here. Adapter position 3, for example, reads bound
            // data index 2 and uses cell ids "2,n".
            position--;
            JSONObject object = createCellDataForPosition(position).getData();
            dataTableRowData = new DataTableRowData(object, _dataTableModel.getEditMode());
        }

        // A data row bound before the header has a count of 0 and is left as it is.
        if (_headerLabelCount == 0) {
            return;
        }

        List<IGridRowItemData> gridRowItems = dataTableRowData.gridItems();
        // Widths come from the first data row's bound data when it has a "columnWidth" array, and
        // otherwise from the header. The row's own widths are not used.
        DataTableRowData rowData = new DataTableRowData(createCellDataForPosition(0).getData(), _dataTableModel.getEditMode());
        float[] columnWidths = rowData.getColumnWidths();
        columnWidths = rowData.getData().optJSONArray("columnWidth") == null ?
                _dataTableModel.getHeaderData().getColumnWidths() :
                columnWidths;

        float[] resolvedColumnWidths = getColumnWidths(columnWidths);
        // The larger screen side in pixels is taken, so the cap is the same in portrait and
        // landscape.
        int maxColumnWidth = Math.max(Resources.getSystem().getDisplayMetrics().widthPixels, Resources.getSystem().getDisplayMetrics().heightPixels);

        dataRow.setMaxColumnWidth(maxColumnWidth);
        dataRow.setMaxStickyColumnWidth(maxColumnWidth);
        dataRow.setMinDynamicColumnWidth(0);
        dataRow.setDynamicColumn(infinityIndex);
        dataRow.setColumnWidths(resolvedColumnWidths);

        // Alignment and line count are set before the cell contents are filled.
        configureTextAlignmentAndNoOfLines(dataRow, gridRowItems);
        configureRowCells(dataRow, gridRowItems, position);
    }

    /**
     * Fills cells up to the smaller of the header count and the row's item count, dispatching on
     * item type. Each cast relies on type() matching the item's class. With a 5-column header and
     * a 3-item row, cells 3 and 4 are blanked by the second loop; items beyond the header count
     * are never shown.
     */
    public void configureRowCells(DataTableRow dataRow, List<IGridRowItemData> gridRowItems, int position) {
        int gridItemsSize = gridRowItems.size();
        boolean isEditMode = _dataTableModel.getEditMode();
        for (int index = 0; index < Math.min(_headerLabelCount, gridItemsSize); index++) {
            IGridRowItemData item = gridRowItems.get(index);
            switch (item.type()) {
                case IMAGE_ITEM:
                    GridRowImageItemData imageData = (GridRowImageItemData) item;
                    createImageItem(dataRow, index, imageData);
                    break;
                case TEXT_ITEM:
                    GridRowTextItemData gridRowTextItemData = (GridRowTextItemData) item;
                    createTextItem(dataRow, position, index, gridRowTextItemData, isEditMode);
                    break;

                case DATE_ITEM:
                    GridRowDateItemData gridRowDateItemData = (GridRowDateItemData) item;
                    createDateItem(dataRow, position, index, gridRowDateItemData, isEditMode);
                    break;

                case TIME_ITEM:
                    GridRowTimeItemData gridRowTimeItemData = (GridRowTimeItemData) item;
                    createTimeItem(dataRow, position, index, gridRowTimeItemData, isEditMode);
                    break;

                case DURATION_ITEM:
                    GridRowDurationItemData durationItemData = (GridRowDurationItemData) item;
                    createDurationItem(dataRow, position, index, durationItemData, isEditMode);
                    break;

                case LIST_ITEM:
                    GridRowListItemData gridRowListItemData = (GridRowListItemData) item;
                    createListItem(dataRow, position, index, gridRowListItemData, isEditMode);
                    break;

            }
        }

        // Blanking clears text that a recycled row view may still hold from an earlier, longer
        // row.
        for (int i = 0; i < _headerLabelCount - gridItemsSize; i++) {
            dataRow.setText(i + gridItemsSize, "");
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The item animator is removed, so rebinding rows after paging or edits does not animate.
        recyclerView.setItemAnimator(null);
        _recyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                _didScroll = true;
                if (!recyclerView.canScrollVertically(1)) {
                    loadMoreItems(_recyclerView);
                }
            }
        });
        // Runs on every global layout pass. It first sizes the section, then, while paging is on,
        // nothing has scrolled, no load is pending and rows exist, it estimates the content height
        // from the first child. With 5 rows of 100 px in an 800 px list, 500 < 800, so another
        // page is loaded even though the screen is not yet full.
        _onGlobalLayoutListener = () -> {
            if (_recyclerView == null) return;

            adjustDataTableSectionHeight();

            if (!supportsDataPaging()) {
                return;
            }

            if (!_didScroll && loadMoreItemsFinished && _itemCount > 0) {
                if (_recyclerView.getLayoutManager() != null) {
                    int listHeight = _recyclerView.getLayoutManager().getHeight();
                    View view = _recyclerView.getLayoutManager().getChildAt(0);
                    if (view != null) {
                        int itemHeight = view.getHeight();
                        if (((_itemCount) * itemHeight) < listHeight) {
                            loadMoreItems(_recyclerView);
                        }
                    }
                }
            }
        };

        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(_onGlobalLayoutListener);
    }

    /**
     * Applies only when paging is off and at least two children (header and first data row) are
     * laid out, so both heights can be measured. The DataTableView is looked for through a
     * horizontal scroll view parent, the parent itself, or the grandparent.
     */
    public void adjustDataTableSectionHeight() {
        // check if the DataTable paging is enabled or not
        if (!supportsDataPaging() && _itemCount > 1 && _recyclerView.getChildCount() > 1) {
            DataTableView dataTableView = null;
            if (_recyclerView.getParent() instanceof DataTableHorizontalScrollView) {
                dataTableView = (DataTableView) ((DataTableHorizontalScrollView) _recyclerView.getParent()).getParent();
            } else if (_recyclerView.getParent() instanceof DataTableView) {
                dataTableView = (DataTableView) _recyclerView.getParent();
            } else if (_recyclerView.getParent().getParent() instanceof DataTableView) {
                dataTableView = (DataTableView) _recyclerView.getParent().getParent();
            }

            if (dataTableView != null) {
                // The DataTableView's parent is cast to DataTableSection, whose height is set
                // below.
                DataTableSection dataTableSection = (DataTableSection) dataTableView.getParent();
                ViewGroup.LayoutParams dataTableViewGroupParams = dataTableView.getLayoutParams();
                ViewGroup.LayoutParams sectionViewGroupParams = dataTableSection.getLayoutParams();

                int borderWidth = 1;
                float density = dataTableSection.getContext().getResources().getDisplayMetrics().density;
                // One border of 1 dp in pixels; at density 2.75, for example, round(2.75) gives 3
                // px.
                borderWidth = Math.round(borderWidth * density);

                if (_headerHeight == -1) {
                    // Child 0 is the header. If it is missing, 0 is cached and never measured
                    // again.
                    View view = _recyclerView.getChildAt(0);
                    _headerHeight = view != null ? view.getHeight() + borderWidth : 0;
                }

                if (_dataRowHeight == -1) {
                    // Child 1 is the first data row; every data row is assumed to have this
                    // height.
                    View view = _recyclerView.getChildAt(1);
                    _dataRowHeight = view != null ? view.getHeight() + borderWidth : 0;
                }

                // _itemCount includes the header. A 60 px header and 50 px rows with 11 items give
                // 60 + 50 * 10 = 560 px.
                int tableHeight = _headerHeight + _dataRowHeight * (_itemCount - 1);
                // Unchanged heights are not set again: each setLayoutParams requests a layout, which
                // calls this listener again.
                if (dataTableViewGroupParams.height == tableHeight) {
                    return;
                }
                dataTableViewGroupParams.height = tableHeight;

                dataTableView.setLayoutParams(dataTableViewGroupParams);
                // The section grows by the heights of its other shown views (spacing, header, search,
                // filter bar, footer), so the whole table shows without inner scrolling.
                sectionViewGroupParams.height = dataTableViewGroupParams.height;
                for (int i = 0; i < dataTableSection.getChildCount(); i++) {
                    View child = dataTableSection.getChildAt(i);
                    if (child != dataTableView && child.getVisibility() != View.GONE)
                        sectionViewGroupParams.height += child.getHeight();
                }
                dataTableSection.setLayoutParams(sectionViewGroupParams);
            }
        }
    }

    @Override
    public int getItemCount() {
        return _itemCount;
    }

    /**
     * Only the count changes; no notify call is made here.
     */
    public void setItemCount(int itemCount) {
        this._itemCount = itemCount;
    }

    /**
     * Both guards stop requests when paging is off or when a load is still pending.
     */
    public void loadMoreItems(RecyclerView recyclerView) {
        if (!supportsDataPaging()) {
            return;
        }
        // a load is still running
        if (!loadMoreItemsFinished) {
            return;
        }
        // The flag is cleared before the callback runs, so scroll and layout events that fire
        // during the load return early.
        loadMoreItemsFinished = false;
        callback.loadMoreItems();
    }

    public void reset() {
        // Pending edits are dropped, so rows that are rebound show the bound values again.
        _modifiedTexts = new HashMap<>();
    }

    /**
     * Overridable switch; by default it follows the public isPagedSection field.
     */
    protected boolean supportsDataPaging() {
        return isPagedSection;
    }

    /**
     * Returns one width per header column. A width above 1.0 is kept; anything else falls back to
     * the default. With 4 columns and input [-1, 0.5, 150], the result is [100, 100, 150, 100] and
     * the dynamic column becomes 0.
     */
    protected float[] getColumnWidths(float[] columnWidths) {
        float[] resolvedColumnWidths = new float[_headerLabelCount];
        Arrays.fill(resolvedColumnWidths, DEFAULT_COLUMN_WIDTH);
        for (int index = 0; index < columnWidths.length && index < _headerLabelCount; index++) {
            float rawColumnWidth = columnWidths[index];
            if (rawColumnWidth > 1.0) {
                resolvedColumnWidths[index] = rawColumnWidth;
            }
            // The first negative width marks the dynamic column
            if (infinityIndex == -1 && columnWidths[index] < 0) {
                infinityIndex = index;
            }
        }
        // Fall back to the first column when no dynamic column is given
        if (infinityIndex == -1) {
            infinityIndex = 0;
        }
        return resolvedColumnWidths;
    }

    /**
     * Returns the largest width, or 0 for an empty array or one with no positive value.
     */
    protected float maxColumnWidth(float[] columnWidths) {
        float maxColumnWidth = 0.0f;
        for (float currentColumnWidth : columnWidths) {
            maxColumnWidth = currentColumnWidth > maxColumnWidth ?
                    currentColumnWidth : maxColumnWidth;
        }
        return maxColumnWidth;
    }

    /**
     * Only text items, which reach the default branch, affect the result; all other types get
     * alignment 0. Any text item with two or more lines makes the whole row two lines, and no row
     * gets more than two. The default branch casts, so every type not listed above is expected to
     * be a text item.
     */
    protected void configureTextAlignmentAndNoOfLines(DataTableRow dataRow, List<IGridRowItemData> gridRowItems) {
        int[] textAlignmentArray = new int[_headerLabelCount];
        int maxLines = 1;
        for (int index = 0; index < gridRowItems.size() && index < _headerLabelCount; index++) {
            IGridRowItemData rowItemData = gridRowItems.get(index);
            int textAlignment = 0;
            switch (rowItemData.type()) {
                case IMAGE_ITEM:
                case DATE_ITEM:
                case TIME_ITEM:
                case DURATION_ITEM:
                case LIST_ITEM:
                    break;
                default:
                    GridRowTextItemData textItemData = (GridRowTextItemData) rowItemData;
                    if (textItemData.numberOfLines() >= 2) {
                        maxLines = 2;
                    }
                    // Only right alignment maps to 1, every other value to 0
                    switch (textItemData.textAlignment()) {
                        case "left":
                            textAlignment = 0;
                            break;
                        case "right":
                            textAlignment = 1;
                            break;
                        case "center":
                            textAlignment = 0;
                            break;
                    }
            }
            textAlignmentArray[index] = textAlignment;
        }
        dataRow.setTextAlignment(textAlignmentArray);
        dataRow.setLines(maxLines);
    }

    /**
     * The position is the zero-based data index, not the adapter position; the callback's JSON is
     * wrapped with the model's current edit mode.
     */
    protected IData createCellDataForPosition(int position) {
        return new DataTableRowData(callback.getBoundData(position), _dataTableModel.getEditMode());
    }

    public void destroy() {
        // Once these are null, the binding and change methods that use them must not be called.
        callback = null;
        _dataTableModel = null;

        if (_recyclerView != null) {
            // The same listener object that was added has to be passed for the removal to match.
            _recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(_onGlobalLayoutListener);
            _recyclerView.setAdapter(null);
            _recyclerView.setLayoutManager(null);
            _recyclerView.clearOnScrollListeners();
            _recyclerView = null;
        }

        _onGlobalLayoutListener = null;

        // The listener is static, so clearing it also drops a pending picker result meant for
        // another instance.
        _listPickerListener = null;
    }

    /**
     * The value is stored first so that recycled rows show the edit on the next bind. The change
     * is then sent as JSON holding rowIndex, columnIndex, value and selectedIndex (-1 for non-list
     * cells). putOpt leaves out any key whose value is null. If building the JSON fails, the error
     * is logged and the callback is not called.
     */
    private void onDataTableItemChanged(String cellId, int rowIndex, int columnIndex, String value, int selectedIndex) {
        _modifiedTexts.put(cellId, value);

        try {
            JSONObject json = new JSONObject().putOpt("rowIndex", rowIndex)
                    .putOpt("columnIndex", columnIndex)
                    .putOpt("value", value)
                    .putOpt("selectedIndex", selectedIndex);
            callback.onDataTableItemChanged(json);
        } catch (JSONException e) {
            SharedLoggerManager.mdcError("Error in %s : %s", TAG, e);
        }

    }

    /**
     * Image cells are read-only (edit type 0). The image loads asynchronously with the cell index
     * as the extra. On failure the invalid_image drawable is shown; a success without a bitmap
     * leaves the cell as it was.
     */
    private void createImageItem(DataTableRow row, int rowIndex, GridRowImageItemData itemData) {
        if (itemData.hasImage()) {
            row.setCellEditType(rowIndex, 0);
            ImageUtil.getImageDrawableAsynch(itemData.value(), row.getContext(), true, null, new ImageResponseHandlerImpl() {
                @Override
                public void onSuccess(BitmapDrawable drawable, String... extra) {
                    if (drawable != null && drawable.getBitmap() != null) {
                        row.setImage(rowIndex, drawable);
                    }
                }

                @Override
                public void onFailure(Drawable errorDrawable, String... extra) {
                    row.setImage(rowIndex, ContextCompat.getDrawable(row.getContext(), R.drawable.invalid_image));
                }
            }, Integer.toString(rowIndex));
        }
    }

    /**
     * Text cells use edit type 1 when editable. The header always shows the model value, while
     * data rows prefer a stored edit. Every change is reported with selectedIndex -1. The style is
     * read from the "Text" key.
     */
    private void createTextItem(DataTableRow row, int position, int rowIndex, GridRowTextItemData textItemData, boolean isEditMode) {
        DataTableCellView cellRenderer = (DataTableCellView) row.getColumn(rowIndex);
        if (cellRenderer.isImage()) {
            // A recycled cell may still show an image from an earlier row, so it is cleared first.
            cellRenderer.setImage(null);
        }
        if (isEditMode) {
            row.setCellEditType(rowIndex, 1);
            String cellId = getCellId(position, rowIndex);
            String text = row.getHeader() ? textItemData.value() : (_modifiedTexts.containsKey(cellId) ? _modifiedTexts.get(cellId) : textItemData.value());
            // The text is set before the new watcher is attached, so this setText does not reach
            // that watcher.
            row.setText(rowIndex, text);
            row.setTextWatcher(rowIndex, new DataTableEditTextListener() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String modifiedText = s.toString();
                    onDataTableItemChanged(cellId, position, rowIndex, modifiedText, -1);
                }
            });
        } else {
            row.setCellEditType(rowIndex, 0);
            row.setText(rowIndex, textItemData.value());

        }
        JSONObject styles = textItemData.styles();
        if (styles != null) {
            setStyle(cellRenderer, styles.optString("Text"));
        }
    }

    /**
     * Date cells use edit type 4 and show dates as "MMM dd, yyyy". A stored value is parsed with a
     * pattern chosen by its length. Picked dates are written back in the same pattern, so a
     * date-only value stays date-only. A parse failure is logged and leaves the cell text
     * unchanged. Read-only cells show the raw value with the "Text" style.
     */
    @SuppressLint("SimpleDateFormat")
    private void createDateItem(DataTableRow row, int position, int rowIndex, GridRowDateItemData dateItemData, boolean isEditMode) {
        JSONObject styles = dateItemData.styles();
        String dateFormat;
        if (isEditMode) {
            row.setCellEditType(rowIndex, 4);
            String cellId = getCellId(position, rowIndex);
            DataTableCellView cellRenderer = (DataTableCellView) row.getColumn(rowIndex);
            String dateUnformatted = row.getHeader() ? dateItemData.value() : (_modifiedTexts.containsKey(cellId) ? _modifiedTexts.get(cellId) : dateItemData.value());
            if (TextUtils.isEmpty(dateUnformatted) || dateUnformatted.length() != 19) {
                // Without a time component, parse the value as date only
                dateFormat = "yyyy-MM-dd";
            } else {
                // A 19 character value carries a time component
                dateFormat = "yyyy-MM-dd'T'HH:mm:ss";
            }

            // The formatter is also captured by the picker listener below, which reports picked
            // dates in the pattern chosen here.
            SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);
            if (!TextUtils.isEmpty(dateUnformatted)) {
                try {
                    Date dateTime = formatter.parse(dateUnformatted);
                    row.setText(rowIndex, new SimpleDateFormat("MMM dd, yyyy").format(dateTime));
                    cellRenderer.getDateTimePicker().setValue(dateTime);
                } catch (ParseException e) {
                    SharedLoggerManager.mdcError("Error in %s : %s", TAG, e);
                }
            } else {
                row.setText(rowIndex, "");
            }
            if (styles != null) {
                setStyle(cellRenderer, styles.optString("Date"));
            }

            row.setPickerListener(rowIndex, new FormCell.CellValueChangeListener<Date>() {
                @Override
                protected void cellChangeHandler(Date chosenDate) {
                    onDataTableItemChanged(cellId, position, rowIndex, formatter.format(chosenDate), -1);
                }
            });
        } else {
            row.setCellEditType(rowIndex, 0);
            row.setText(rowIndex, dateItemData.value());
            if (styles != null) {
                String textStyle = styles.optString("Text");
                DataTableCellView cellRenderer = (DataTableCellView) row.getColumn(rowIndex);
                setStyle(cellRenderer, textStyle);
            }
        }
    }

    /**
     * Time cells use edit type 5. Values are parsed as 24-hour "HH:mm:ss" and shown in 12-hour
     * form, so "14:30:00" appears as 02:30 with the locale's PM marker. Picked times are reported
     * back as "HH:mm:ss". A parse failure is logged and leaves the text unchanged.
     */
    @SuppressLint("SimpleDateFormat")
    private void createTimeItem(DataTableRow row, int position, int rowIndex, GridRowTimeItemData itemData, boolean isEditMode) {
        JSONObject styles = itemData.styles();
        if (isEditMode) {
            row.setCellEditType(rowIndex, 5);
            String cellId = getCellId(position, rowIndex);
            DataTableCellView cellRenderer = (DataTableCellView) row.getColumn(rowIndex);
            SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
            String timeInStr = row.getHeader() ? itemData.value() : (_modifiedTexts.containsKey(cellId) ? _modifiedTexts.get(cellId) : itemData.value());
            if (!TextUtils.isEmpty(timeInStr)) {
                try {
                    Date time = formatter.parse(timeInStr);
                    row.setText(rowIndex, new SimpleDateFormat("hh:mm a").format(time));
                    cellRenderer.getDateTimePicker().setValue(time);
                } catch (ParseException e) {
                    SharedLoggerManager.mdcError("Error in %s : %s", TAG, e);
                }
            } else {
                row.setText(rowIndex, "");
            }
            if (styles != null) {
                setStyle(cellRenderer, styles.optString("Time"));
            }

            row.setPickerListener(rowIndex, new FormCell.CellValueChangeListener<Date>() {
                @Override
                protected void cellChangeHandler(Date chosenTime) {
                    onDataTableItemChanged(cellId, position, rowIndex, formatter.format(chosenTime), -1);
                }
            });
        } else {
            row.setCellEditType(rowIndex, 0);
            row.setText(rowIndex, itemData.value());
            if (styles != null) {
                String textStyle = styles.optString("Text");
                DataTableCellView cellRenderer = (DataTableCellView) row.getColumn(rowIndex);
                setStyle(cellRenderer, textStyle);
            }
        }
    }

    /**
     * Duration cells use edit type 6. An ISO-8601 value is split into whole hours and minutes, and
     * seconds are dropped. PT1H45M30S is 6330 s, which gives 6330 / 3600 = 1 hour and (6330 -
     * 3600) / 60 = 45 minutes.
     */
    private void createDurationItem(DataTableRow row, int position, int rowIndex, GridRowDurationItemData itemData, boolean isEditMode) {
        JSONObject styles = itemData.styles();
        if (isEditMode) {
            row.setCellEditType(rowIndex, 6);
            String cellId = getCellId(position, rowIndex);
            DataTableCellView cellRenderer = (DataTableCellView) row.getColumn(rowIndex);
            String durationRaw = row.getHeader() ? itemData.value() : (_modifiedTexts.containsKey(cellId) ? _modifiedTexts.get(cellId) : itemData.value());
            if (!TextUtils.isEmpty(durationRaw)) {
                        /* Convert duration in ISO-8601-Duration format to Mobile Fiori Duration item */
                Duration itemDuration = Duration.parse(durationRaw);
                int hours = (int) (itemDuration.getSeconds()) / 3600;
                int minutes = (int) (itemDuration.getSeconds() - (hours * 60 * 60)) / 60;
                com.sap.cloud.mobile.fiori.formcell.Duration itemDurationToDisplay = new com.sap.cloud.mobile.fiori.formcell.Duration(hours, minutes);
                cellRenderer.getDurationPicker().setValue(itemDurationToDisplay);
                row.setText(rowIndex, itemDurationToDisplay.toString());
            } else {
                row.setText(rowIndex, "");
            }

            if (styles != null) {
                setStyle(cellRenderer, styles.optString("Duration"));
            }

            row.setDurationPickerListener(rowIndex, new FormCell.CellValueChangeListener<com.sap.cloud.mobile.fiori.formcell.Duration>() {
                @Override
                protected void cellChangeHandler(com.sap.cloud.mobile.fiori.formcell.Duration durationValue) {
                    /* Convert Mobile Fiori Duration item to duration in ISO-8601-Duration format */
                    if (durationValue != null) {
                        // Picked durations are rebuilt as "PT<hours>H<minutes>M", so 1 hour 45
                        // minutes becomes "PT1H45M".
                        String newDurationStr = "PT" + durationValue.getHour() + "H" + durationValue.getMinute() + "M";
                        onDataTableItemChanged(cellId, position, rowIndex, newDurationStr, -1);
                    }
                }
            });
        } else {
            row.setCellEditType(rowIndex, 0);
            row.setText(rowIndex, itemData.value());
            if (styles != null) {
                String textStyle = styles.optString("Text");
                DataTableCellView cellRenderer = (DataTableCellView) row.getColumn(rowIndex);
                setStyle(cellRenderer, textStyle);
            }
        }
    }

    /**
     * List cells use edit type 2. The text always comes from the item data, not from
     * _modifiedTexts. Clicking the cell opens a single-select picker activity. The result comes
     * back through onReceiveSelection, updates the cell text and the item's stored selectedIndex,
     * and is reported with that index.
     */
    private void createListItem(DataTableRow row, int position, int rowIndex, GridRowListItemData itemData, boolean isEditMode) {
        JSONObject styles = itemData.styles();
        if (isEditMode) {
            row.setCellEditType(rowIndex, 2);
            row.setText(rowIndex, itemData.value());
            if (styles != null) {
                String style = styles.optString("List");
                DataTableCellView cellRenderer = (DataTableCellView) row.getColumn(rowIndex);
                setStyle(cellRenderer, style);
            }
            String cellId = getCellId(position, rowIndex);
            final DataTableCellView cell = (DataTableCellView) row.getColumn(rowIndex);
            cell.setOnClickListener(view -> {
                // A recycled cell keeps this click listener, so the cell's current edit type is
                // checked again before the picker opens.
                if (!isEditMode || cell.getEditType() != 2) {
                    return;
                }
                Context context = row.getContext();
                Intent intent = new Intent(context, DataTableListPickerActivity.class);

                // The callback supplies the caption and picker items for this data row and cell,
                // and these become the picker's model JSON with search enabled.
                JSONObject optionsJson = callback.getDataTableListPickerBoundData(position, rowIndex);
                String title = optionsJson.optString("caption");
                JSONObject dataJson = new JSONObject();
                try {
                    dataJson.putOpt("_Name", "Name");
                    dataJson.putOpt("Caption", title);
                    dataJson.putOpt("PickerItems", optionsJson.opt("pickerItems"));
                    dataJson.putOpt("Search", new JSONObject().putOpt("Enabled", true));
                } catch (JSONException e) {
                    SharedLoggerManager.mdcError("Error in %s : %s", TAG, e);
                }
                intent.putExtra("model", dataJson.toString());
                intent.putExtra("isSingleSelect", true);
                ArrayList<String> arrayList = new ArrayList<>();
                // The last selected index, or -1 if none, is passed as a one-element string list
                // so the picker can preselect it.
                int selectedIndex = itemData.listPicker().optInt("selectedIndex", -1);
                String selectedIndexStr = String.valueOf(selectedIndex);
                arrayList.add(selectedIndexStr);
                intent.putExtra("IDS_FOR_SELECTED_ITEM", arrayList);
                intent.putExtra(String.valueOf(com.sap.cloud.mobile.fiori.R.string.list_picker_activity_title), title);
                // The listener is static, so only the cell clicked last receives a result.
                // onReceiveSelection ignores a matching result if no list cell was clicked before
                // it arrives.
                _listPickerListener = new OnDataTableListPickerListener() {
                    @Override
                    public void onItemChanged(int selectedIndex, String value) {
                        cell.setText(value);
                        try {
                            // Storing the index in the item's listPicker JSON lets a later click
                            // preselect it.
                            itemData.listPicker().putOpt("selectedIndex", selectedIndex);
                        } catch (JSONException e) {
                            SharedLoggerManager.mdcError("Error in %s : %s", TAG, e);
                        }
                        // Report the change asynchronously on the main thread
                        new Handler(Looper.getMainLooper()).post(() ->
                                onDataTableItemChanged(cellId, position, rowIndex, value, selectedIndex));
                    }
                };
                // The activity is started with REQUEST_CODE; its result reaches this cell only
                // through onReceiveSelection.
                Activity activity = Utility.findActivity(row.getContext());
                activity.startActivityForResult(intent, REQUEST_CODE);
            });
        } else {
            row.setCellEditType(rowIndex, 0);
            row.setText(rowIndex, itemData.value());
            if (styles != null) {
                String textStyle = styles.optString("Text");
                DataTableCellView cellRenderer = (DataTableCellView) row.getColumn(rowIndex);
                setStyle(cellRenderer, textStyle);
            }
        }

    }

    /**
     * Builds the key used in _modifiedTexts from the data row and the cell index; data row 2 with
     * cell 4 gives "2,4".
     */
    private String getCellId(int position, int rowIndex) {
        return String.format("%d,%d", position, rowIndex);
    }


    /**
     * Looks up a text color and a font size by style name; each one is applied only when
     * StylingHelper finds it.
     */
    private void setStyle(DataTableCellView cellRenderer, String styleCodeName) {
        if (styleCodeName != null) {
            Integer color = StylingHelper.getColor(styleCodeName);
            if (color != null) {
                cellRenderer.getTextView().setTextColor(color);
            }
            Float fontSize = StylingHelper.getFontSize(styleCodeName);
            if (fontSize != null) {
                cellRenderer.getTextView().setTextSize(fontSize);
            }
        }
    }

    /**
     * Static entry for activity results. It ignores results with another request code, with no
     * data, or with no pending listener. A missing "selectedIndex" extra becomes -1.
     */
    public static void onReceiveSelection(int requestCode, int resultCode, Intent data, Context context) {
        if (requestCode == REQUEST_CODE && data != null && _listPickerListener != null) {
            int selectedIndex = data.getIntExtra("selectedIndex", -1);
            String value = data.getStringExtra("value");
            _listPickerListener.onItemChanged(selectedIndex, value);
        }
    }

    /**
     * Rebinding every row recomputes the column width cap from the screen's current size.
     */
    public void updateLayoutForConfigChange() {
        notifyDataSetChanged();
    }
}
