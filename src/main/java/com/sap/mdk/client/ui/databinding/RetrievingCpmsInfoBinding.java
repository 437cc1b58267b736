/*
 * Inflates the retrieving_cpms_info layout and keeps typed references to its RelativeLayout root
 * and two required children, so callers reach them without doing their own lookups. Both inflate
 * overloads end in bind, which finds the children by id and throws as soon as one is absent. The
 * constructor is private, so bind is the only way to get an instance.
 */
package com.sap.mdk.client.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sap.mdk.client.ui.R;

public final class RetrievingCpmsInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView headerLogo;

  @NonNull
  public final TextView textviewcpms;

  private RetrievingCpmsInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView headerLogo, @NonNull TextView textviewcpms) {
    this.rootView = rootView;
    this.headerLogo = headerLogo;
    this.textviewcpms = textviewcpms;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RetrievingCpmsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RetrievingCpmsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflated root gets matching layout params. Attaching
    // happens separately below, so bind always receives the inflated root itself.
    View root = inflater.inflate(R.layout.retrieving_cpms_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RetrievingCpmsInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before searching, so breaking out leaves id naming the first
    // missing child; header_logo is checked before textviewcpms.
    missingId: {
      id = R.id.header_logo;
      ImageView headerLogo = ViewBindings.findChildViewById(rootView, id);
      if (headerLogo == null) {
        break missingId;
      }

      id = R.id.textviewcpms;
      TextView textviewcpms = ViewBindings.findChildViewById(rootView, id);
      if (textviewcpms == null) {
        break missingId;
      }

      return new RetrievingCpmsInfoBinding((RelativeLayout) rootView, headerLogo, textviewcpms);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
