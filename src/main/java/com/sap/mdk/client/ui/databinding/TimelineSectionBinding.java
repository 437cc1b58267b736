/*
 * Inflates the timeline_section layout, whose root must be a TimelineSection, and keeps typed
 * references to its spacing view, RecyclerView and TimelineView. Either inflate overload hands the
 * new view to bind. bind finds the three children by id, in order, and throws on the first one
 * that is missing. The private constructor leaves bind as the only factory.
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

import com.sap.cloud.mobile.fiori.timeline.TimelineView;
import com.sap.mdk.client.ui.R;
import com.sap.mdk.client.ui.fiori.sections.views.TimelineSection;

public final class TimelineSectionBinding implements ViewBinding {
  @NonNull
  private final TimelineSection rootView;

  @NonNull
  public final View beforeSectionSpacing;

  @NonNull
  public final RecyclerView emptySection;

  @NonNull
  public final TimelineView timelineSection;

  private TimelineSectionBinding(@NonNull TimelineSection rootView,
      @NonNull View beforeSectionSpacing, @NonNull RecyclerView emptySection,
      @NonNull TimelineView timelineSection) {
    this.rootView = rootView;
    this.beforeSectionSpacing = beforeSectionSpacing;
    this.emptySection = emptySection;
    this.timelineSection = timelineSection;
  }

  @Override
  @NonNull
  public TimelineSection getRoot() {
    return rootView;
  }

  @NonNull
  public static TimelineSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimelineSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root the parent's layout params while
    // still returning the root itself. That returned view is what bind needs, and it is added to
    // the parent afterwards when requested.
    View root = inflater.inflate(R.layout.timeline_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimelineSectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A failed lookup breaks out with id still set to the child just searched, so later lookups
    // are skipped. For example, if empty_section is missing, the message names empty_section and
    // timeline_section is never looked up.
    missingId: {
      id = R.id.before_section_spacing;
      View beforeSectionSpacing = ViewBindings.findChildViewById(rootView, id);
      if (beforeSectionSpacing == null) {
        break missingId;
      }

      id = R.id.empty_section;
      RecyclerView emptySection = ViewBindings.findChildViewById(rootView, id);
      if (emptySection == null) {
        break missingId;
      }

      id = R.id.timeline_section;
      TimelineView timelineSection = ViewBindings.findChildViewById(rootView, id);
      if (timelineSection == null) {
        break missingId;
      }

      // The layout root has to be a TimelineSection, or this cast throws ClassCastException.
      return new TimelineSectionBinding((TimelineSection) rootView, beforeSectionSpacing,
          emptySection, timelineSection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
