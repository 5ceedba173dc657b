/*
 * Binds the section_holiday_item layout: a LinearLayout root holding two required TextViews, one
 * for a holiday's date and one for its text. Both inflate overloads build the layout and call
 * bind. bind looks up dateHoliday, then textHoliday, and fails on the first one missing.
 */
package com.pr.khmersmartcalendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pr.khmersmartcalendar.R;

public final class SectionHolidayItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateHoliday;

  @NonNull
  public final TextView textHoliday;

  private SectionHolidayItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dateHoliday, @NonNull TextView textHoliday) {
    this.rootView = rootView;
    this.dateHoliday = dateHoliday;
    this.textHoliday = textHoliday;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionHolidayItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionHolidayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater; the addView below does it, and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.section_holiday_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionHolidayItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Each lookup sets id first, so a break leaves id naming exactly the view that was not found.
    missingId: {
      id = R.id.dateHoliday;
      TextView dateHoliday = ViewBindings.findChildViewById(rootView, id);
      if (dateHoliday == null) {
        break missingId;
      }

      // Only reached when dateHoliday was found. If both views are missing, only dateHoliday is
      // reported.
      id = R.id.textHoliday;
      TextView textHoliday = ViewBindings.findChildViewById(rootView, id);
      if (textHoliday == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new SectionHolidayItemBinding((LinearLayout) rootView, dateHoliday, textHoliday);
    }
    // Resolves the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
