/*
 * Renders one grid row, or its header, from GridRowData into a GridObjectCell. On the first bind,
 * the column widths and view types are fixed from that data. Each bind then sets line counts and
 * collects one content value per item: text directly, images through asynchronous loads. Once
 * every item has reported, it pushes contents, an optional column mapping and the accessory icon
 * into the cell, then adjusts image scaling and applies text paints. A generation counter and a
 * shared count of reported items keep the image callbacks in step with the synchronous text items,
 * and setHeader must be called before the first configureCell for a header row to get header
 * column types and colors.
 */
package com.sap.mdk.client.ui.fiori.sections.viewHolders.cell;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import com.sap.cloud.mobile.fiori.R;
import com.sap.cloud.mobile.fiori.object.GridObjectCell;
import com.sap.cloud.mobile.fiori.object.GridTableRow;
import com.sap.cloud.mobile.fiori.object.ObjectCell;
import com.sap.mdk.client.ui.common.ImageUtil;
import com.sap.mdk.client.ui.common.LayoutUtil;
import com.sap.mdk.client.ui.data.IData;
import com.sap.mdk.client.ui.data.sections.GridRowData;
import com.sap.mdk.client.ui.data.sections.GridRowImageItemData;
import com.sap.mdk.client.ui.data.sections.GridRowTextItemData;
import com.sap.mdk.client.ui.data.sections.IGridRowItemData;
import com.sap.mdk.client.ui.fiori.common.ImageResponseHandlerImpl;
import com.sap.mdk.client.ui.fiori.sections.ISectionCallback;
import com.sap.mdk.client.ui.fiori.sections.models.AccessoryType;
import com.sap.mdk.client.ui.styling.StylingHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GridRowViewHolder extends BaseCellViewHolder implements ISectionCellViewHolder {
    /**
     * Status width in dp for compact mode, used only when a row has more than three text items;
     * setColumnTypes converts it to pixels.
     */
    public static final int STATUS_WIDTH_DP = 120;
    private GridObjectCell _gridObjectCell;
    /**
     * Accessory drawable, resolved once in setColumnTypes; when it is non-null and the row is not
     * a header, it fills an extra last column after all items.
     */
    private Drawable _accessoryImage = null;
    /**
     * Holds the most recently loaded image; each successful load overwrites it before storing it
     * into its own slot.
     */
    private Drawable _colImage = null;
    private boolean _isHeader = false;
    /**
     * Column widths and types are set only once per holder, from the first data bound; later binds
     * reuse them.
     */
    boolean columnsInitialized = false;
    /**
     * Becomes true once any item has a non-empty bindTo and is never reset here, so every later
     * bind of this holder also sends a column mapping.
     */
    private boolean mapExplicit = false;
    /**
     * Count of items that have reported content in the current bind; the loop and the image
     * callbacks share it, and the bind completes when it equals the number of items.
     */
    private int rowIndex;
    /**
     * Per-column TextPaint remembered the first time a text column is styled; it serves as the
     * base when an item has no style of its own.
     */
    private Map<Integer, TextPaint> textPaints = new HashMap<>();
    private int sHeaderColor;
    private int sDataColumnColor;
    private View.OnClickListener _clickListener;
    private View.OnClickListener _accessoryClickListener;
    /**
     * Incremented by each configureColumnViews call; image callbacks from an earlier bind see a
     * different value and are ignored.
     */
    private int bindGeneration = 0;

    public GridRowViewHolder(GridObjectCell gridObjectCell, ISectionCallback callback) {
        super(gridObjectCell, callback);
        this._gridObjectCell = gridObjectCell;
        // Header text color comes from a fixed color resource, while the data column color is
        // resolved from a theme attribute and so follows the active theme.
        sHeaderColor = gridObjectCell.getContext().getColor(R.color.sap_ui_content_label_color);
        if (this._gridObjectCell.getContext() != null && this._gridObjectCell.getContext().getTheme() != null) {
            TypedValue typedValue = new TypedValue();
            this._gridObjectCell.getContext().getTheme().resolveAttribute(R.attr.sap_fiori_color_t1, typedValue, true);
            sDataColumnColor = this._gridObjectCell.getContext().getColor(typedValue.resourceId);
        }

        if (_callback != null) {
            // Listeners read the adapter position at click time, so a recycled holder reports its
            // current position; they exist only when a callback was supplied.
            _clickListener = v -> onPressCallback(getAdapterPosition(), v);
            _accessoryClickListener = v -> onAccessoryPressCallback(getAdapterPosition(), v);
        }

    }

    @Override
    public void configureCell(IData gridCellData) {
        // Any other data type is rejected with IllegalArgumentException. The header flag is pushed
        // to the cell first so the later steps run in the right mode.
        if (gridCellData instanceof GridRowData) {
            _gridObjectCell.setHeader(_isHeader);
            GridRowData gridRowData = (GridRowData) gridCellData;
            if (!columnsInitialized) {
                initializeColumns(gridRowData);
            }
            configureRowNumberOfLines(gridRowData);
            configureColumnViews(gridRowData);
            // Header rows never get the row click listener.
            if (!_isHeader && _clickListener != null) _gridObjectCell.setOnClickListener(_clickListener);
            // Sets the selected ripple as foreground unless the data disables selection styling;
            // clearing it in the else branch stops a recycled holder keeping a ripple from earlier
            // data.
            if (!gridRowData.disableSelectionStyle() && this._gridObjectCell.getContext() != null)
                _gridObjectCell.setForeground(AppCompatResources.getDrawable(_gridObjectCell.getContext(), R.drawable.fiori_ripple_selected));
            else
                _gridObjectCell.setForeground(null);
        } else throw new IllegalArgumentException("Incorrect cell data");
    }

    /**
     * Translates a bindTo string into the cell field it maps to. The text and image variants of
     * status and substatus share one field, and any unrecognised string yields NONE. Callers pass
     * only non-empty strings, since a switch on null throws.
     */
    public GridObjectCell.ObjectCellField getCellMappingEnum(String mappingString) {
        GridObjectCell.ObjectCellField enumvalue;
        switch (mappingString) {
            case "headline":
                enumvalue = GridObjectCell.ObjectCellField.HEADLINE;
                break;
            case "subheadline":
                enumvalue = GridObjectCell.ObjectCellField.SUB_HEADLINE;
                break;
            case "footnote":
                enumvalue = GridObjectCell.ObjectCellField.FOOTNOTE;
                break;
            case "status":
            case "statusImage":
                enumvalue = GridObjectCell.ObjectCellField.STATUS;
                break;
            case "substatus":
            case "substatusImage":
                enumvalue = GridObjectCell.ObjectCellField.SUB_STATUS;
                break;
            case "firstIcon":
                enumvalue = GridObjectCell.ObjectCellField.FIRST_ICON;
                break;
            case "secondIcon":
                enumvalue = GridObjectCell.ObjectCellField.SECOND_ICON;
                break;
            case "thirdIcon":
                enumvalue = GridObjectCell.ObjectCellField.THIRD_ICON;
                break;
            case "detailImage":
                enumvalue = GridObjectCell.ObjectCellField.DETAIL_IMAGE;
                break;
            default:
                enumvalue = GridObjectCell.ObjectCellField.NONE;
                break;
        }
        return enumvalue;
    }

    public GridObjectCell gridObjectCell() {
        return _gridObjectCell;
    }

    public void setHeader(boolean header) {
        this._isHeader = header;
    }


    /**
     * Runs after the contents are set. For each text column, a non-empty item style is applied to
     * the cell's current paint. Otherwise the paint remembered for that column is recolored with
     * the header or data color and copied into the current paint. Image columns are skipped but
     * keep their index, so paint indexes match item indexes.
     */
    private void applyTextStyle(GridRowData gridRowData) {
        for (int i = 0; i < gridRowData.gridItems().size(); i++) {
            IGridRowItemData gridItemData = gridRowData.gridItems().get(i);
            if (gridItemData.type() != IGridRowItemData.GridRowItemType.IMAGE_ITEM) {
                GridRowTextItemData itemData = (GridRowTextItemData) gridItemData;
                if (textPaints.get(i) == null)
                    textPaints.put(i, _gridObjectCell.getTextPaint(i));
                TextPaint textPaint = _gridObjectCell.getTextPaint(i);
                if (itemData.style() != null && !itemData.style().isEmpty() || textPaint == null) {
                    StylingHelper.updateTextPaint(textPaint, itemData.style());
                } else {
                    TextPaint tp = textPaints.get(i);
                    int foregroundColor = _isHeader ? sHeaderColor : sDataColumnColor;
                    tp.setColor(foregroundColor);
                    textPaint.set(tp);
                }
                _gridObjectCell.setTextPaint(i, textPaint);
            }
        }
    }

    /**
     * Builds the contents array, with one slot per item plus one for the accessory when it is
     * shown. Text items fill their slot at once, while image items load asynchronously, tagged
     * with their index. Every item, whether loaded, failed, empty or text, increments rowIndex,
     * and the report that brings it to the item count calls populateGridObjCell. With no items the
     * loop never runs and populateGridObjCell is not called.
     */
    private void configureColumnViews(GridRowData gridRowData) {
        int size = 0;
        int numberOfRowItems = gridRowData.gridItems().size();
        size = _accessoryImage != null && !_isHeader ? numberOfRowItems + 1 : numberOfRowItems;
        Object[] contents = new Object[size];
        GridObjectCell.ObjectCellField rowMappings[] = new GridObjectCell.ObjectCellField[size];
        // A fresh ObjectCell is created only to read its default headline color, which is handed
        // to the image loader.
        ObjectCell objectCell = new ObjectCell(_gridObjectCell.getContext());
        Integer defaultHeadlineColor = objectCell.getHeadlinePaint().getColor();
        // Captured per bind so callbacks can tell whether a newer bind has started; rowIndex is
        // reset here for the same reason.
        final int generation = ++bindGeneration;
        rowIndex = 0;
        for (int i = 0; i < numberOfRowItems; i++) {
            IGridRowItemData gridRowItemData = gridRowData.gridItems().get(i);

            if (gridRowItemData.bindTo() != null && !gridRowItemData.bindTo().isEmpty()) {
                rowMappings[i] = getCellMappingEnum(gridRowItemData.bindTo());
                mapExplicit = true;
            }

            switch (gridRowItemData.type()) {
                case IMAGE_ITEM: {
                    GridRowImageItemData itemData = (GridRowImageItemData) gridRowItemData;

                    if (itemData.hasImage()) {
                        ImageUtil.getImageDrawableAsynch(itemData.image(),
                                this._gridObjectCell.getContext(), true, defaultHeadlineColor, new ImageResponseHandlerImpl() {
                                    @Override
                                    public void onSuccess(BitmapDrawable bm, String... tags) {
                                        // Result from an earlier bind of this recycled holder;
                                        // dropping it keeps old images out of the new row and
                                        // leaves the counter untouched.
                                        if (generation != bindGeneration) return;
                                        rowIndex++;
                                        _colImage = null;
                                        if (bm != null && bm.getBitmap() != null) {
                                            _colImage = bm;
                                        }
                                        // The tag carries the item index passed below, so the
                                        // image lands in its own slot even if loads finish out of
                                        // order; a result without a bitmap stores null.
                                        contents[Integer.parseInt(tags[0])] = _colImage;
                                        if (rowIndex == numberOfRowItems) {
                                            populateGridObjCell(contents, rowMappings, gridRowData);
                                        }
                                    }

                                    @Override
                                    public void onFailure(Drawable placeholderDrawable, String... tags) {
                                        // A failed load leaves its slot null but still counts, so
                                        // one failure does not stop the row from being populated.
                                        if (generation != bindGeneration) return;
                                        rowIndex++;
                                        if (rowIndex == numberOfRowItems) {
                                            populateGridObjCell(contents, rowMappings, gridRowData);
                                        }
                                    }
                                }, Integer.toString(i));
                    } else {
                        // An image item with no image counts as reported at once, with an empty
                        // slot.
                        rowIndex++;
                        contents[i] = null;
                        if (rowIndex == numberOfRowItems) {
                            populateGridObjCell(contents, rowMappings, gridRowData);
                        }
                    }
                    break;
                }
                case TEXT_ITEM: {
                    // Example with items text, image, text while the image is still loading: after
                    // the loop rowIndex is 2 of 3, and the image callback raises it to 3 and
                    // populates the cell.
                    rowIndex++;
                    contents[i] = configureTextColumn((GridRowTextItemData) gridRowItemData, i);
                    if (rowIndex == numberOfRowItems) {
                        populateGridObjCell(contents, rowMappings, gridRowData);
                    }
                    break;
                }
            }
        }
    }


    /**
     * Final step of a bind: fills the accessory slot, sends the mapping and contents to the cell,
     * labels the accessory for accessibility, fixes image scale types and applies text paints.
     * When the accessory applies, the contents length is the item count plus one, matching the
     * extra slot reserved in configureColumnViews.
     */
    private void populateGridObjCell(Object[] contents, GridObjectCell.ObjectCellField[] rowMappings, GridRowData gridRowData) {
        boolean isAccessoryImageApplicable = this._accessoryImage != null && !_isHeader;
        int numberOfRowItems = gridRowData.gridItems().size();
        if (isAccessoryImageApplicable) {
            ////accessory image column to include in contents object.
            contents[numberOfRowItems] = _accessoryImage;
            // The accessory column gets the secondary-action mapping only when explicit mapping is
            // in use; otherwise no mapping array is sent at all.
            if (mapExplicit)
                rowMappings[numberOfRowItems] = GridObjectCell.ObjectCellField.SECONDARY_ACTION;
            if (_accessoryClickListener != null)
                gridObjectCell().setSecondaryActionOnClickListener(_accessoryClickListener);
        }
        if (mapExplicit) gridObjectCell().setColumnMapping(rowMappings);
        gridObjectCell().setContents(contents);

        if (isAccessoryImageApplicable) {
            // The accessibility description goes on the object cell when there is one; otherwise
            // it goes on the grid row's accessory column view, at the index equal to the item
            // count.
            if (gridObjectCell().getObjectCell() != null)
                gridObjectCell().getObjectCell().setSecondaryActionIconDescription(gridRowData.accessoryType().getType());
            else if (gridObjectCell().getGridTableRow() != null) {
                View view = gridObjectCell().getGridTableRow().getColumn(numberOfRowItems);
                if (view != null) {
                    view.setContentDescription(gridRowData.accessoryType().getType());
                }
            }
        }
        GridTableRow row = gridObjectCell().getGridTableRow();
        if (row != null) {
            // Scale type is adjusted only for non-vector drawables in ImageView columns backed by
            // an image item. The accessory column has no item, so getItemImageData returns an
            // empty string and that column is skipped.
            for (int colIndex = 0; colIndex < contents.length; colIndex++) {
                Object content = contents[colIndex];
                if (content instanceof Drawable && !(content instanceof VectorDrawable)) {
                    View view = row.getColumn(colIndex);
                    if (view instanceof ImageView) {
                        String imageData = getItemImageData(gridRowData, colIndex);
                        if (!imageData.isEmpty()) {
                            ImageUtil.updateImageViewScaleType((ImageView) view, imageData);
                        }
                    }
                }
            }
        }
        // Text paints are applied last, after setContents.
        applyTextStyle(gridRowData);
    }

    /**
     * Returns the image string of the item at colIndex, or an empty string when the index is past
     * the items, the item is text, or the item has no image.
     */
    private String getItemImageData(GridRowData gridRowData, Integer colIndex) {
        IGridRowItemData gridRowItemData = gridRowData.gridItems().size() > colIndex ? gridRowData.gridItems().get(colIndex) : null;
        if (gridRowItemData != null && gridRowItemData.type() == IGridRowItemData.GridRowItemType.IMAGE_ITEM) {
            GridRowImageItemData itemData = (GridRowImageItemData) gridRowItemData;
            if (itemData != null && itemData.hasImage()) {
                return itemData.image();
            }
        }
        return "";
    }

    /**
     * Any text item asking for other than one line switches the whole row to two lines: items with
     * 1, 1 and 3 lines give 2, while all ones give 1. In non-compact mode each TextView column is
     * also set single-line or two-line directly.
     */
    private void configureRowNumberOfLines(GridRowData gridRowData) {
        int numberOfLines = 1;
        for (int i = 0; i < gridRowData.gridItems().size(); i++) {
            IGridRowItemData gridRowItemData = gridRowData.gridItems().get(i);
            if (gridRowItemData.type() == IGridRowItemData.GridRowItemType.TEXT_ITEM) {
                GridRowTextItemData itemData = (GridRowTextItemData) gridRowItemData;
                if (itemData.numberOfLines() != 1) {
                    numberOfLines = 2;
                    break;
                }
            }
        }
        this.gridObjectCell().setLines(numberOfLines);

        if (!this.gridObjectCell().isCompact()) {
            for (int i = 0; i < gridRowData.gridItems().size(); i++) {
                // Columns are indexed by item position; image columns are not TextViews and are
                // left alone.
                View view = this.gridObjectCell().getGridTableRow().getColumn(i);
                if (view != null && view instanceof TextView) {
                    TextView textView = (TextView) view;
                    textView.setSingleLine(numberOfLines == 1);
                    textView.setLines(numberOfLines);
                }
            }
        }
    }

    /**
     * Returns the item's text for the contents array. In non-compact mode it also writes the text,
     * gravity, justification and ellipsizing straight into the column's TextView.
     */
    private String configureTextColumn(GridRowTextItemData itemData, int inx) {
        String retValue = null;
        retValue = itemData.text();

        if (!this.gridObjectCell().isCompact()) {
            View view = this.gridObjectCell().getGridTableRow().getColumn(inx);
            if (view != null && view instanceof TextView) {
                TextView textView = (TextView) view;

                ///apply text to the content
                textView.setText(itemData.text());
                // "right" maps to END and "center" to CENTER_HORIZONTAL; anything else, including
                // "justified", maps to START.
                switch (itemData.textAlignment()) {
                    case "right":
                        textView.setGravity(Gravity.END);
                        break;
                    case "center":
                        textView.setGravity(Gravity.CENTER_HORIZONTAL);
                        break;
                    case "natural":
                    case "left":
                    default:
                        textView.setGravity(Gravity.START);
                        break;
                }
                // Justification is reset first so a recycled view does not keep inter-word
                // justification from an earlier item.
                textView.setJustificationMode(Layout.JUSTIFICATION_MODE_NONE);
                if (itemData.textAlignment().equals("justified")) {
                    textView.setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
                }

                // Unknown or missing modes fall back to tail ellipsizing, the same as
                // truncatingTail.
                switch (itemData.lineBreakMode()) {
                    case "truncatingHead":
                        textView.setEllipsize(TextUtils.TruncateAt.START);
                        break;
                    case "truncatingMiddle":
                        textView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                        break;
                    case "truncatingTail":
                        textView.setEllipsize(TextUtils.TruncateAt.END);
                        break;
                    default:
                        textView.setEllipsize(TextUtils.TruncateAt.END);
                }
            }
        }


        return retValue;
    }

    /**
     * The accessory applies only when the data has an accessory type and that type reports itself
     * applicable.
     */
    private boolean hasAccessoryType(GridRowData gridRowData) {
        AccessoryType accType = gridRowData.accessoryType();
        return accType != null && accType.isApplicable();
    }

    /**
     * Called only for the first data bound to this holder; columnsInitialized then stops both
     * steps from running again.
     */
    private void initializeColumns(GridRowData gridItem) {
        setColumnWidths(gridItem);
        setColumnTypes(gridItem);
        columnsInitialized = true;
    }

    /**
     * Builds one view class per item in item order, ImageView for images and TextView for text,
     * plus a trailing ImageView when a non-header row has an accessory drawable. In compact mode
     * it also reserves detail image spacing when any image item exists, and widens the status area
     * when there are more than three text items.
     */
    void setColumnTypes(GridRowData gridRowData) {
        int numOfTextFields = 0;
        boolean hasDetailImage = false;
        List<Class> columnTypeList = new ArrayList<>();
        for (IGridRowItemData item : gridRowData.gridItems()) {
            switch (item.type()) {
                case IMAGE_ITEM:
                    columnTypeList.add(ImageView.class);
                    hasDetailImage = true;
                    break;
                case TEXT_ITEM:
                    numOfTextFields++;
                    columnTypeList.add(TextView.class);
                    break;
            }
        }
        ///check if we have accessory type in the data item.
        if (!_isHeader && hasAccessoryType(gridRowData)) {
            // The accessory drawable is resolved only here, so later binds of this holder reuse
            // it.
            _accessoryImage = gridRowData.accessoryType().getDrawable(_gridObjectCell.getContext());

            if (_accessoryImage != null) {
                columnTypeList.add(ImageView.class);
            }
        }
        Class[] columnTypes = new Class[columnTypeList.size()];
        columnTypes = columnTypeList.toArray(columnTypes);
        gridObjectCell().setColumnTypes(columnTypes);
        if (_gridObjectCell.isCompact()) {
            _gridObjectCell.getObjectCell().setPreserveDetailImageSpacing(hasDetailImage);

            if (numOfTextFields > 3) {
                int size = LayoutUtil.getInstance().dpToPixel(STATUS_WIDTH_DP);
                _gridObjectCell.getObjectCell().setStatusWidth(size);
            }
        }
    }

    /**
     * Takes the data's widths and appends 20 for the accessory column when the data has an
     * applicable accessory type. It then adds 48 to every width above 1 and leaves values of 1 or
     * less unchanged. Example: widths {0.5, 100} with an accessory become {0.5, 100, 20}, then
     * {0.5, 148, 68}. An empty array is not sent to the cell.
     */
    void setColumnWidths(GridRowData itemData) {
        float columnWidths[] = itemData.getColumnWidths();
        if (hasAccessoryType(itemData)) {
            //last value add 20 to add accessory column
            columnWidths = Arrays.copyOf(columnWidths, columnWidths.length + 1);
            columnWidths[columnWidths.length - 1] = 20;
        }
        for (int i = 0; i < columnWidths.length; i++) {
            if (columnWidths[i] > 1) {
                columnWidths[i] += 48; ///width in DP
            }
        }
        if (columnWidths.length > 0) gridObjectCell().setColumnWidths(columnWidths);
    }
}
