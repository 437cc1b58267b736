// Stand-in for the outside library class com.sap.cloud.mobile.fiori.timeline.TimelineCellProvider: the adapter
// of a TimelineView: one TimelineCellView per TimelineCellData.
package com.sap.cloud.mobile.fiori.timeline;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sap.cloud.mobile.fiori.timeline.views.TimelineCellView;

import java.util.ArrayList;
import java.util.List;

/**
 * Copies the list from setCellList and redraws all rows; each row is a full-width TimelineCellView
 * that its entry's bind fills.
 */
public class TimelineCellProvider extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<TimelineCellData> mCells = new ArrayList<>();

    public void setCellList(Context context, List<TimelineCellData> cells) {
        mCells.clear();
        mCells.addAll(cells);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TimelineCellView cell = new TimelineCellView(parent.getContext());
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(cell) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        mCells.get(position).bind((TimelineCellView) holder.itemView);
    }

    @Override
    public int getItemCount() {
        return mCells.size();
    }
}
