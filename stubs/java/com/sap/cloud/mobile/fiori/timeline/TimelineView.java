// Stand-in for the outside library class com.sap.cloud.mobile.fiori.timeline.TimelineView: a vertical list of
// timeline entries (its adapter is a TimelineCellProvider) that reports taps to a click listener.
package com.sap.cloud.mobile.fiori.timeline;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class TimelineView extends RecyclerView {

    private TimelineItemTouchListener mTouchListener;

    public TimelineView(Context context) {
        this(context, null);
    }

    public TimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setNestedScrollingEnabled(false);
    }

    public void setClickListener(TimelineItemTouchListener.TimelineItemClickListener listener) {
        if (mTouchListener != null) {
            removeOnItemTouchListener(mTouchListener);
        }
        mTouchListener = listener == null ? null : new TimelineItemTouchListener(getContext(), this, listener);
        if (mTouchListener != null) {
            addOnItemTouchListener(mTouchListener);
        }
    }
}
