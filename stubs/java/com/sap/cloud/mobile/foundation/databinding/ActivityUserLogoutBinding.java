// Stand-in for the outside library view binding com.sap.cloud.mobile.foundation.databinding.ActivityUserLogoutBinding:
// the logout page, a progress indicator in the middle of the screen while the browser clears the session.
package com.sap.cloud.mobile.foundation.databinding;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public final class ActivityUserLogoutBinding {
    private final FrameLayout rootView;
    public final ProgressBar progressBar;

    private ActivityUserLogoutBinding(FrameLayout rootView, ProgressBar progressBar) {
        this.rootView = rootView;
        this.progressBar = progressBar;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityUserLogoutBinding inflate(LayoutInflater inflater) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ProgressBar progressBar = new ProgressBar(inflater.getContext());
        root.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return new ActivityUserLogoutBinding(root, progressBar);
    }
}
