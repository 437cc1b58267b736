// Stand-in for the outside library class com.sap.cloud.mobile.fiori.object.DataTableRow: one row of a data table
// (or its header row): a DataTableCellView per column, laid out with the given column widths (dp), one column
// taking the width left over.
package com.sap.cloud.mobile.fiori.object;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sap.cloud.mobile.fiori.formcell.Duration;
import com.sap.cloud.mobile.fiori.formcell.FormCell;

import java.util.Date;

public class DataTableRow extends LinearLayout {

    private boolean mHeader;
    private int mMaxColumnWidth = Integer.MAX_VALUE;
    private int mMaxStickyColumnWidth = Integer.MAX_VALUE;
    private int mMinDynamicColumnWidth;
    private int mDynamicColumn = -1;
    private int mLines = 1;
    private int[] mTextAlignment = new int[0];

    public DataTableRow(Context context) {
        this(context, null);
    }

    public DataTableRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    private int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    public void setHeader(boolean header) {
        mHeader = header;
        setBackgroundColor(header ? Color.parseColor("#F5F6F7") : Color.TRANSPARENT);
        for (int i = 0; i < getChildCount(); i++) {
            styleCell(i);
        }
    }

    public boolean getHeader() {
        return mHeader;
    }

    /** The widest a column may get, in pixels. */
    public void setMaxColumnWidth(int width) {
        mMaxColumnWidth = width;
    }

    /** The widest the first (sticky) column may get, in pixels. */
    public void setMaxStickyColumnWidth(int width) {
        mMaxStickyColumnWidth = width;
    }

    public void setMinDynamicColumnWidth(int width) {
        mMinDynamicColumnWidth = width;
    }

    /** The column that takes the width left over (-1 none). */
    public void setDynamicColumn(int column) {
        mDynamicColumn = column;
    }

    /** The column widths in dp; the row gets one cell per width. */
    public void setColumnWidths(float[] widths) {
        while (getChildCount() > widths.length) {
            removeViewAt(getChildCount() - 1);
        }
        while (getChildCount() < widths.length) {
            addView(new DataTableCellView(getContext()));
        }
        for (int i = 0; i < widths.length; i++) {
            int max = i == 0 ? mMaxStickyColumnWidth : mMaxColumnWidth;
            int width = Math.min(max, dp(widths[i]));
            LayoutParams lp;
            if (i == mDynamicColumn) {
                lp = new LayoutParams(Math.max(width, mMinDynamicColumnWidth), LayoutParams.WRAP_CONTENT, 1f);
            } else {
                lp = new LayoutParams(width, LayoutParams.WRAP_CONTENT);
            }
            getChildAt(i).setLayoutParams(lp);
            styleCell(i);
        }
    }

    private void styleCell(int index) {
        DataTableCellView cell = (DataTableCellView) getChildAt(index);
        TextView text = cell.getTextView();
        text.setTypeface(mHeader ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        text.setMaxLines(mLines);
        boolean end = index < mTextAlignment.length && mTextAlignment[index] == 1;
        text.setGravity((end ? Gravity.END : Gravity.START) | Gravity.CENTER_VERTICAL);
    }

    /** Per column: 0 start, 1 end. */
    public void setTextAlignment(int[] alignment) {
        mTextAlignment = alignment;
        for (int i = 0; i < getChildCount(); i++) {
            styleCell(i);
        }
    }

    public void setLines(int lines) {
        mLines = Math.max(1, lines);
        for (int i = 0; i < getChildCount(); i++) {
            styleCell(i);
        }
    }

    public View getColumn(int index) {
        return getChildAt(index);
    }

    private DataTableCellView cell(int index) {
        return (DataTableCellView) getChildAt(index);
    }

    public void setText(int column, String text) {
        if (column < getChildCount()) {
            cell(column).setText(text);
        }
    }

    /** Edit types: 0 read only, 1 text, 2 list, 4 date, 5 time, 6 duration. */
    public void setCellEditType(int column, int editType) {
        cell(column).setEditType(editType);
        styleCell(column);
    }

    public void setImage(int column, Drawable image) {
        cell(column).setImage(image);
    }

    public void setTextWatcher(int column, DataTableView.DataTableProvider.DataTableEditTextListener listener) {
        cell(column).setTextWatcher(listener);
    }

    public void setPickerListener(int column, FormCell.CellValueChangeListener<Date> listener) {
        cell(column).getDateTimePicker().setCellValueChangeListener(listener);
    }

    public void setDurationPickerListener(int column, FormCell.CellValueChangeListener<Duration> listener) {
        cell(column).getDurationPicker().setCellValueChangeListener(listener);
    }
}
