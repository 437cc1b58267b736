/*
 * Draws a divider drawable below each visible child of a RecyclerView except the last one, inset
 * by a padding on both sides. The theme's listDivider and the list_divider_padding dimension
 * supply the defaults, and the setters can replace them. Subclasses override skipDrawing to leave
 * out chosen dividers.
 */
package com.sap.mdk.client.ui.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sap.mdk.client.ui.R;
import com.sap.mdk.client.ui.fiori.sections.adapters.FormCellSectionAdapter;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private FormCellSectionAdapter _formCellSectionAdapter;
    private Drawable _Divider;
    private int _Padding;
    public DividerItemDecoration(Context context) {
        // obtainStyledAttributes returns a TypedArray that must be recycled once the drawable has
        // been read.
        TypedArray styledAttributes = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        _Divider = styledAttributes.getDrawable(0);
        styledAttributes.recycle();
        _Padding = context.getResources().getDimensionPixelOffset(R.dimen.list_divider_padding);
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Using one less than the child count pairs each child with the next one and stops before
        // the last child, so no divider is drawn under it.
        final int childcount = parent.getChildCount() - 1;
        View view = null;
        for(int i = 0; i < childcount; i++) {
            // view is null only on the first pass; later passes reuse nextView from the step
            // before, so each child is fetched once.
            if (view == null) {
                view = parent.getChildAt(i);
            }
            View nextView = null;
            if (i < childcount) {
                nextView = parent.getChildAt(i+1);
            }

            if (!skipDrawing(view, nextView, i)) {
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                final int left = view.getLeft() + _Padding;
                final int right = view.getRight() - _Padding;
                // The divider begins below the child's bottom margin and is as tall as the
                // drawable's own height: bottom 200, margin 8 and height 2 give top 208 and bottom
                // 210.
                final int top = view.getBottom() + params.bottomMargin;
                final int bottom = top + _Divider.getIntrinsicHeight();
                _Divider.setBounds(left, top, right, bottom);
                _Divider.draw(canvas);
            }

            view = nextView;
        }
    }

    public void setPadding(int padding) {
        _Padding = padding;
    }

    public int getPadding() {
        return _Padding;
    }

    public void setDrawable(Drawable drawable) {
        _Divider = drawable;
    }

    public Drawable getDrawable() {
        return _Divider;
    }

    /**
     * Hook for subclasses, which receive the child above the divider, the child below it and the
     * index of the upper child; returning false here draws every divider.
     */
    public boolean skipDrawing(View view, View nextView, int position) {
        return false;
    }
}
