/*
 * Binds the activity_offline_no_network layout to typed fields for its app bar, offline network
 * error screen and toolbar. Callers either inflate the layout, which then calls bind, or call bind
 * on a root they already have. bind looks up each child by ID and throws on the first one absent,
 * so every public field is non-null once an instance exists. The root must be a ConstraintLayout,
 * because bind casts it.
 */
package com.sap.mdk.client.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.sap.cloud.mobile.fiori.onboarding.OfflineNetworkErrorScreen;
import com.sap.mdk.client.ui.R;

public final class ActivityOfflineNoNetworkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final OfflineNetworkErrorScreen offlineNetworkErrorScreen;

  @NonNull
  public final Toolbar toolbar;

  private ActivityOfflineNoNetworkBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull OfflineNetworkErrorScreen offlineNetworkErrorScreen,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.offlineNetworkErrorScreen = offlineNetworkErrorScreen;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOfflineNoNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOfflineNoNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater build layout parameters from it;
    // attaching, when requested, is done by addView on the next line.
    View root = inflater.inflate(R.layout.activity_offline_no_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOfflineNoNetworkBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so after a break it identifies the first view that
    // was not found.
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.offlineNetworkErrorScreen;
      OfflineNetworkErrorScreen offlineNetworkErrorScreen = ViewBindings.findChildViewById(rootView, id);
      if (offlineNetworkErrorScreen == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityOfflineNoNetworkBinding((ConstraintLayout) rootView, appBar,
          offlineNetworkErrorScreen, toolbar);
    }
    // Turns the failed ID into its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
