// Stand-in for the outside library class com.sap.cloud.mobile.fiori.kpi.KpiHeader: a header band holding a row
// of KpiViews, scrolled sideways when they do not fit.
package com.sap.cloud.mobile.fiori.kpi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

public class KpiHeader extends HorizontalScrollView {

    private final LinearLayout mRow;

    public KpiHeader(Context context) {
        this(context, null);
    }

    public KpiHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        mRow = new LinearLayout(context);
        mRow.setOrientation(LinearLayout.HORIZONTAL);
        mRow.setGravity(Gravity.CENTER_HORIZONTAL);
        addView(mRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void clear() {
        mRow.removeAllViews();
    }

    public void addKpiView(KpiView view) {
        mRow.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    public KpiView getItem(int index) {
        return (KpiView) mRow.getChildAt(index);
    }

    public int getItemCount() {
        return mRow.getChildCount();
    }

    /** Lays the KPIs out again after they changed; they share the width when they fit. */
    public void calculatePages() {
        mRow.requestLayout();
    }
}
