/*
 * Gives typed access to the views of the app_widget_small layout, whose LinearLayout root holds
 * day and week text, an image, and a list with an empty-state text view. Inflation through either
 * overload ends in bind, which also serves views inflated elsewhere. bind resolves the children by
 * id and builds the binding only when each lookup succeeds. smallWidget and getRoot return the
 * same root object.
 */
package com.pr.khmersmartcalendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pr.khmersmartcalendar.R;

public final class AppWidgetSmallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView exampleWidgetEmptyViewSmall;

  @NonNull
  public final ListView exampleWidgetStackViewSmall;

  @NonNull
  public final ImageView imgSeilAppWidgetSmall;

  /**
   * Same object as rootView; it is set from the root itself, not from an id lookup.
   */
  @NonNull
  public final LinearLayout smallWidget;

  @NonNull
  public final TextView textDayKhmerSmallWidget;

  @NonNull
  public final TextView textDayNumber;

  @NonNull
  public final TextView textWeekSmall;

  private AppWidgetSmallBinding(@NonNull LinearLayout rootView,
      @NonNull TextView exampleWidgetEmptyViewSmall,
      @NonNull ListView exampleWidgetStackViewSmall, @NonNull ImageView imgSeilAppWidgetSmall,
      @NonNull LinearLayout smallWidget, @NonNull TextView textDayKhmerSmallWidget,
      @NonNull TextView textDayNumber, @NonNull TextView textWeekSmall) {
    this.rootView = rootView;
    this.exampleWidgetEmptyViewSmall = exampleWidgetEmptyViewSmall;
    this.exampleWidgetStackViewSmall = exampleWidgetStackViewSmall;
    this.imgSeilAppWidgetSmall = imgSeilAppWidgetSmall;
    this.smallWidget = smallWidget;
    this.textDayKhmerSmallWidget = textDayKhmerSmallWidget;
    this.textDayNumber = textDayNumber;
    this.textWeekSmall = textWeekSmall;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppWidgetSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppWidgetSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives this layout's root instead of parent. If
    // attachToParent is true, parent has to be non-null for the addView call.
    View root = inflater.inflate(R.layout.app_widget_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppWidgetSmallBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error can name the view that is missing.
    int id;
    missingId: {
      // Lookup order decides which id is named when several views are absent. A layout lacking
      // both the empty view and textDayNumber reports example_widget_empty_view_small.
      id = R.id.example_widget_empty_view_small;
      TextView exampleWidgetEmptyViewSmall = ViewBindings.findChildViewById(rootView, id);
      if (exampleWidgetEmptyViewSmall == null) {
        break missingId;
      }

      id = R.id.example_widget_stack_view_small;
      ListView exampleWidgetStackViewSmall = ViewBindings.findChildViewById(rootView, id);
      if (exampleWidgetStackViewSmall == null) {
        break missingId;
      }

      id = R.id.imgSeil_AppWidgetSmall;
      ImageView imgSeilAppWidgetSmall = ViewBindings.findChildViewById(rootView, id);
      if (imgSeilAppWidgetSmall == null) {
        break missingId;
      }

      // A child search would skip the root, so the root is cast directly. A root that is not a
      // LinearLayout fails here with a ClassCastException.
      LinearLayout smallWidget = (LinearLayout) rootView;

      id = R.id.textDayKhmer_small_widget;
      TextView textDayKhmerSmallWidget = ViewBindings.findChildViewById(rootView, id);
      if (textDayKhmerSmallWidget == null) {
        break missingId;
      }

      id = R.id.textDayNumber;
      TextView textDayNumber = ViewBindings.findChildViewById(rootView, id);
      if (textDayNumber == null) {
        break missingId;
      }

      id = R.id.textWeek_small;
      TextView textWeekSmall = ViewBindings.findChildViewById(rootView, id);
      if (textWeekSmall == null) {
        break missingId;
      }

      // Reached only after all six child lookups found a view.
      return new AppWidgetSmallBinding((LinearLayout) rootView, exampleWidgetEmptyViewSmall,
          exampleWidgetStackViewSmall, imgSeilAppWidgetSmall, smallWidget, textDayKhmerSmallWidget,
          textDayNumber, textWeekSmall);
    }
    // getResourceName turns the failing id into a package:type/entry string, which becomes the
    // suffix of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
