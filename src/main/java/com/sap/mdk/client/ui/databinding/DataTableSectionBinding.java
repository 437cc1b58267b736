/*
 * Binds the data_table_section layout, whose root is a DataTableSection, to its two spacing views,
 * data table, empty-section list and search view. inflate builds the tree and passes it to bind.
 * bind looks up the five children in order: after spacing, before spacing, data table, empty
 * section, search. The first lookup that returns null aborts with an exception naming that ID, so
 * a built binding always holds all five views. The root is also cast to DataTableSection, which
 * the layout's top element must be.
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

import com.sap.cloud.mobile.fiori.object.DataTableView;
import com.sap.mdk.client.ui.R;
import com.sap.mdk.client.ui.fiori.common.MDKCollectionsSearchView;
import com.sap.mdk.client.ui.fiori.sections.views.DataTableSection;

public final class DataTableSectionBinding implements ViewBinding {
  @NonNull
  private final DataTableSection rootView;

  @NonNull
  public final View afterSectionSpacing;

  @NonNull
  public final View beforeSectionSpacing;

  @NonNull
  public final DataTableView dataTable;

  @NonNull
  public final RecyclerView emptySection;

  @NonNull
  public final MDKCollectionsSearchView search;

  private DataTableSectionBinding(@NonNull DataTableSection rootView,
      @NonNull View afterSectionSpacing, @NonNull View beforeSectionSpacing,
      @NonNull DataTableView dataTable, @NonNull RecyclerView emptySection,
      @NonNull MDKCollectionsSearchView search) {
    this.rootView = rootView;
    this.afterSectionSpacing = afterSectionSpacing;
    this.beforeSectionSpacing = beforeSectionSpacing;
    this.dataTable = dataTable;
    this.emptySection = emptySection;
    this.search = search;
  }

  @Override
  @NonNull
  public DataTableSection getRoot() {
    return rootView;
  }

  @NonNull
  public static DataTableSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DataTableSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always unattached; parent, when given, supplies layout parameters, and the
    // addView below attaches the root only if asked.
    View root = inflater.inflate(R.layout.data_table_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DataTableSectionBinding bind(@NonNull View rootView) {
    // Set before each of the five lookups, so when one fails and breaks out of the block, this
    // still holds the failed ID.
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

      id = R.id.dataTable;
      DataTableView dataTable = ViewBindings.findChildViewById(rootView, id);
      if (dataTable == null) {
        break missingId;
      }

      id = R.id.empty_section;
      RecyclerView emptySection = ViewBindings.findChildViewById(rootView, id);
      if (emptySection == null) {
        break missingId;
      }

      id = R.id.search;
      MDKCollectionsSearchView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded.
      return new DataTableSectionBinding((DataTableSection) rootView, afterSectionSpacing,
          beforeSectionSpacing, dataTable, emptySection, search);
    }
    // For example, if the layout lacked the search view, the first four lookups would succeed and
    // this would report the search ID's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
