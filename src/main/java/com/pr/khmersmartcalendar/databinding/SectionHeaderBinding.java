/*
 * Binds the section_header layout, a RelativeLayout root with one required TextView found by id.
 * The inflate overloads build the layout and pass its root to bind. bind either returns a binding
 * holding both views or throws, naming the missing id.
 */
package com.pr.khmersmartcalendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pr.khmersmartcalendar.R;

public final class SectionHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView textHolidaySection;

  private SectionHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView textHolidaySection) {
    this.rootView = rootView;
    this.textHolidaySection = textHolidaySection;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is left unattached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; when attachToParent is true, parent must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // There is a single lookup, so id always holds the id of textHolidaySection when the block
    // breaks.
    missingId: {
      id = R.id.textHolidaySection;
      TextView textHolidaySection = ViewBindings.findChildViewById(rootView, id);
      if (textHolidaySection == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a RelativeLayout rather than the LinearLayout used
      // by the other item layouts.
      return new SectionHeaderBinding((RelativeLayout) rootView, textHolidaySection);
    }
    // Turns the id into its resource name so the exception names the missing view rather than a
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
