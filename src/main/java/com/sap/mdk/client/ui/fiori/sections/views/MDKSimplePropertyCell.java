/*
 * Measures and lays out a Fiori object cell so that a long headline keeps room beside its status
 * text. onMeasure reserves width for the headline, stores what is left as the status size limit,
 * then lets ObjectCell measure. onLayout lets ObjectCell lay out, then restores the first status
 * view's gravity.
 */
package com.sap.mdk.client.ui.fiori.sections.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.sap.cloud.mobile.fiori.object.ObjectCell;

public class MDKSimplePropertyCell extends ObjectCell {

    public MDKSimplePropertyCell(Context context) {
        super(context);
    }

    public MDKSimplePropertyCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MDKSimplePropertyCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MDKSimplePropertyCell(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Headline width in pixels as drawn with the headline paint, rounded up.
        int headlineWidth = (int) Math.ceil(getHeadlinePaint().measureText(mHeadline.toString()));

        int newWidth = getRemainedWidth(widthMeasureSpec, 0);
        int minHeadlineWidth = 80;
        int minStatusWidth = headlineWidth;
        // The reserved headline width is clamped between 80 and 80% of the available width: with
        // 400 available, a 50 px headline reserves 80, a 100 px one reserves 100, and a 350 px one
        // is cut to 320.
        if (minStatusWidth <= minHeadlineWidth) {
            minStatusWidth = minHeadlineWidth;
        }
        if (minStatusWidth >= newWidth * 0.8) { // Headline too long
            minStatusWidth = (int) Math.ceil(newWidth * 0.8);
        }

        int unitWidth = 45;
        // Status gets what remains after the headline and a fixed 45 for the unit, for example 400
        // - 100 - 45 = 255, set before delegating to super.onMeasure.
        mMaxStatusSize = newWidth - minStatusWidth - unitWidth;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    // status view gravity is reset in ObjectCell.onLayout
    // make sure to set the default gravity again to get expected alignment of status
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        AppCompatTextView view = (AppCompatTextView) getStatusView(0);
        // The cast assumes the first status view, when present, is an AppCompatTextView.
        if (view != null) {
            view.setGravity(Gravity.NO_GRAVITY);
        }
    }
}
