/*
 * Turns the popover's JSON item array into list rows. The constructor builds a model per entry and
 * keeps only the visible ones, and the adapter methods serve those models by position. getView
 * inflates or reuses a row holding an icon and a title. getWidestView renders each row off-screen
 * to find the widest, which the dialog uses for its width. Item ids keep the index from the
 * original array, so they can differ from positions once hidden items are dropped.
 */
package com.sap.mdk.client.ui.popover;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sap.mdk.client.ui.R;
import com.sap.mdk.client.ui.common.ImageUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Class to adapt a list of pop items into an adapter compatible with the listview of pop
 */
public class PopoverListAdapter extends BaseAdapter {

    /**
     * Caches a row's child views in its tag so reused rows skip findViewById.
     */
    private static class ViewHolder {
        ImageView icon;
        TextView title;
    }

    private List<PopoverItemModel> mVisibleItems = new ArrayList<>();

    Context context;

    public PopoverListAdapter (Context context, JSONArray items ) {
        this.context = context;
        if (items !=null) {
            // Store only the visible items into mVisibleItems
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = (JSONObject) items.opt(i);
                // Example: items [A, hidden B, C] give positions 0 and 1 with ids 0 and 2.
                PopoverItemModel model = new PopoverItemModel(i, item, context);
                if (model.isVisible()) {
                    mVisibleItems.add(model);
                }
            }
        }
    }

    @Override
    public int getCount() {
        return mVisibleItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mVisibleItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return mVisibleItems.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        View currentView = convertView;
        if (convertView == null) {
            holder = new ViewHolder();
            currentView = LayoutInflater.from(context).inflate(R.layout.popover_item, parent, false);
            holder.icon = (ImageView)currentView.findViewById(R.id.itemIcon);
            holder.title = (TextView)currentView.findViewById(R.id.itemTitle);
            currentView.setTag(holder);
        } else {
            holder = (ViewHolder) currentView.getTag();
        }
        PopoverItemModel itemModel = mVisibleItems.get(position);
        // Disabled items grey out their title and make the row focusable. Both branches set both
        // properties, so a reused row never keeps the previous item's state.
        if (itemModel.isEnabled()) {
            holder.title.setEnabled(true);
            currentView.setFocusable(false);
        }
        else{
            holder.title.setEnabled(false);
            currentView.setFocusable(true);
        }
        holder.title.setText(itemModel.getTitle());

        Drawable drawable = itemModel.getIcon();
        // Visibility is set in both branches for the same reason: a recycled row may have shown
        // another item's icon.
        if (drawable == null){
            holder.icon.setVisibility(View.GONE);
        } else {
            holder.icon.setVisibility(View.VISIBLE);
            holder.icon.setImageDrawable(drawable);
            ImageUtil.updateImageViewScaleType(holder.icon, itemModel.getStringIcon());
        }

        return currentView;
    }

    public int getWidestView() {
        int maxWidth = 0;
        View walkerView = null;
        // A throwaway FrameLayout serves as the parent so inflation can create layout params
        // without attaching rows to any visible view.
        FrameLayout fakeParent = new FrameLayout(context);
        int count = getCount();
        for (int i = 0; i < count; i++) {

            // One view is reused across iterations, the way the list recycles rows.
            walkerView = getView(i, walkerView, fakeParent);
            walkerView.measure(0,0);
            int width = walkerView.getMeasuredWidth();

            if (width > maxWidth) {
                maxWidth = width;
            }
        }

        // Returns 0 when there are no visible items.
        return maxWidth;
    }
}
