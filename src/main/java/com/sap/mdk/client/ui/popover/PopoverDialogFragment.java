/*
 * Shows a popover as a dialog. onCreate reads the title, message and items from the fragment
 * arguments. onCreateView fills the header and list and, when a pressed view was set, places the
 * window next to that view. onStart sizes the window to the widest row or the title. Item clicks
 * go back through the shared Popover, which dismisses this dialog and runs the callback. Unless
 * screen sharing was enabled, the window is flagged secure, which keeps its content out of
 * screenshots and non-secure displays.
 */
package com.sap.mdk.client.ui.popover;

import android.app.Dialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.sap.cloud.mobile.fiori.common.Utility;
import com.sap.mdk.client.foundation.SharedLoggerManager;
import com.sap.mdk.client.ui.R;

import org.json.JSONArray;
import org.json.JSONException;

public class PopoverDialogFragment extends DialogFragment implements AdapterView.OnItemClickListener {
    private static final String TAG = "PopoverDialogFragment";
    private PopoverListAdapter _listAdapter;
    private String title;
    private String message;
    private View pressedItem;
    /**
     * Survives recreation through the saved state; pressedItem does not, so a recreated dialog
     * skips the anchored placement.
     */
    private boolean screenSharing;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = this.getArguments();
        title = bundle.getString("title");
        message = bundle.getString("message");
        if (savedInstanceState != null) {
            // The current value is the default, so a missing key keeps what setScreenSharing set.
            screenSharing = savedInstanceState.getBoolean("screenSharing", screenSharing);
        }
        try {
            String str = bundle.getString("items");
            // A null items string yields an adapter with no rows.
            _listAdapter = new PopoverListAdapter(getActivity(), (str == null ? null : new JSONArray(str)));
        } catch (JSONException e) {
            SharedLoggerManager.mdcError("Error in %s : %s", TAG, e.getMessage());
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null)
        {
            // Width comes from the content and height wraps; this runs on every start of the
            // dialog.
            dialog.getWindow().setLayout(getDialogWidth(dialog.getWindow()), ViewGroup.LayoutParams.WRAP_CONTENT);
            if (!screenSharing) {
                dialog.getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_SECURE,
                        WindowManager.LayoutParams.FLAG_SECURE);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.popover_dialog, container, false);
        TextView titleView = (TextView) view.findViewById(R.id.popoverTitle);
        TextView msgView = (TextView) view.findViewById(R.id.popoverMessage);
        ListView list = (ListView) view.findViewById(R.id.popoverList);
        list.setAdapter(_listAdapter);
        list.setOnItemClickListener(this);
        if (title == null || title.isEmpty()){
            titleView.setVisibility(View.GONE);
        }
        else {
            titleView.setText(title);
        }
        if (message == null || message.isEmpty()){
            msgView.setVisibility(View.GONE);
        }
        else {
            msgView.setText(message);
        }

        Window window = getDialog().getWindow();
        window.setElevation(getResources().getDimension(R.dimen.dialog_elevation));
        // The screen behind the popover is not dimmed.
        window.setDimAmount(0.0f);
        if (Utility.isNightMode(getContext())) {
            window.setBackgroundDrawableResource(R.drawable.mdk_rounded_corners_transparent_background);
            view.setBackgroundColor(Utility.getTrueSurfaceColor(getContext(), getResources().getDimension(R.dimen.dialog_elevation)));
        }
        else {
            window.setBackgroundDrawableResource(R.drawable.mdk_rounded_corners_background);

        }
        if (pressedItem != null) {
            int[] loc = new int[2];
            pressedItem.getLocationOnScreen(loc);

            Rect activityRect = new Rect();
            pressedItem.getRootView().getWindowVisibleDisplayFrame(activityRect);
            // The top of the visible frame serves as the status bar height when converting screen
            // coordinates to window offsets.
            int statusBarHeight = activityRect.top;

            int dialogWidth = getDialogWidth(window);

            View dv = window.getDecorView();
            int pt = dv.getPaddingTop();
            int pb = dv.getPaddingBottom();
            int pl = dv.getPaddingLeft();
            int pr = dv.getPaddingRight();

            WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
            if ((loc[1] * 2) < activityRect.height()) { //item in the upper half: show below it
                window.setGravity(Gravity.START | Gravity.TOP);
                // Example: frame 2000 px high, item at y=600 and 100 high, status bar 80, top
                // padding 20. Since 1200 < 2000, y = 600 + 100 - 80 - 20 = 600, just under the
                // item.
                layoutParams.y = loc[1] + pressedItem.getMeasuredHeight() - statusBarHeight - pt;
            } else {
                window.setGravity(Gravity.START | Gravity.BOTTOM);
                // With bottom gravity, y counts up from the bottom edge. Example: frame bottom
                // 2000, item at 1500, bottom padding 20 gives y = 480, putting the dialog's bottom
                // at the item's top.
                layoutParams.y = activityRect.bottom - loc[1] - pb;
            }
            if (pressedItem.getMeasuredWidth() > dialogWidth) { //center align with button
                // Example: item at x=100 and 500 wide, dialog 300 wide gives x = 100 + 100 = 200,
                // so the dialog is centered under the item.
                layoutParams.x = layoutParams.x = loc[0] + (pressedItem.getMeasuredWidth() - dialogWidth) / 2;
            } else if ((loc[0] * 2) < activityRect.width()) {
                // Item in the left half: the left edges line up, less the decor's left padding.
                layoutParams.x = loc[0] - pl;

            } else {
                // Item in the right half: the right edges line up, plus the decor's right padding.
                layoutParams.x = loc[0] + pressedItem.getMeasuredWidth() - dialogWidth + pr;
            }
            window.setAttributes(layoutParams);
        }

        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions count visible items only, matching the adapter's list.
        PopoverItemModel itemModel = (PopoverItemModel) _listAdapter.getItem(position);
        Popover.getInstance().onPress(itemModel.getOnPress());
    }

    public void setPressedItem(View v) {
        pressedItem = v;
    }

    public void setScreenSharing(boolean sharing)
    {
        screenSharing = sharing;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("screenSharing", screenSharing);
    }

    /**
     * Takes the larger of the widest list row and the title's natural width with its margins, then
     * adds the decor's horizontal padding. Example: widest row 400, title 300 + 16 + 16 = 332,
     * padding 24 + 24 gives 448.
     */
    private int getDialogWidth(Window window)
    {
        View dialogView = window.getDecorView();
        int padding = dialogView.getPaddingLeft() +  dialogView.getPaddingRight();
        int ww = _listAdapter.getWidestView();
        int tw = 0;
        /**
         * Only to compensate the padding of the title.
         */
        View title = window.findViewById(R.id.popoverTitle);
        if (title != null)
        {
            // measure(0, 0) passes unspecified specs, so the title reports its unconstrained
            // width.
            title.measure(0, 0);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) title.getLayoutParams();
            tw = title.getMeasuredWidth() + params.getMarginStart() + params.getMarginEnd();
        }
        return (ww > tw ?  ww : tw) + padding;
    }
}
