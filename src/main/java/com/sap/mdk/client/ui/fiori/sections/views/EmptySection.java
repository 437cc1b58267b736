package com.sap.mdk.client.ui.fiori.sections.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The root of the empty_section layout: the row a section without items shows, holding the
 * caption text view emptySectionText.
 */
public class EmptySection extends LinearLayout {

    public EmptySection(Context context) {
        super(context);
    }

    public EmptySection(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptySection(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
