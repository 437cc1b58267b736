// Stand-in for the outside library class com.sap.cloud.mobile.fiori.timeline.TimelineItemTouchListener: turns
// taps and long presses on a timeline's entries into calls of its click listener (a tap on an entry's card is
// a card click and hands over the entry's TimelineCellView).
package com.sap.cloud.mobile.fiori.timeline;

import android.content.Context;
import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sap.cloud.mobile.fiori.timeline.views.TimelineCellView;

/**
 * Passes touches to a GestureDetector without intercepting them, so rows keep their touches. A tap
 * on a TimelineCellView's card, found from its hit rectangle shifted by the row's offset, calls
 * onCardClick, and a tap elsewhere on a row calls onClick. A long press calls onLongClick. Touches
 * off rows call nothing.
 */
public class TimelineItemTouchListener implements RecyclerView.OnItemTouchListener {

    public interface TimelineItemClickListener {
        void onCardClick(View card, int position);

        void onClick(View view, int position);

        void onLongClick(View view, int position);
    }

    private final GestureDetector mGestureDetector;

    public TimelineItemTouchListener(Context context, RecyclerView recyclerView, TimelineItemClickListener listener) {
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(@NonNull MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child == null) {
                    return false;
                }
                int position = recyclerView.getChildAdapterPosition(child);
                if (child instanceof TimelineCellView && hits(child, ((TimelineCellView) child).getCard(), e)) {
                    listener.onCardClick(child, position);
                } else {
                    listener.onClick(child, position);
                }
                return true;
            }

            @Override
            public void onLongPress(@NonNull MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    listener.onLongClick(child, recyclerView.getChildAdapterPosition(child));
                }
            }
        });
    }

    /** Whether the touch (in the list's coordinates) lies on the card inside the entry. */
    private static boolean hits(View child, View card, MotionEvent e) {
        Rect bounds = new Rect();
        card.getHitRect(bounds);
        bounds.offset(child.getLeft(), child.getTop());
        return bounds.contains((int) e.getX(), (int) e.getY());
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        mGestureDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
