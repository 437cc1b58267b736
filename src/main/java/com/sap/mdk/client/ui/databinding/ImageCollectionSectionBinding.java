/*
 * Binds the image_collection_section layout, whose root is an ImageCollectionSection, to its two
 * spacing views, its collection view and its empty-section list. inflate produces the tree and
 * forwards it to bind, which can also be called on an existing root. bind checks the children in
 * order (after spacing, before spacing, collection view, empty section) and stops at the first
 * that is missing, throwing an exception with that ID's resource name. Because of that check, a
 * binding is never created with a null field.
 */
package com.sap.mdk.client.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sap.cloud.mobile.fiori.object.CollectionView;
import com.sap.mdk.client.ui.R;
import com.sap.mdk.client.ui.fiori.sections.views.ImageCollectionSection;

public final class ImageCollectionSectionBinding implements ViewBinding {
  @NonNull
  private final ImageCollectionSection rootView;

  @NonNull
  public final View afterSectionSpacing;

  @NonNull
  public final View beforeSectionSpacing;

  @NonNull
  public final CollectionView collectionView;

  @NonNull
  public final RecyclerView emptySection;

  private ImageCollectionSectionBinding(@NonNull ImageCollectionSection rootView,
      @NonNull View afterSectionSpacing, @NonNull View beforeSectionSpacing,
      @NonNull CollectionView collectionView, @NonNull RecyclerView emptySection) {
    this.rootView = rootView;
    this.afterSectionSpacing = afterSectionSpacing;
    this.beforeSectionSpacing = beforeSectionSpacing;
    this.collectionView = collectionView;
    this.emptySection = emptySection;
  }

  @Override
  @NonNull
  public ImageCollectionSection getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageCollectionSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageCollectionSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout root; the addView below
    // attaches it only on request.
    View root = inflater.inflate(R.layout.image_collection_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageCollectionSectionBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so the error path reports the ID whose lookup returned null,
    // not the last ID in the list.
    int id;
    missingId: {
      id = R.id.after_section_spacing;
      View afterSectionSpacing = ViewBindings.findChildViewById(rootView, id);
      if (afterSectionSpacing == null) {
        break missingId;
      }

      id = R.id.before_section_spacing;
      View beforeSectionSpacing = ViewBindings.findChildViewById(rootView, id);
      if (beforeSectionSpacing == null) {
        break missingId;
      }

      id = R.id.collectionView;
      CollectionView collectionView = ViewBindings.findChildViewById(rootView, id);
      if (collectionView == null) {
        break missingId;
      }

      id = R.id.empty_section;
      RecyclerView emptySection = ViewBindings.findChildViewById(rootView, id);
      if (emptySection == null) {
        break missingId;
      }

      // The cast throws if the layout's top element is not an ImageCollectionSection.
      return new ImageCollectionSectionBinding((ImageCollectionSection) rootView,
          afterSectionSpacing, beforeSectionSpacing, collectionView, emptySection);
    }
    // Any one missing child ends binding here; the remaining lookups are not attempted.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
