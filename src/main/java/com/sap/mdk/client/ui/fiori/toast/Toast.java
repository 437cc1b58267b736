/*
 * Shows a Material Snackbar built from a JSON options object and tracks it in static fields, so
 * all Toast instances share one current snackbar and its settings. show resets those settings and
 * reads duration, text, caption and size limits from the options. It then picks a parent view and
 * builds, styles and shows the snackbar. A callback clears the static reference on dismissal and
 * forwards the dismissal to the caller's IToastCallback. updateAnchor and dismiss act on the
 * snackbar tracked in _snackbar and do nothing when none is tracked.
 */
package com.sap.mdk.client.ui.fiori.toast;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import com.google.android.material.snackbar.Snackbar;
import com.sap.mdk.client.foundation.SharedLoggerManager;
import com.sap.mdk.client.ui.R;
import com.sap.mdk.client.ui.common.ActivityUtil;
import com.sap.mdk.client.ui.common.CommonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class Toast {

    private static final String TAG = "Toast";
    /**
     * Static, so it refers to the most recently shown snackbar across every Toast instance; it is
     * cleared when that snackbar is dismissed.
     */
    private static Snackbar _snackbar;
    private static String _finalText = "";
    private static String _message = "";
    private static String _subMessage = "";
    private static String _closeButtonCaption = "";
    private static int _duration = -1;
    private static int _minWidth;
    private static int _maxWidth;
    private static int _maxLines;
    private static int _margin;
    /**
     * Set true in onShown and false in onDismissed of the tracked snackbar.
     */
    private static Boolean isDisplaying = false;
    /**
     * Per instance, unlike the other fields; invoked at most once and then cleared when the
     * tracked snackbar is dismissed.
     */
    private IToastCallback _toastCallback;

    /**
     * @param options The options
     * @param context The android context
     * @param anchorView The anchor view
     */
    public void show(JSONObject options, Context context, View anchorView) {
        // Clears the values left from the previous call, so options omitted now fall back to
        // defaults instead of keeping old settings.
        _reset();
        View snackbarParentView = null;
        // resolve the hosting activity, used to find a parent view
        Activity activity = (context != null) ? ActivityUtil.getActivity(context) : null;
        View toastAnchorView = null;

        if (options != null) {
            try {
                // The casts assume the AnchorView and Callback options hold a View and an
                // IToastCallback.
                toastAnchorView = (View)options.opt("AnchorView");
                // Seconds are mapped to Snackbar durations: 2.5 becomes 2500 ms, 0 or a missing
                // Duration becomes -2 (LENGTH_INDEFINITE, with a close action below), and a
                // negative value becomes -1 (LENGTH_SHORT). A positive value under 0.001 truncates
                // to 0, which Snackbar reads as LENGTH_LONG.
                double dur = options.optDouble("Duration", 0);
                if (dur > 0)
                    _duration = (int)(dur * 1000);
                else if (dur == 0)
                    _duration = -2;
                else
                    _duration = -1;
                _message = options.optString("Message", "");
                _subMessage = options.optString("SubMessage", "");
                // compute final text
                if (!_subMessage.isEmpty()) {
                    // With a SubMessage, CommonUtil formats it together with the main message;
                    // otherwise the message is used as is.
                    JSONObject indicatorMessage = new JSONObject();
                    indicatorMessage.put("subText", _subMessage);
                    _finalText = CommonUtil.prepareIndicatorTextFormat(context, _message, "", indicatorMessage);
                } else {
                    _finalText = _message;
                }
                // Without options the caption stays empty, but then _duration is -1 and no close
                // action is added, so the caption goes unused.
                _closeButtonCaption = options.optString("CloseButtonCaption", "Dismiss");
                _maxLines = options.optInt("MaxLines", -1);
                _margin = options.optInt("Margin", -1);
                _minWidth = options.optInt("MinWidth", -1);
                _maxWidth = options.optInt("MaxWidth", -1);
                _toastCallback = (IToastCallback) options.opt("Callback");
            } catch (JSONException e) {
                SharedLoggerManager.mdcError("Error in %s : %s", TAG, e.getMessage());
            }
        }
        try {
            // if an anchor view is provided, use that only!
            if (anchorView != null) {
                snackbarParentView = anchorView;
            } else if (activity != null){
                snackbarParentView = activity.findViewById(android.R.id.content);
            }

            if (snackbarParentView != null && _duration >= -2) {
                _snackbar = Snackbar.make(snackbarParentView, _finalText, _duration);
                // The AnchorView option is separate from the parent: the snackbar is placed above
                // that view, and the layout listener keeps it aligned when the view moves. A null
                // anchor leaves the default position.
                _snackbar.setAnchorView(toastAnchorView);
                _snackbar.setAnchorViewLayoutListenerEnabled(true);

                Snackbar.Callback callback = new Snackbar.Callback() {
                    @Override
                    public void onDismissed(Snackbar snackbar, int event) {
                        // Only the tracked snackbar resets the shared state; a snackbar already
                        // replaced by a newer show call is ignored here, so it cannot clear the
                        // newer one.
                        if (snackbar.equals(_snackbar)) {
                            isDisplaying = false;
                            if (_toastCallback != null) {
                                _toastCallback.onDismissed();
                                _toastCallback = null;
                            }
                            _snackbar = null;
                        }
                    }

                    @Override
                    public void onShown(Snackbar snackbar) {
                        isDisplaying = true;
                    }
                };

                _snackbar.addCallback(callback);

                // An indefinite snackbar never times out, so it gets an action button; Snackbar
                // dismisses itself when its action is clicked, which is why the listener body is
                // empty.
                if (_duration == -2) {
                    View.OnClickListener onDismiss = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    };
                    _snackbar.setAction(_closeButtonCaption, onDismiss);
                }
                // handle view
                View snackView = _snackbar.getView();
                if (_margin > -1) {
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) snackView.getLayoutParams();
                    if (layoutParams != null) {
                        // The left, right and bottom margins take the option value, while the top
                        // margin keeps its current value.
                        layoutParams.setMargins(_margin, layoutParams.topMargin, _margin, _margin);
                        snackView.setLayoutParams(layoutParams);
                    }
                }
                if (_minWidth > -1) {
                    snackView.setMinimumWidth(_minWidth);
                }
                snackView.setBackground(AppCompatResources.getDrawable(snackView.getContext(), R.drawable.mdk_snackbar_rounded_corners_background));
                snackView.setElevation(snackView.getResources().getDimension(R.dimen.snackbar_elevation));

                TextView snackbarTextView = _getSnackbarTextView();
                // The horizontal padding is 8 raw pixels, not dp.
                snackbarTextView.setPadding(8, snackbarTextView.getPaddingTop(), 8, snackbarTextView.getPaddingBottom());
                if (_maxWidth > -1)
                    snackbarTextView.setMaxWidth(_maxWidth);
                if (_maxLines > -1)
                    snackbarTextView.setMaxLines(_maxLines);

                _snackbar.show();
            }
        } catch (Exception e) {
            SharedLoggerManager.mdcError("Error in %s : %s", TAG, e.getMessage());
        }
    }

    /**
     * @param anchorView The anchor View
     */
    public void updateAnchor(View anchorView) {
        // Only the tracked snackbar is moved; without one the call is ignored.
        if (_snackbar != null) {
            _snackbar.setAnchorView(anchorView);
            // Removing the anchor restores the configured bottom margin; with an anchor,
            // requesting its layout lets the snackbar reposition against it.
            if (anchorView == null) {
                View snackView = _snackbar.getView();
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) snackView.getLayoutParams();
                if (layoutParams != null) {
                    if (_margin > -1) {
                        layoutParams.bottomMargin = _margin;
                        snackView.setLayoutParams(layoutParams);
                    }
                }
            } else
                anchorView.requestLayout();
        }
    }

    public void dismiss() {
        // The isShown check skips a snackbar that is not on screen; dismissing the shown one
        // reaches the callback registered in show.
        if (_snackbar != null && _snackbar.isShown())
            _snackbar.dismiss();
    }

    private TextView _getSnackbarTextView() {
        // Looks up the Material text view by id first, then falls back to the first child of the
        // snackbar view's first child.
        TextView textView = _snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
        if (textView == null) {
            ViewGroup layout = (ViewGroup)_snackbar.getView();
            if (layout != null) {
                ViewGroup contentLayout = (ViewGroup)layout.getChildAt(0);
                textView = (TextView)contentLayout.getChildAt(0);
            }
        }
        return textView;
    }
    private void _reset() {
        // The margin and size limits reset to -1, which the checks in show and updateAnchor treat
        // as not set.
        _finalText = "";
        _message = "";
        _subMessage = "";
        _closeButtonCaption = "";
        _duration = -1;
        _margin = -1;
        _minWidth = -1;
        _maxWidth = -1;
        _maxLines = -1;
    }
}
