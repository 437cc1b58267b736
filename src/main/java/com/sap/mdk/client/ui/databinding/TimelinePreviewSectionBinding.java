/*
 * Inflates the timeline_preview_section layout, whose root must be a TimelinePreviewSection, and
 * keeps typed references to a spacing view, a RecyclerView and a TimelinePreviewView inside it.
 * Both inflate overloads lead into bind, which finds the three children by id in a fixed order and
 * throws when any is absent. With the constructor private, bind is the single way instances are
 * created.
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

import com.sap.cloud.mobile.fiori.timeline.TimelinePreviewView;
import com.sap.mdk.client.ui.R;
import com.sap.mdk.client.ui.fiori.sections.views.TimelinePreviewSection;

public final class TimelinePreviewSectionBinding implements ViewBinding {
  @NonNull
  private final TimelinePreviewSection rootView;

  @NonNull
  public final View beforeSectionSpacing;

  @NonNull
  public final RecyclerView emptySection;

  @NonNull
  public final TimelinePreviewView timelinePreviewSection;

  private TimelinePreviewSectionBinding(@NonNull TimelinePreviewSection rootView,
      @NonNull View beforeSectionSpacing, @NonNull RecyclerView emptySection,
      @NonNull TimelinePreviewView timelinePreviewSection) {
    this.rootView = rootView;
    this.beforeSectionSpacing = beforeSectionSpacing;
    this.emptySection = emptySection;
    this.timelinePreviewSection = timelinePreviewSection;
  }

  @Override
  @NonNull
  public TimelinePreviewSection getRoot() {
    return rootView;
  }

  @NonNull
  public static TimelinePreviewSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimelinePreviewSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false but a real parent gives the root layout params from that
    // parent. Adding it afterwards keeps the returned root as the inflated view rather than the
    // parent.
    View root = inflater.inflate(R.layout.timeline_preview_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimelinePreviewSectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block lets every failed lookup share one exit, and id still holds the value
    // assigned just before the failing search. For example, with before_section_spacing and
    // empty_section present but timeline_preview_section absent, the exception names
    // timeline_preview_section.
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

      id = R.id.timeline_preview_section;
      TimelinePreviewView timelinePreviewSection = ViewBindings.findChildViewById(rootView, id);
      if (timelinePreviewSection == null) {
        break missingId;
      }

      // The cast requires the layout's top-level element to be a TimelinePreviewSection; any other
      // root type throws ClassCastException here.
      return new TimelinePreviewSectionBinding((TimelinePreviewSection) rootView,
          beforeSectionSpacing, emptySection, timelinePreviewSection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
