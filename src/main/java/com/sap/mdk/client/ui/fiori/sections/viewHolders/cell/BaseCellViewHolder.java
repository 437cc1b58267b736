/*
 * Base holder for section cells that keeps a press callback and an accessory-press callback and
 * forwards presses only while the holder is bound to a position.
 */
package com.sap.mdk.client.ui.fiori.sections.viewHolders.cell;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sap.mdk.client.ui.common.LayoutUtil;
import com.sap.mdk.client.ui.fiori.sections.ISectionCallback;

public class BaseCellViewHolder extends RecyclerView.ViewHolder {
    ISectionCallback _callback;
    ISectionCallback _accessoryCallback;

    protected void onPressCallback(int position, View view) {
        // NO_POSITION means the holder is not bound to an adapter position, so the press is
        // dropped instead of being reported with -1.
        if (position == RecyclerView.NO_POSITION) return;
        this._callback.onPress(position, view);
    }

    protected void onAccessoryPressCallback(int position, View view) {
        if (position == RecyclerView.NO_POSITION) return;
        this._accessoryCallback.onAccessoryPress(position, view);
    }


    public BaseCellViewHolder(View itemView, ISectionCallback sectionCallback) {
        // The single-callback form uses one callback for both normal and accessory presses.
        this(itemView, sectionCallback, sectionCallback);
    }

    public BaseCellViewHolder(View itemView, ISectionCallback sectionCallback, ISectionCallback sectionAccessoryCallback) {
        super(itemView);
        // Layout direction comes from the system setting once, when the holder is created, not on
        // each bind.
        itemView.setLayoutDirection(LayoutUtil.getInstance().getSystemLayoutDirection());
        _callback = sectionCallback;
        _accessoryCallback = sectionAccessoryCallback;
    }
}
