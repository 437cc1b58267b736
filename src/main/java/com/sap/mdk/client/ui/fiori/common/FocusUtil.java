/*
 * Moves input focus and the soft keyboard within a RecyclerView of form cells. setFocus clears
 * existing focus and scrolls to the row. It then focuses that row's text field in a posted
 * runnable, and shows or hides the keyboard by one of three flag constants. clearFocus looks for
 * the focused view in the activity, then in the visible child fragment of the top fragment, then
 * in the list. getEditText yields a field only for a laid-out SimplePropertyFormCell row whose
 * value view is an EditText.
 */
package com.sap.mdk.client.ui.fiori.common;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.sap.cloud.mobile.fiori.formcell.SimplePropertyFormCell;
import com.sap.mdk.client.ui.common.ActivityUtil;

import java.util.List;

public class FocusUtil {
    /**
     * Values accepted by setFocus as showFlag: 0 and 1 map to SHOW_IMPLICIT and SHOW_FORCED, and 2
     * hides the keyboard.
     */
    static final int SOFT_INPUT_SHOW_IMPLICIT = 0;
    static final int SOFT_INPUT_SHOW_FORCED = 1;
    static final int SOFT_INPUT_HIDE = 2;

    private static void switchSoftKeyboard(EditText focusItem, int showFlag) {
        InputMethodManager imm = (InputMethodManager) focusItem.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        if (imm != null) {
            // Any flag other than the hide value shows the keyboard, and any value besides the
            // implicit one requests a forced show; for example, 5 forces it.
            if (showFlag == SOFT_INPUT_HIDE) {
                imm.hideSoftInputFromWindow(focusItem.getWindowToken(), 0);
            } else {
                imm.showSoftInput(focusItem, showFlag == SOFT_INPUT_SHOW_IMPLICIT ? InputMethodManager.SHOW_IMPLICIT : InputMethodManager.SHOW_FORCED);
            }
        }
    }

    private static void hideKeyboard(@NonNull View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void clearFocus(RecyclerView sectionTableView) {
        clearFocus(sectionTableView, true);
    }

    public static void clearFocus(RecyclerView sectionTableView, boolean dismissKeyboard) {
        Activity activity = ActivityUtil.getActivity(sectionTableView.getContext());

        if (activity != null) {
            View currentFocusView = activity.getCurrentFocus();

            if (currentFocusView != null) {
                currentFocusView.clearFocus();
            } else {
                // No current focus on the activity; the focused view may be inside a fragment.
                boolean done = false;
                FragmentActivity activitySupport = (FragmentActivity) activity;

                if (activitySupport != null && activitySupport.getSupportFragmentManager() != null &&
                        activitySupport.getSupportFragmentManager().getFragments().size() > 0) {
                    List<Fragment> fl = activitySupport.getSupportFragmentManager().getFragments();
                    // Only the last fragment registered with the activity is examined. Within it,
                    // the loop keeps the last visible child, so when several are visible the later
                    // one wins.
                    Fragment fragment = fl.get(activitySupport.getSupportFragmentManager().getFragments().size() - 1);

                    if (fragment != null && fragment.getChildFragmentManager() != null &&
                            fragment.getChildFragmentManager().getFragments().size() > 0) {
                        List<Fragment> list = fragment.getChildFragmentManager().getFragments();
                        Fragment visibleFragment = null;

                        if (list != null) {
                            for (Fragment fragmentItem : list) {
                                if (fragmentItem != null && fragmentItem.isVisible()) {
                                    visibleFragment = fragmentItem;
                                }
                            }
                        }

                        if (visibleFragment != null && visibleFragment.getView() != null) {
                            View view = visibleFragment.getView().findFocus();

                            if (view != null) {
                                view.clearFocus();
                                done = true;
                            }
                        }
                    }
                }

                // If neither the activity nor the fragment yields a focused view, the
                // RecyclerView's directly focused child is cleared instead.
                if (!done) {
                    View focusChild = sectionTableView.getFocusedChild();

                    if (focusChild != null) {
                        focusChild.clearFocus();
                    }
                }
            }
        }

        // The keyboard is hidden even when the activity could not be resolved and no focus was
        // cleared.
        if (dismissKeyboard) {
            hideKeyboard(sectionTableView);
        }
    }

    /**
     * With shouldSetFocus true, existing focus is dropped first. If the target field already has
     * focus it is cleared directly. Otherwise clearFocus runs without hiding the keyboard, leaving
     * that decision to the posted step.
     */
    public static void setFocus(@NonNull final RecyclerView table, final int position, final int showFlag, boolean shouldSetFocus) {
        EditText focusItem = getEditText(table, position);

        if (shouldSetFocus) {
            if (focusItem != null && focusItem.isFocused()) {
                focusItem.clearFocus();
            } else {
                clearFocus(table, false);
            }
        }

        table.scrollToPosition(position);
        // Post a runnable in the queue to wait `scroll` to the specified position done,
        // `setFocus` on the specified field correspond to the coming `updateData` data
        table.post(() -> {
            // The earlier lookup is not reused, because the row may only become laid out after the
            // scroll, so the holder is fetched again.
            EditText item = getEditText(table, position);

            if (item != null) {
                item.requestFocus();
                switchSoftKeyboard(item, showFlag);
            } else {
                // If the row still has no editable field, the keyboard is hidden only when this
                // call was meant to move focus. Otherwise it is left as it is.
                if (shouldSetFocus) {
                    hideKeyboard(table);
                }
            }
        });
    }

    private static EditText getEditText(@NonNull RecyclerView table, final int position) {
        EditText item = null;
        // Get item by position, item may not exist
        RecyclerView.ViewHolder holder = table.findViewHolderForLayoutPosition(position);

        // A holder that is not laid out at this position gives null, as does a cell that is not a
        // SimplePropertyFormCell with an EditText value view.
        if (holder != null && holder.itemView instanceof SimplePropertyFormCell) {
            SimplePropertyFormCell cell = (SimplePropertyFormCell) holder.itemView;
            View view = cell.getValueView();

            if (view instanceof EditText) {
                item = (EditText) view;
            }
        }

        return item;
    }
}
