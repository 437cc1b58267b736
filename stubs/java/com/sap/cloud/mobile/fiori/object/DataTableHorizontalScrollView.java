// Stand-in for the outside library class com.sap.cloud.mobile.fiori.object.DataTableHorizontalScrollView: the
// sideways scroller between a DataTableView and the RecyclerView of its rows.
package com.sap.cloud.mobile.fiori.object;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class DataTableHorizontalScrollView extends HorizontalScrollView {

    public DataTableHorizontalScrollView(Context context) {
        this(context, null);
    }

    public DataTableHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
    }
}
