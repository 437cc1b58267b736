// Stand-in for the outside library class com.sap.cloud.mobile.fiori.timeline.TimelinePreviewView: a short
// preview of a timeline: an optional title, the entries one under the other, and an optional "See All" button.
package com.sap.cloud.mobile.fiori.timeline;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sap.cloud.mobile.fiori.timeline.views.TimelineCellView;

import java.util.List;

public class TimelinePreviewView extends LinearLayout {

    private final TextView mTitleView;
    private final LinearLayout mCells;
    private final Button mButton;

    public TimelinePreviewView(Context context) {
        this(context, null);
    }

    public TimelinePreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int pad = Math.round(16 * getResources().getDisplayMetrics().density);
        mTitleView = new TextView(context);
        mTitleView.setText("Timeline");
        mTitleView.setTypeface(Typeface.DEFAULT_BOLD);
        mTitleView.setPadding(pad, pad / 2, pad, pad / 2);
        addView(mTitleView);
        mCells = new LinearLayout(context);
        mCells.setOrientation(VERTICAL);
        addView(mCells, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mButton = new Button(context, null, android.R.attr.borderlessButtonStyle);
        mButton.setText("See All");
        mButton.setAllCaps(false);
        addView(mButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setShowTitle(boolean show) {
        mTitleView.setVisibility(show ? VISIBLE : GONE);
    }

    public void setShowButton(boolean show) {
        mButton.setVisibility(show ? VISIBLE : GONE);
    }

    public void setCellList(Context context, List<TimelineCellData> cells) {
        mCells.removeAllViews();
        for (TimelineCellData data : cells) {
            TimelineCellView cell = new TimelineCellView(context);
            data.bind(cell);
            mCells.addView(cell, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }
}
