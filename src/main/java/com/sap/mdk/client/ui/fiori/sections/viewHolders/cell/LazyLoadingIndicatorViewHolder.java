/*
 * Wraps the row that shows the loading activity indicator, letting callers change its label and
 * visibility.
 */
package com.sap.mdk.client.ui.fiori.sections.viewHolders.cell;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sap.mdk.client.ui.R;

public class LazyLoadingIndicatorViewHolder extends RecyclerView.ViewHolder {

    /**
     * A view component consists of the activity indicator
     */
    ViewGroup _lazyLoadingIndicator;

    public LazyLoadingIndicatorViewHolder(ViewGroup itemView) {
        super(itemView);
        this._lazyLoadingIndicator = itemView;
    }

    /**
     * Looks the TextView up by id on each call; nothing happens when no container view is held.
     */
    public void setText(String text) {
        if (_lazyLoadingIndicator != null) {
            final TextView myTextView = _lazyLoadingIndicator.findViewById(R.id.activity_indicator_textview);
            myTextView.setText(text);
        }
    }

    /**
     * Layout is requested and the view invalidated so the row is re-measured and redrawn with its
     * new visibility.
     */
    public void setVisibility(int visibility) {
        _lazyLoadingIndicator.setVisibility(visibility);
        _lazyLoadingIndicator.requestLayout();
        _lazyLoadingIndicator.invalidate();
    }
}
