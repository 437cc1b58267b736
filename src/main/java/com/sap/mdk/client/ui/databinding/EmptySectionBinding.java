/*
 * Binds the empty_section layout, whose root is an EmptySection, to its single text view. inflate
 * builds the tree and calls bind, which finds the text view by ID or throws a NullPointerException
 * naming that ID, so the field is never null on a built instance.
 */
package com.sap.mdk.client.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sap.mdk.client.ui.R;
import com.sap.mdk.client.ui.fiori.sections.views.EmptySection;

public final class EmptySectionBinding implements ViewBinding {
  @NonNull
  private final EmptySection rootView;

  @NonNull
  public final AppCompatTextView emptySectionText;

  private EmptySectionBinding(@NonNull EmptySection rootView,
      @NonNull AppCompatTextView emptySectionText) {
    this.rootView = rootView;
    this.emptySectionText = emptySectionText;
  }

  @Override
  @NonNull
  public EmptySection getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptySectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptySectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes layout parameters here; attaching happens separately when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.empty_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptySectionBinding bind(@NonNull View rootView) {
    // With only one lookup, a failure here always reports the text view's ID.
    int id;
    missingId: {
      id = R.id.emptySectionText;
      AppCompatTextView emptySectionText = ViewBindings.findChildViewById(rootView, id);
      if (emptySectionText == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be an EmptySection.
      return new EmptySectionBinding((EmptySection) rootView, emptySectionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
