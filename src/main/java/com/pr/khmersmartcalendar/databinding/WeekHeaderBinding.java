/*
 * Binds the week_header layout: a LinearLayout root and seven TextViews looked up by id as textH1
 * through textH7. The inflate overloads build the layout and call bind. bind does not look up
 * legendLayout; it takes the root itself and then searches for each label in order. If any label
 * is absent, bind throws and names the first missing id.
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

public final class WeekHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Always the same object as rootView, because bind casts the root rather than looking it up.
   */
  @NonNull
  public final LinearLayout legendLayout;

  @NonNull
  public final TextView textH1;

  @NonNull
  public final TextView textH2;

  @NonNull
  public final TextView textH3;

  @NonNull
  public final TextView textH4;

  @NonNull
  public final TextView textH5;

  @NonNull
  public final TextView textH6;

  @NonNull
  public final TextView textH7;

  private WeekHeaderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout legendLayout,
      @NonNull TextView textH1, @NonNull TextView textH2, @NonNull TextView textH3,
      @NonNull TextView textH4, @NonNull TextView textH5, @NonNull TextView textH6,
      @NonNull TextView textH7) {
    this.rootView = rootView;
    this.legendLayout = legendLayout;
    this.textH1 = textH1;
    this.textH2 = textH2;
    this.textH3 = textH3;
    this.textH4 = textH4;
    this.textH5 = textH5;
    this.textH6 = textH6;
    this.textH7 = textH7;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeekHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeekHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the addView below does, and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.week_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeekHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // legendLayout is the root itself, cast rather than searched for, so no id is recorded for
      // it and this step can never break out of the block. A root that is not a LinearLayout
      // throws ClassCastException here, before any lookup.
      LinearLayout legendLayout = (LinearLayout) rootView;

      // Lookups run in order from textH1 to textH7. If, say, textH1 and textH4 are both absent,
      // only textH1 is reported, because the first break ends the search.
      id = R.id.textH1;
      TextView textH1 = ViewBindings.findChildViewById(rootView, id);
      if (textH1 == null) {
        break missingId;
      }

      id = R.id.textH2;
      TextView textH2 = ViewBindings.findChildViewById(rootView, id);
      if (textH2 == null) {
        break missingId;
      }

      id = R.id.textH3;
      TextView textH3 = ViewBindings.findChildViewById(rootView, id);
      if (textH3 == null) {
        break missingId;
      }

      id = R.id.textH4;
      TextView textH4 = ViewBindings.findChildViewById(rootView, id);
      if (textH4 == null) {
        break missingId;
      }

      id = R.id.textH5;
      TextView textH5 = ViewBindings.findChildViewById(rootView, id);
      if (textH5 == null) {
        break missingId;
      }

      id = R.id.textH6;
      TextView textH6 = ViewBindings.findChildViewById(rootView, id);
      if (textH6 == null) {
        break missingId;
      }

      id = R.id.textH7;
      TextView textH7 = ViewBindings.findChildViewById(rootView, id);
      if (textH7 == null) {
        break missingId;
      }

      // rootView and legendLayout are passed as the same LinearLayout, so getRoot and legendLayout
      // return one view.
      return new WeekHeaderBinding((LinearLayout) rootView, legendLayout, textH1, textH2, textH3,
          textH4, textH5, textH6, textH7);
    }
    // id holds the label whose lookup failed; it is never the root, since the root is not looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
