/*
 * Before each measure, enlarges the stored maximum status size from the space left after the
 * detail image, the icon stack and, on tablets, the description. It then clears the gravity of the
 * first status view and measures as the base cell does.
 */
package com.sap.mdk.client.ui.fiori.sections.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.sap.cloud.mobile.fiori.R;
import com.sap.cloud.mobile.fiori.object.ObjectCell;

public class MDKObjectCell extends ObjectCell {
    public MDKObjectCell(Context context) {
        super(context);
    }

    public MDKObjectCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MDKObjectCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MDKObjectCell(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = widthMeasureSpec;
        width = getRemainedWidth(width, 0);

        if (getDetailImage() != null) {
            width -= getDetailImage().getMinimumWidth();
        }

        if (getPreserveIconStackSpacing()) {
            width -= (int) getResources().getDimension(R.dimen.object_cell_icon_stack_width);
        }

        // Half of what remains is offered to the status area. Example: with 800 left, a 64 px
        // image and a 24 px icon stack leave 712, halved to 356, and a 100 px tablet description
        // with a 16 px margin cuts it to 240.
        width /= 2;

        if (mDescriptionPaint != null && mDescription != null && mIsTablet) {
            // The description is measured as text, so mDescription must be a String here or the
            // cast fails.
            float descriptionSize = mDescriptionPaint.measureText((String) mDescription);
            width -= (descriptionSize + mMediumMargin);
        }

        // mMaxStatusSize only grows, so a later, narrower measure never lowers it.
        if (width > mMaxStatusSize) {
            mMaxStatusSize = width;
        }

        // Only the first status view is changed, and only when it is an AppCompatTextView.
        View v = getStatusView(0);
        if (v != null) {
            if(v instanceof AppCompatTextView) {
                ((AppCompatTextView)v).setGravity(Gravity.NO_GRAVITY);
            }
        }

        // Runs after the status size and gravity updates, so the base measurement sees them.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
