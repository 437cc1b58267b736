// Stand-in for the outside library class com.sap.cloud.mobile.fiori.contact.ContactCell: the list cell of a
// person: detail image (or initials), headline, subheadline and description, and a row of contact action
// buttons (call, email, message, video call, details).
package com.sap.cloud.mobile.fiori.contact;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.sap.cloud.mobile.fiori.object.AbstractEntityCell;

public class ContactCell extends AbstractEntityCell {

    public enum ContactAction {
        CALL(android.R.drawable.sym_action_call, "Call"),
        EMAIL(android.R.drawable.sym_action_email, "Email"),
        MESSAGE(android.R.drawable.sym_action_chat, "Message"),
        DETAIL(android.R.drawable.ic_menu_info_details, "Details"),
        VIDEO_CALL(android.R.drawable.ic_menu_camera, "Video call");

        final int icon;
        final String label;

        ContactAction(int icon, String label) {
            this.icon = icon;
            this.label = label;
        }
    }

    protected final LinearLayout mActionRow;

    public ContactCell(Context context) {
        this(context, null);
    }

    public ContactCell(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContactCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
        LayoutParams imageLp = new LayoutParams(dp(40), dp(40));
        imageLp.setMarginEnd(mMediumMargin);
        addView(mDetailFrame, imageLp);
        mTextColumn.addView(mDescriptionView);
        addView(mTextColumn, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        mActionRow = new LinearLayout(context);
        mActionRow.setOrientation(HORIZONTAL);
        addView(mActionRow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** Shows one button per action, in the given order. */
    public void setContactActions(ContactAction[] actions) {
        mActionRow.removeAllViews();
        for (ContactAction action : actions) {
            ImageButton button = new ImageButton(getContext());
            button.setImageResource(action.icon);
            button.setContentDescription(action.label);
            button.setBackground(null);
            mActionRow.addView(button, new LayoutParams(dp(44), dp(44)));
        }
    }

    public ImageButton getContactActionView(int index) {
        return (ImageButton) mActionRow.getChildAt(index);
    }
}
