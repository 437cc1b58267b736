package org.nativescript.widgets;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Stand-in for the script runtime's page layout class (org.nativescript.widgets.GridLayout): the code finds a modal
 * page's toolbar as a child of the fragment whose root view is of this class. Here a vertical LinearLayout.
 */
public class GridLayout extends LinearLayout {
    public GridLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }
}
