/*
 * Adds spacing to grid cells so that every column loses the same width to the gaps and, if chosen,
 * every row but the first gets a top gap. getItemOffsets recomputes the usable spacing from each
 * view's horizontal padding on every call and stores it in topSpacing and spacingUnit. The
 * constructor's values for these two fields are therefore only a starting point.
 */
package com.sap.mdk.client.ui.common;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int numberOfColumns;
    private int topSpacing;
    private int sideSpacing;
    private double spacingUnit;
    private final boolean applyTopSpacing;

    public GridSpacingItemDecoration(int spacing, int numberOfColumns, boolean applyTopSpacing) {
        this.sideSpacing = spacing;
        this.topSpacing = spacing;
        this.numberOfColumns = numberOfColumns;
        this.applyTopSpacing = applyTopSpacing;
        this.spacingUnit = spacing / (double)numberOfColumns;
    }

    public int getNumberOfColumns() {
        return numberOfColumns;
    }

    public int getSideSpacing() {
        return sideSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // All four offsets are reset first, because the caller reuses the same Rect for every
        // item.
        outRect.top = 0;
        outRect.bottom = 0;
        outRect.left = 0;
        outRect.right = 0;
        // calculate the available sideSpacing (minus existing padding)
        int availableSideSpace = sideSpacing - view.getPaddingLeft() - view.getPaddingRight();
        // The padding a cell already has is subtracted so it is not spaced twice; a negative
        // result is clamped to 0, which turns off both side and top spacing.
        topSpacing = (availableSideSpace < 0) ? 0 : availableSideSpace;
        spacingUnit = (double) topSpacing / numberOfColumns;

        int position = parent.getChildLayoutPosition(view);
        // apply left and right sideSpacing
        if (topSpacing > 0 && numberOfColumns > 1) {
            // Runs only when spacing remains and there is more than one column; the left and right
            // shares make each cell lose the same width. With 24 px and 3 columns the unit is 8,
            // so column 0 gets left 0 and right 16, column 1 gets 8 and 8, and column 2 gets 16
            // and 0; RTL mirrors these values.
            if (parent.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                outRect.left = (int) Math.round(topSpacing - ((position % numberOfColumns) + 1) * spacingUnit);
                outRect.right = (int) Math.round((position % numberOfColumns) * spacingUnit);

            } else {
                outRect.left = (int) Math.round((position % numberOfColumns) * spacingUnit);
                outRect.right = (int) Math.round(topSpacing - ((position % numberOfColumns) + 1) * spacingUnit);
            }
        }

        // apply top spacing to every row except the first
        if (applyTopSpacing && position >= numberOfColumns) {
            // Positions below numberOfColumns form the first row, for example 0 to 2 with 3
            // columns, so they get no top offset.
            outRect.top = topSpacing;
        }
    }
}
