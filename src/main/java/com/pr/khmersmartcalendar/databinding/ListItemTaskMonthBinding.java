/*
 * Binds the views of the list_item_task_month layout to typed fields, so callers do not have to
 * look each view up themselves. Both inflate overloads create the layout from a LayoutInflater and
 * pass its root to bind. bind finds seven required child views by id in a fixed order and stops at
 * the first one that is absent. The binding holds only view references, and getRoot returns the
 * LinearLayout that bind received.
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

public final class ListItemTaskMonthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is set once in the constructor and is never null, because bind throws rather
   * than passing a missing view on.
   */
  @NonNull
  public final LinearLayout llEventText;

  @NonNull
  public final LinearLayout menu;

  @NonNull
  public final TextView textHint;

  @NonNull
  public final TextView textHolidayDay;

  @NonNull
  public final TextView textHolidayText;

  @NonNull
  public final View viewLineBottom;

  @NonNull
  public final View viewStyle;

  private ListItemTaskMonthBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llEventText,
      @NonNull LinearLayout menu, @NonNull TextView textHint, @NonNull TextView textHolidayDay,
      @NonNull TextView textHolidayText, @NonNull View viewLineBottom, @NonNull View viewStyle) {
    this.rootView = rootView;
    this.llEventText = llEventText;
    this.menu = menu;
    this.textHint = textHint;
    this.textHolidayDay = textHolidayDay;
    this.textHolidayText = textHolidayText;
    this.viewLineBottom = viewLineBottom;
    this.viewStyle = viewStyle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemTaskMonthBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemTaskMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // always false here and is done below instead, so attachToParent true needs a non-null parent
    // or addView throws.
    View root = inflater.inflate(R.layout.list_item_task_month, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemTaskMonthBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still holding the id that failed. Leaving
    // the block without reaching the return is the only path to the throw below.
    missingId: {
      id = R.id.llEventText;
      LinearLayout llEventText = ViewBindings.findChildViewById(rootView, id);
      if (llEventText == null) {
        break missingId;
      }

      id = R.id.menu;
      LinearLayout menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.textHint;
      TextView textHint = ViewBindings.findChildViewById(rootView, id);
      if (textHint == null) {
        break missingId;
      }

      id = R.id.textHolidayDay;
      TextView textHolidayDay = ViewBindings.findChildViewById(rootView, id);
      if (textHolidayDay == null) {
        break missingId;
      }

      id = R.id.textHolidayText;
      TextView textHolidayText = ViewBindings.findChildViewById(rootView, id);
      if (textHolidayText == null) {
        break missingId;
      }

      id = R.id.viewLineBottom;
      View viewLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewLineBottom == null) {
        break missingId;
      }

      id = R.id.viewStyle;
      View viewStyle = ViewBindings.findChildViewById(rootView, id);
      if (viewStyle == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ListItemTaskMonthBinding((LinearLayout) rootView, llEventText, menu, textHint,
          textHolidayDay, textHolidayText, viewLineBottom, viewStyle);
    }
    // Turns the failing id into its resource name in the package:type/entry form, so a missing
    // textHint is reported by the name textHint rather than by a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
