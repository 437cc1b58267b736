/*
 * Abstract base layout for section views that adds a shared protected _model field, which
 * subclasses assign; each constructor only forwards to its parent.
 */
package com.sap.mdk.client.ui.fiori.sections.views;

import android.content.Context;
import android.util.AttributeSet;

import com.sap.mdk.client.ui.fiori.sections.models.BaseModel;

public abstract class BaseSectionLinearLayout extends FilterFeedbackLinearLayout{
    protected BaseModel _model;

    public BaseSectionLinearLayout(Context context) {
        super(context);
    }

    public BaseSectionLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseSectionLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
