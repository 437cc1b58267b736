// Stand-in for the outside library class com.sap.cloud.mobile.fiori.timeline.views.TimelineCellView: one
// timeline entry: the time stamp (month over time) at the start, a node on the time line coloured by the
// entry's state, and a card with headline, description and attribute.
package com.sap.cloud.mobile.fiori.timeline.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimelineCellView extends LinearLayout {

    public enum TimelineCellState {START, UPCOMING, DONE, END}

    public enum TimelineCellTimestampType {TIME}

    private final TextView mMonthView;
    private final TextView mTimeView;
    private final Node mNode;
    private final LinearLayout mCard;
    private final TextView mHeadlineView;
    private final TextView mDescriptionView;
    private final TextView mAttributeView;
    private String mHeadline;
    private String mDescription;
    private String mAttribute;
    private Date mDueDate;

    /** The time line with the entry's node on it. */
    private static class Node extends android.view.View {
        private final Paint mLine = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint mDot = new Paint(Paint.ANTI_ALIAS_FLAG);
        TimelineCellState state;

        Node(Context context) {
            super(context);
            mLine.setColor(Color.parseColor("#A9B4BE"));
            mLine.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float x = getWidth() / 2f;
            float r = getWidth() / 4f;
            float y = Math.min(getHeight() / 2f, 3 * r);
            if (state != TimelineCellState.START) {
                canvas.drawLine(x, 0, x, y, mLine);
            }
            if (state != TimelineCellState.END) {
                canvas.drawLine(x, y, x, getHeight(), mLine);
            }
            mDot.setStyle(state == TimelineCellState.UPCOMING ? Paint.Style.STROKE : Paint.Style.FILL);
            mDot.setStrokeWidth(mLine.getStrokeWidth());
            mDot.setColor(state == TimelineCellState.DONE ? Color.parseColor("#256F3A")
                    : state == TimelineCellState.UPCOMING ? Color.parseColor("#0064D9") : Color.parseColor("#556B82"));
            canvas.drawCircle(x, y, r, mDot);
        }
    }

    public TimelineCellView(Context context) {
        this(context, null);
    }

    public TimelineCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        float density = getResources().getDisplayMetrics().density;
        int pad = Math.round(8 * density);
        setPadding(pad * 2, 0, pad * 2, 0);
        LinearLayout stamp = new LinearLayout(context);
        stamp.setOrientation(VERTICAL);
        stamp.setGravity(Gravity.END);
        stamp.setPadding(0, pad, 0, pad);
        mMonthView = text(stamp, 12, "#556B82", Typeface.NORMAL);
        mTimeView = text(stamp, 14, "#223548", Typeface.BOLD);
        mTimeView.setGravity(Gravity.END);
        addView(stamp, new LayoutParams(Math.round(56 * density), LayoutParams.WRAP_CONTENT));
        mNode = new Node(context);
        addView(mNode, new LayoutParams(Math.round(24 * density), LayoutParams.MATCH_PARENT));
        mCard = new LinearLayout(context);
        mCard.setOrientation(VERTICAL);
        mCard.setPadding(pad * 2, pad, pad * 2, pad);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(pad);
        background.setStroke(Math.round(density), Color.parseColor("#D5DADD"));
        mCard.setBackground(background);
        mHeadlineView = text(mCard, 16, "#223548", Typeface.BOLD);
        mDescriptionView = text(mCard, 14, "#556B82", Typeface.NORMAL);
        mAttributeView = text(mCard, 14, "#556B82", Typeface.NORMAL);
        LayoutParams cardLp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        cardLp.setMargins(0, pad / 2, 0, pad / 2);
        addView(mCard, cardLp);
    }

    private static TextView text(LinearLayout parent, float sizeSp, String color, int style) {
        TextView view = new TextView(parent.getContext());
        view.setTextSize(sizeSp);
        view.setTextColor(Color.parseColor(color));
        view.setTypeface(Typeface.defaultFromStyle(style));
        parent.addView(view);
        return view;
    }

    private static void show(TextView view, CharSequence text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    /** Shows an entry; the time stamp is written with the month and time patterns. */
    public void show(String headline, String description, String attribute, TimelineCellState state, Date dueDate,
                     String monthFormat, String timeFormat) {
        mHeadline = headline;
        mDescription = description;
        mAttribute = attribute;
        mDueDate = dueDate;
        show(mHeadlineView, headline);
        show(mDescriptionView, description);
        show(mAttributeView, attribute);
        show(mMonthView, dueDate == null ? null : new SimpleDateFormat(monthFormat).format(dueDate));
        show(mTimeView, dueDate == null ? null : new SimpleDateFormat(timeFormat).format(dueDate));
        mNode.state = state;
        mNode.invalidate();
    }

    /** The card (the part whose taps are card clicks). */
    public LinearLayout getCard() {
        return mCard;
    }

    public Date getDueDate() {
        return mDueDate;
    }

    public String getHeadline() {
        return mHeadline == null ? "" : mHeadline;
    }

    public String getDescription() {
        return mDescription == null ? "" : mDescription;
    }

    public String getAttribute() {
        return mAttribute == null ? "" : mAttribute;
    }
}
