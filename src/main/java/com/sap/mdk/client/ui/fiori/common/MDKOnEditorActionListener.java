/*
 * Makes the keyboard's Next action move focus to the next field below that can take input,
 * skipping read-only form cells and plain text views, then hides the keyboard. Other editor
 * actions are not handled.
 */
package com.sap.mdk.client.ui.fiori.common;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.sap.cloud.mobile.fiori.formcell.SimplePropertyFormCell;

public class MDKOnEditorActionListener implements TextView.OnEditorActionListener {

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // focusSearch is repeated from each candidate, so any number of non-editable views can
            // be skipped; the loop stops at the first accepted view or when no view lies below.
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                View nextView = v;
                do {
                    nextView = nextView.focusSearch(View.FOCUS_DOWN);
                    if (nextView != null) {
                        if (nextView instanceof SimplePropertyFormCell) {
                            if (((SimplePropertyFormCell) nextView).isEditable()) {
                                nextView.requestFocus(View.FOCUS_DOWN);
                                break;
                            }
                        }
                        else if(nextView instanceof TextView){
                            // A TextView with no key listener, such as a label, cannot take typed
                            // input and is skipped.
                            if(((TextView) nextView).getKeyListener() != null ) {
                                nextView.requestFocus(View.FOCUS_DOWN);
                                break;
                            }
                        }
                    }
                } while (nextView != null);

                // The keyboard is hidden even after focus moves to another field; the check avoids
                // calling the manager when v is not using it.
                InputMethodManager inputMethodManager = (InputMethodManager)v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    if (inputMethodManager.isActive(v)) {
                        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                }
                // Returning true consumes Next so the platform's default focus move does not also
                // run.
                return true;
            }
            else {
                return false;
            }

        }
    }
