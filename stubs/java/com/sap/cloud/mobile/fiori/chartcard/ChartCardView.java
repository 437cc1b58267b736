// Stand-in for the outside library class com.sap.cloud.mobile.fiori.chartcard.ChartCardView: a collection of
// chart cards in a RecyclerView: a sideways scrolling row on phones, a two-column grid on tablets.
package com.sap.cloud.mobile.fiori.chartcard;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sap.cloud.mobile.fiori.common.FioriItemClickListener;

public class ChartCardView extends FrameLayout {

    private final RecyclerView mRecyclerView;
    private ChartCardViewAdapter mAdapter;
    private FioriItemClickListener mItemClickListener;

    public ChartCardView(Context context) {
        this(context, null);
    }

    public ChartCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setNestedScrollingEnabled(false);
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** 0 for a sideways scrolling row (phones), 1 for a grid (tablets). */
    public int getLayoutType() {
        return getResources().getConfiguration().smallestScreenWidthDp >= 600 ? 1 : 0;
    }

    /** Gives the recycler view the layout manager of the layout type. */
    public void setViewLayoutManager() {
        if (getLayoutType() == 1) {
            mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        } else {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        }
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void setViewAdapter(ChartCardViewAdapter adapter) {
        mAdapter = adapter;
        if (adapter != null) {
            adapter.setItemClickListener(mItemClickListener);
        }
        mRecyclerView.setAdapter(adapter);
    }

    public void setItemClickListener(FioriItemClickListener listener) {
        mItemClickListener = listener;
        if (mAdapter != null) {
            mAdapter.setItemClickListener(listener);
        }
    }
}
