/*
 * Lays out a horizontal RecyclerView as a carousel. Each child gets one width, computed from the
 * view width and the item min, max and margin dimensions, so that part of the next item shows.
 * After every layout pass and every horizontal scroll, updateChildrenAlpha checks the attached
 * children. It then sets one of three pre-tinted gradient drawables, or a transparent one, as the
 * RecyclerView foreground to fade partly hidden items at the edges. The RecyclerView given to the
 * constructor is kept for that foreground and for adapter lookups, and the scrolled flag carries
 * state from one pass to the next.
 */
package com.sap.mdk.client.ui.common.layout;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sap.cloud.mobile.fiori.R;

/**
 * Custom layout manager for carousel layout.
 */
public class LinearLayoutScrollable extends LinearLayoutManager {

    /**
     * Horizontal gap in pixels, read from a dimension resource in initialize; calculateChildWidth
     * counts it once per whole item and reserves half of it as trailing padding.
     */
    int mItemMargin;
    double mCollectionViewItemMinWidth;
    double mCollectionViewItemMaxWidth;
    /**
     * Cached child width; it is null until the first generateDefaultLayoutParams call, and a
     * non-positive value is not reused.
     */
    private Double mChildWidth;
    private Drawable mGradientStartOnly;
    private Drawable mGradientEndOnly;
    private Drawable mGradientBothEnds;
    /**
     * Tint color applied once to all three gradient drawables.
     */
    private int mPartialChildGradient;

    //Set to true if scrolling occurs
    boolean scrolled = false;

    /**
     * Receives the foreground gradients and supplies adapter item counts and child adapter
     * positions.
     */
    private RecyclerView recyclerView;

    /**
     * Resources and drawables are loaded before the orientation is set to horizontal.
     */
    public LinearLayoutScrollable(Context context, RecyclerView recyclerView) {
        super(context);
        initialize(context, recyclerView);
        setOrientation(RecyclerView.HORIZONTAL);
    }

    /**
     * Converts the dimension resources to pixels, truncating the margin to int. Each gradient
     * drawable is tinted once here, so later passes only need to swap which one is the foreground.
     */
    void initialize(Context context, RecyclerView recyclerView) {
        this.recyclerView = recyclerView;

        Resources resources = context.getResources();
        mItemMargin = (int)resources.getDimension(R.dimen.collection_view_item_width_margin);
        mCollectionViewItemMinWidth = resources.getDimension(R.dimen.collection_view_item_width_min);
        mCollectionViewItemMaxWidth = resources.getDimension(R.dimen.collection_view_item_width_max);

        mPartialChildGradient = context.getColor(R.color.white);

        mGradientStartOnly = AppCompatResources.getDrawable(context, R.drawable.collection_view_item_gradient_start);

        mGradientStartOnly.setTint(mPartialChildGradient);

        mGradientEndOnly = AppCompatResources.getDrawable(context, R.drawable.collection_view_item_gradient_end);

        mGradientEndOnly.setTint(mPartialChildGradient);

        mGradientBothEnds = AppCompatResources.getDrawable(context, R.drawable.collection_view_item_gradient_start_and_end);

        mGradientBothEnds.setTint(mPartialChildGradient);
    }

    /**
     * A non-positive numFullVisibleItems means the count is derived. With contentWidth 1000, min
     * width 150 and margin 16, 1000 / 166 ≈ 6.02 becomes 6.5 items. The width is then (1000 − 6·16
     * − 8) / 6.5 ≈ 137.8, since only the integer part of the count pays a margin.
     */
    protected double calculateChildWidth(int contentWidth, Double numFullVisibleItems, boolean adjustIntendedVisibleItems) {
        double result = 0;
        if (numFullVisibleItems <= 0)  {
            // If intended visible items is not set, derive it from the minimum item width and show half of the next item.
            double itemMinWidthWithMargin = mCollectionViewItemMinWidth + mItemMargin;
            if (itemMinWidthWithMargin > 0) {
                numFullVisibleItems = contentWidth / itemMinWidthWithMargin; // number of full visible items theoretically possible
            }
            numFullVisibleItems = numFullVisibleItems.intValue() + 0.5;
        }

        double trailingVisiblePadding = mItemMargin / 2.0; // so that we always show part of the next items on both ends.
        result = (contentWidth - numFullVisibleItems.intValue() * mItemMargin - trailingVisiblePadding) / numFullVisibleItems;

        // When adjusting, a width below the minimum retries with one item fewer: 5.5 in the
        // example gives (1000 − 80 − 8) / 5.5 ≈ 165.8. A width above the maximum retries with one
        // item more. The retry passes false, so only one extra step is taken and its result is
        // returned even if it is still out of range.
        if (adjustIntendedVisibleItems) {
            if (result < mCollectionViewItemMinWidth) {
                // Reduce the number of items intended to show on screen by one
                return calculateChildWidth(contentWidth, numFullVisibleItems - 1, false);
            } else if (result > mCollectionViewItemMaxWidth) {
                // Increase the number of items intended to show on screen by one
                return calculateChildWidth(contentWidth, numFullVisibleItems + 1, false);
            }
        }
        return result;
    }

    /**
     * Does nothing unless the RecyclerView's layout manager is a LinearLayoutScrollable. A child
     * that is not completely visible sets scrolled and marks the start flag if it counts as first,
     * otherwise the end flag. A completely visible child at adapter position 0 marks the end flag
     * and clears scrolled. A completely visible last item marks the start flag only if scrolled is
     * already set.
     */
    void updateChildrenAlpha() {
        if (recyclerView.getLayoutManager() instanceof LinearLayoutScrollable) {
            boolean hasFullyVisibleStart = false;
            boolean hasFullyVisibleEnd = false;
            for (int i = 0; i < this.getChildCount(); i++) {
                final View childView = this.getChildAt(i);
                if (childView == null) continue;
                boolean isVisible;
                // In LTR only child index 0 counts as first; in RTL every index except 0 does.
                boolean isFirst = (this.getLayoutDirection() == View.LAYOUT_DIRECTION_LTR && i == 0) || (this.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL && i != 0);
                // Both true arguments make this a check for complete visibility, with a child that
                // touches the edge exactly still counting.
                isVisible = this.isViewPartiallyVisible(childView, true /* completelyVisible */, true /* acceptEndPointInclusion */);
                if (!isVisible) {
                    scrolled = true;
                }
                if (!isVisible && isFirst) {
                    hasFullyVisibleStart = true;
                } else if (!isVisible && !isFirst) {
                    hasFullyVisibleEnd = true;
                } else if (recyclerView.getAdapter().getItemCount() > 1) {
                    if (recyclerView.getChildAdapterPosition(childView) == 0) {
                        hasFullyVisibleEnd = true;
                        scrolled = false;
                    } else if (recyclerView.getChildAdapterPosition(childView) == recyclerView.getAdapter().getItemCount() - 1 && scrolled) {
                        //If the last cell is visible but we've scrolled, we also have reached the end
                        hasFullyVisibleStart = true;
                    }
                }
            }

            // Maps the two flags to the foreground: both fades, start only, end only, or a
            // transparent drawable when neither is set.
            if (hasFullyVisibleStart && hasFullyVisibleEnd) {
                recyclerView.setForeground(mGradientBothEnds);
            } else if (hasFullyVisibleStart) {
                recyclerView.setForeground(mGradientStartOnly);
            } else if (hasFullyVisibleEnd) {
                recyclerView.setForeground(mGradientEndOnly);
            } else {
                recyclerView.setForeground(ResourcesCompat.getDrawable(recyclerView.getResources(), R.color.transparent, recyclerView.getContext().getTheme()));
            }
        }
    }

    /**
     * Scrolls first, then refreshes the edge gradients from the new child positions; returns the
     * distance the super implementation actually scrolled.
     */
    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int returnVal = super.scrollHorizontallyBy(dx,recycler, state);
        updateChildrenAlpha();
        return returnVal;
    }

    /**
     * Re-checks the gradients after each layout pass, because children may have been added,
     * removed or moved.
     */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        updateChildrenAlpha();
    }

    /**
     * Children given default params get the carousel width and wrap-content height. The width
     * comes from getWidth() with a derived item count and adjustment enabled, then is reused. A
     * non-positive cached result, as when the view has no width yet, is computed again on the next
     * call.
     */
    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        if (mChildWidth != null && mChildWidth > 0) {
            return new RecyclerView.LayoutParams(mChildWidth.intValue(), RecyclerView.LayoutParams.WRAP_CONTENT);
        }
        mChildWidth = calculateChildWidth(getWidth(), -1.0, true);

        return new RecyclerView.LayoutParams(mChildWidth.intValue(), RecyclerView.LayoutParams.WRAP_CONTENT);
    }

}
