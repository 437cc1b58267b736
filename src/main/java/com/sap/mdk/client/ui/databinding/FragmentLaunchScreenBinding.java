/*
 * Binds the fragment_launch_screen layout to its launch screen view and to the root
 * ConstraintLayout. inflate creates the tree and hands it to bind. bind looks up the launch screen
 * by ID and throws, naming that ID, if it is absent. The root needs no lookup, because it is the
 * root itself.
 */
package com.sap.mdk.client.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sap.cloud.mobile.fiori.onboarding.LaunchScreen;
import com.sap.mdk.client.ui.R;

public final class FragmentLaunchScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LaunchScreen launchScreen;

  @NonNull
  public final ConstraintLayout stepLaunchScreen;

  private FragmentLaunchScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull LaunchScreen launchScreen, @NonNull ConstraintLayout stepLaunchScreen) {
    this.rootView = rootView;
    this.launchScreen = launchScreen;
    this.stepLaunchScreen = stepLaunchScreen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLaunchScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLaunchScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_launch_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLaunchScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only child looked up by ID, so it is the only cause of the exception below.
      id = R.id.launchScreen;
      LaunchScreen launchScreen = ViewBindings.findChildViewById(rootView, id);
      if (launchScreen == null) {
        break missingId;
      }

      // The root view itself is the stepLaunchScreen layout
      ConstraintLayout stepLaunchScreen = (ConstraintLayout) rootView;

      // The same root object is passed twice, so rootView and stepLaunchScreen refer to one view,
      // and getRoot returns that view as well.
      return new FragmentLaunchScreenBinding((ConstraintLayout) rootView, launchScreen,
          stepLaunchScreen);
    }
    // Reached only when the launch screen view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
