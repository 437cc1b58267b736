// Stand-in for the outside library class com.sap.cloud.mobile.fiori.object.CollectionView: a header, a
// RecyclerView of CollectionViewItem tiles (a grid, a sideways scrolling row, or a row that does not scroll)
// and a footer.
package com.sap.cloud.mobile.fiori.object;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Stacks a header, a RecyclerView with nested scrolling off, and a footer. applyLayout runs again
 * on each adapter or layout-type change. For GRID it sets as many columns as 120 dp tiles fit
 * across the screen, but at least 2 (1080 px at density 3 gives 3), and tiles fill their column.
 * Otherwise it sets a horizontal row of 120 dp tiles, and LINEAR_NON_SCROLLABLE never scrolls
 * sideways.
 */
public class CollectionView extends LinearLayout {

    public enum LayoutType {GRID, LINEAR, LINEAR_NON_SCROLLABLE}

    /** The adapter of a collection: it creates the tiles, subclasses fill them. */
    public abstract static class CollectionViewAdapter extends RecyclerView.Adapter<CollectionViewAdapter.CollectionViewItemHolder> {

        /** Holds one tile. */
        public static class CollectionViewItemHolder extends RecyclerView.ViewHolder {
            public final CollectionViewItem collectionViewItem;

            public CollectionViewItemHolder(CollectionViewItem item) {
                super(item);
                collectionViewItem = item;
            }
        }

        int mItemWidth;

        @NonNull
        @Override
        public CollectionViewItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            CollectionViewItem item = new CollectionViewItem(parent.getContext());
            item.setLayoutParams(new RecyclerView.LayoutParams(
                    mItemWidth > 0 ? mItemWidth : ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new CollectionViewItemHolder(item);
        }
    }

    private final TextView mHeaderView;
    private final RecyclerView mRecyclerView;
    private final TextView mFooterView;
    private LayoutType mLayoutType = LayoutType.GRID;
    private CollectionViewAdapter mAdapter;

    public CollectionView(Context context) {
        this(context, null);
    }

    public CollectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mHeaderView = new TextView(context);
        addView(mHeaderView);
        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setNestedScrollingEnabled(false);
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mFooterView = new TextView(context);
        addView(mFooterView);
        applyLayout();
    }

    public TextView getHeaderView() {
        return mHeaderView;
    }

    public TextView getFooterView() {
        return mFooterView;
    }

    public void setCollectionViewAdapter(CollectionViewAdapter adapter) {
        mAdapter = adapter;
        applyLayout();
        mRecyclerView.setAdapter(adapter);
    }

    public void setCollectionLayoutType(LayoutType type) {
        mLayoutType = type;
        applyLayout();
    }

    /** Whether tiles are kept (not rebuilt) when the collection is measured again at another size. */
    public void removeRecycleOnMeasurementChange(boolean remove) {
        mRecyclerView.setHasFixedSize(remove);
    }

    private void applyLayout() {
        float density = getResources().getDisplayMetrics().density;
        int tile = Math.round(120 * density);
        if (mAdapter != null) {
            mAdapter.mItemWidth = mLayoutType == LayoutType.GRID ? 0 : tile;
        }
        switch (mLayoutType) {
            case GRID:
                int width = getResources().getDisplayMetrics().widthPixels;
                mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), Math.max(2, width / tile)));
                break;
            case LINEAR:
                mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                break;
            default:
                mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false) {
                    @Override
                    public boolean canScrollHorizontally() {
                        return false;
                    }
                });
                break;
        }
    }
}
