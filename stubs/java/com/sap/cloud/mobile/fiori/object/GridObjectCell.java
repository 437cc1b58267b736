// Stand-in for the outside library class com.sap.cloud.mobile.fiori.object.GridObjectCell: a row of a grid
// table (or its header): a GridTableRow whose columns are made from the given column types and widths and
// filled with the given contents (texts and images), the last image column acting as the secondary action.
// The stand-in always shows the full row (it has no compact object cell form).
package com.sap.cloud.mobile.fiori.object;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class GridObjectCell extends LinearLayout {

    /** The object cell field a column maps to in the compact form. */
    public enum ObjectCellField {
        HEADLINE, SUB_HEADLINE, FOOTNOTE, STATUS, SUB_STATUS, FIRST_ICON, SECOND_ICON, THIRD_ICON, DETAIL_IMAGE,
        SECONDARY_ACTION, NONE
    }

    private final GridTableRow mRow;
    private boolean mHeader;
    private int mLines = 1;
    private float[] mColumnWidths = new float[0];
    private ObjectCellField[] mColumnMapping;
    private OnClickListener mSecondaryActionListener;

    public GridObjectCell(Context context) {
        this(context, null);
    }

    public GridObjectCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int pad = Math.round(16 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad / 2, pad / 2, pad / 2);
        mRow = new GridTableRow(context);
        addView(mRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setHeader(boolean header) {
        mHeader = header;
        for (int i = 0; i < mRow.getChildCount(); i++) {
            View column = mRow.getChildAt(i);
            if (column instanceof TextView) {
                ((TextView) column).setTypeface(header ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            }
        }
    }

    /** Always false: the stand-in shows every column. */
    public boolean isCompact() {
        return false;
    }

    public GridTableRow getGridTableRow() {
        return mRow;
    }

    /** The object cell of the compact form; null, as there is none. */
    public ObjectCell getObjectCell() {
        return null;
    }

    /** One column per type (TextView or ImageView classes). */
    public void setColumnTypes(Class[] types) {
        mRow.removeAllViews();
        for (Class type : types) {
            View column;
            if (ImageView.class.isAssignableFrom(type)) {
                column = new ImageView(getContext());
            } else {
                TextView text = new TextView(getContext());
                text.setTextSize(14);
                text.setTextColor(Color.parseColor("#223548"));
                text.setEllipsize(TextUtils.TruncateAt.END);
                column = text;
            }
            mRow.addView(column);
        }
        setHeader(mHeader);
        setLines(mLines);
        applyWidths();
    }

    /** Widths over 1 are dp; widths of 1 or less are shares of the width left. */
    public void setColumnWidths(float[] widths) {
        mColumnWidths = widths;
        applyWidths();
    }

    private void applyWidths() {
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < mRow.getChildCount(); i++) {
            float width = i < mColumnWidths.length ? mColumnWidths[i] : 1f;
            GridTableRow.LayoutParams lp = width > 1
                    ? new GridTableRow.LayoutParams(Math.round(width * density), LayoutParams.WRAP_CONTENT)
                    : new GridTableRow.LayoutParams(0, LayoutParams.WRAP_CONTENT, width > 0 ? width : 1f);
            mRow.getChildAt(i).setLayoutParams(lp);
        }
    }

    /** Which object cell field each column is in the compact form. */
    public void setColumnMapping(ObjectCellField[] mapping) {
        mColumnMapping = mapping;
    }

    /** Fills the columns: texts go to text columns, drawables to image columns. */
    public void setContents(Object[] contents) {
        for (int i = 0; i < mRow.getChildCount() && i < contents.length; i++) {
            View column = mRow.getChildAt(i);
            Object content = contents[i];
            if (column instanceof ImageView) {
                ((ImageView) column).setImageDrawable(content instanceof Drawable ? (Drawable) content : null);
                boolean isAction = i == mRow.getChildCount() - 1 && mSecondaryActionListener != null && !mHeader;
                column.setOnClickListener(isAction ? mSecondaryActionListener : null);
                column.setClickable(isAction);
            } else if (column instanceof TextView) {
                ((TextView) column).setText(content == null ? null : content.toString());
            }
        }
    }

    public void setSecondaryActionOnClickListener(OnClickListener listener) {
        mSecondaryActionListener = listener;
    }

    /** The most lines each text column may take. */
    public void setLines(int lines) {
        mLines = lines;
        for (int i = 0; i < mRow.getChildCount(); i++) {
            if (mRow.getChildAt(i) instanceof TextView) {
                ((TextView) mRow.getChildAt(i)).setMaxLines(Math.max(1, lines));
            }
        }
    }

    /** A copy of the look of a text column (null for other columns); setTextPaint applies one. */
    public TextPaint getTextPaint(int column) {
        View view = mRow.getChildAt(column);
        if (!(view instanceof TextView)) {
            return null;
        }
        TextView text = (TextView) view;
        TextPaint paint = new TextPaint(text.getPaint());
        paint.setColor(text.getCurrentTextColor());
        return paint;
    }

    public void setTextPaint(int column, TextPaint paint) {
        View view = mRow.getChildAt(column);
        if (view instanceof TextView && paint != null) {
            TextView text = (TextView) view;
            text.setTextColor(paint.getColor());
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, paint.getTextSize());
            text.setTypeface(paint.getTypeface());
        }
    }
}
