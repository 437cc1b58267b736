// Stand-in for the outside library class com.sap.cloud.mobile.fiori.object.DataTableView: a table whose header
// and rows (DataTableRow, made by a DataTableProvider) lie in a RecyclerView inside a sideways scroller; rows
// can be separated by lines and tapped.
package com.sap.cloud.mobile.fiori.object;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sap.cloud.mobile.fiori.common.FioriItemClickListener;

public class DataTableView extends LinearLayout {

    /** The adapter of a table: it makes the rows (position 0 is the header); subclasses fill them. */
    public abstract static class DataTableProvider extends RecyclerView.Adapter<DataTableProvider.DataTableRowViewHolder> {

        public static class DataTableRowViewHolder extends RecyclerView.ViewHolder {
            public DataTableRowViewHolder(DataTableRow row) {
                super(row);
            }
        }

        /** Told of each change of an edited text cell. */
        public abstract static class DataTableEditTextListener implements TextWatcher {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        }

        DataTableView mTable;

        @NonNull
        @Override
        public DataTableRowViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            DataTableRow row = new DataTableRow(parent.getContext());
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            DataTableRowViewHolder holder = new DataTableRowViewHolder(row);
            row.setOnClickListener(v -> {
                if (mTable != null && mTable.mClickListener != null) {
                    mTable.mClickListener.onClick(v, holder.getBindingAdapterPosition());
                }
            });
            row.setOnLongClickListener(v -> {
                if (mTable != null && mTable.mClickListener != null) {
                    mTable.mClickListener.onLongClick(v, holder.getBindingAdapterPosition());
                    return true;
                }
                return false;
            });
            return holder;
        }
    }

    private final DataTableHorizontalScrollView mScrollView;
    private final RecyclerView mRecyclerView;
    private DividerItemDecoration mDivider;
    FioriItemClickListener mClickListener;
    private boolean mStickyMode;
    private boolean mShowSeparator;
    private boolean mEditMode;
    private boolean mShowChevron;

    public DataTableView(Context context) {
        this(context, null);
    }

    public DataTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mScrollView = new DataTableHorizontalScrollView(context);
        addView(mScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mScrollView.addView(mRecyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(DataTableProvider provider) {
        RecyclerView.Adapter<?> old = mRecyclerView.getAdapter();
        if (old instanceof DataTableProvider) {
            ((DataTableProvider) old).mTable = null;
        }
        if (provider != null) {
            provider.mTable = this;
        }
        mRecyclerView.setAdapter(provider);
    }

    public void setClickListener(FioriItemClickListener listener) {
        mClickListener = listener;
    }

    /** Whether the first column stays while the rest scrolls sideways. */
    public void setStickyMode(boolean sticky) {
        // Only records the flag, which nothing in this stub reads, so the first column scrolls
        // sideways with the others; in the library, sticky mode keeps the first column in place.
        mStickyMode = sticky;
    }

    /** Whether a line separates the sticky column from the others. */
    public void setShowSeparator(boolean show) {
        // Only records the flag, which this stub never reads, so no separator line is drawn; the
        // library draws one beside the sticky column.
        mShowSeparator = show;
    }

    public void setEditMode(boolean editMode) {
        // Only records the flag, which this stub never reads, so the table's look does not change;
        // the library switches the table into editing.
        mEditMode = editMode;
    }

    /** Whether lines separate the rows. */
    public void setShowItemDecoration(boolean show) {
        if (show && mDivider == null) {
            mDivider = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
            mRecyclerView.addItemDecoration(mDivider);
        } else if (!show && mDivider != null) {
            mRecyclerView.removeItemDecoration(mDivider);
            mDivider = null;
        }
    }

    public void setShowChevron(boolean show) {
        mShowChevron = show;
    }
}
