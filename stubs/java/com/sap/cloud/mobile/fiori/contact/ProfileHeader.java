// Stand-in for the outside library class com.sap.cloud.mobile.fiori.contact.ProfileHeader: the header of a
// person's page: a large detail image (or initials) over the centred headline, subheadline and description,
// and the row of contact action buttons.
package com.sap.cloud.mobile.fiori.contact;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

public class ProfileHeader extends ContactCell {

    public ProfileHeader(Context context) {
        this(context, null);
    }

    public ProfileHeader(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        mDetailFrame.setLayoutParams(new LayoutParams(dp(80), dp(80)));
        mTextColumn.setGravity(Gravity.CENTER_HORIZONTAL);
        LayoutParams textLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        textLp.topMargin = dp(12);
        mTextColumn.setLayoutParams(textLp);
        for (View view : new View[]{mHeadlineView, mSubheadlineView, mDescriptionView}) {
            ((android.widget.TextView) view).setGravity(Gravity.CENTER_HORIZONTAL);
        }
        mHeadlineView.getSourcePaint().setTextSize(mHeadlineView.getSourcePaint().getTextSize() * 1.25f);
    }

    public void setHeadlineLines(int lines) {
        mHeadlineView.setMaxLines(lines <= 0 ? Integer.MAX_VALUE : lines);
        mHeadlineView.setEllipsize(lines <= 0 ? null : TextUtils.TruncateAt.END);
    }
}
