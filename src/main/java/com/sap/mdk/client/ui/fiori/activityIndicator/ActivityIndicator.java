/*
 * Shows one progress dialog shared by all instances, because the dialog and its last text and
 * subtext are static fields. show either updates the text of a dialog that is already showing or
 * builds a new dialog. dismiss clears the shared state before closing, so the next show starts
 * fresh.
 */
package com.sap.mdk.client.ui.fiori.activityIndicator;

import android.app.Activity;
import android.content.Context;

import com.sap.mdk.client.foundation.SharedLoggerManager;
import com.sap.mdk.client.ui.common.ActivityUtil;
import com.sap.mdk.client.ui.common.CommonUtil;

import org.json.JSONObject;

public class ActivityIndicator {
    private static final String TAG = "ActivityIndicator";
    private static ActivityIndicatorDialog _indicator;

    // most recent indicator text
    private static String _text = "";
    private static String _subText = "";

    public void show(final JSONObject params, final Context context) {
        try {

            // The display text is built from the previously stored text and subtext together with
            // params, before those fields are updated. A key absent from params keeps its prior
            // stored value.
            final String finalText = CommonUtil.prepareIndicatorTextFormat(context, _text, _subText, params);
            _text = params.optString("text", _text);
            _subText = params.optString("subText", _subText);

            if (_indicator != null && _indicator.isShowing()) {
                final Activity activity = ActivityUtil.getActivity(context);
                if (activity == null) {
                    return;
                }
                // Text changes are posted to the UI thread. The showing check is repeated inside
                // because dismiss may clear the shared dialog before the runnable runs.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // update progressindicator text when indicator is showing.
                        if (_indicator != null && _indicator.isShowing()) {
                            _indicator.setText(finalText);
                        }
                    }
                });
            } else {
                // create the indicator if none exists or the existing one is no longer showing
                boolean isScreenViewShared = params.optBoolean("screenSharing");
                _indicator = new ActivityIndicatorDialog(context, finalText, isScreenViewShared);
            }

            if (_indicator != null) {
                _indicator.show();
            }
        } catch (Exception ex) {
            // Any exception raised here is only logged, so show does not propagate failures to its
            // caller.
            SharedLoggerManager.mdcError("Error in %s : %s", TAG, ex.getMessage());
        }
    }

    public void dismiss() {
        // Taking the reference before reset lets the old dialog still be dismissed after the
        // shared field is cleared.
        ActivityIndicatorDialog dialog = _indicator;

        reset();

        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public ActivityIndicatorDialog getIndicatorDialog() {
        return _indicator;
    }

    private void reset() {
        _indicator = null;
        _text = "";
        _subText = "";
    }
}
