// Stand-in for the outside library class com.sap.cloud.mobile.fiori.object.GridTableRow: a row of grid columns
// (text or image views) laid out side by side.
package com.sap.cloud.mobile.fiori.object;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

public class GridTableRow extends LinearLayout {

    /** The layout parameters of a grid row and of its columns. */
    public static class LayoutParams extends LinearLayout.LayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(int width, int height, float weight) {
            super(width, height, weight);
        }
    }

    public GridTableRow(Context context) {
        this(context, null);
    }

    public GridTableRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public View getColumn(int index) {
        return getChildAt(index);
    }
}
