// Stand-in for the outside library class com.sap.cloud.mobile.fiori.object.ObjectCellSwipeControl: the
// ItemTouchHelper callback that lets list cells be swiped sideways to run an action. Swiping right reveals the
// cell's left action (its key from the listener's getLeftKey), swiping left its right action; the action's
// colour and icon are drawn behind the moving cell, and a swipe past the ratio of the width reports it.
package com.sap.cloud.mobile.fiori.object;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

public class ObjectCellSwipeControl extends ItemTouchHelper.Callback {

    public interface ObjectCellSwipeListener {
        void onSwipeToLeft(RecyclerView.ViewHolder current, int position);

        void onSwipeToRight(RecyclerView.ViewHolder current, int position);

        /** The key of the action revealed by swiping right, or null for none. */
        String getLeftKey(RecyclerView.ViewHolder current);

        /** The key of the action revealed by swiping left, or null for none. */
        String getRightKey(RecyclerView.ViewHolder current);
    }

    private static class Action {
        final Integer color;
        final Drawable icon;

        Action(Integer color, Drawable icon) {
            this.color = color;
            this.icon = icon;
        }
    }

    private final ObjectCellSwipeListener mListener;
    private final Map<String, Action> mLeft = new HashMap<>();
    private final Map<String, Action> mRight = new HashMap<>();
    private final Paint mPaint = new Paint();
    private final int mIconMargin;
    private float mSwipeToLeftRatio = 0.5f;
    private float mSwipeToRightRatio = 0.5f;
    private String mLeftKey;
    private String mRightKey;

    public ObjectCellSwipeControl(Context context, ObjectCellSwipeListener listener) {
        mListener = listener;
        mIconMargin = Math.round(16 * context.getResources().getDisplayMetrics().density);
    }

    /** The colour and icon of an action revealed by swiping right. */
    public void addLeftMapping(String key, Integer color, Drawable icon) {
        mLeft.put(key, new Action(color, icon));
    }

    /** The colour and icon of an action revealed by swiping left. */
    public void addRightMapping(String key, Integer color, Drawable icon) {
        mRight.put(key, new Action(color, icon));
    }

    public void setSwipeToLeftRatio(float ratio) {
        mSwipeToLeftRatio = ratio;
    }

    public void setSwipeToRightRatio(float ratio) {
        mSwipeToRightRatio = ratio;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        mLeftKey = mListener.getLeftKey(viewHolder);
        mRightKey = mListener.getRightKey(viewHolder);
        int flags = (mLeftKey != null ? ItemTouchHelper.RIGHT : 0) | (mRightKey != null ? ItemTouchHelper.LEFT : 0);
        return makeMovementFlags(0, flags);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public float getSwipeThreshold(@NonNull RecyclerView.ViewHolder viewHolder) {
        return Math.min(mSwipeToLeftRatio, mSwipeToRightRatio);
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        int position = viewHolder.getAdapterPosition();
        if (direction == ItemTouchHelper.LEFT) {
            mListener.onSwipeToLeft(viewHolder, position);
        } else {
            mListener.onSwipeToRight(viewHolder, position);
        }
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        View item = viewHolder.itemView;
        Action action = dX > 0 ? (mLeftKey == null ? null : mLeft.get(mLeftKey)) : (mRightKey == null ? null : mRight.get(mRightKey));
        if (action != null && dX != 0) {
            float left = dX > 0 ? item.getLeft() : item.getRight() + dX;
            float right = dX > 0 ? item.getLeft() + dX : item.getRight();
            if (action.color != null) {
                mPaint.setColor(action.color);
                c.drawRect(left, item.getTop(), right, item.getBottom(), mPaint);
            }
            if (action.icon != null) {
                int size = Math.min(action.icon.getIntrinsicWidth() > 0 ? action.icon.getIntrinsicWidth() : mIconMargin * 2,
                        item.getHeight());
                int top = item.getTop() + (item.getHeight() - size) / 2;
                int iconLeft = dX > 0 ? item.getLeft() + mIconMargin : item.getRight() - mIconMargin - size;
                action.icon.setBounds(iconLeft, top, iconLeft + size, top + size);
                action.icon.draw(c);
            }
        }
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }
}
