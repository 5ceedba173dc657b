/*
 * Gives typed access to the views of the app_widget_large layout, whose root is a LinearLayout
 * containing text, image, list and nested layout views. Both inflate overloads build the hierarchy
 * and pass its root to bind, and bind can also wrap a view inflated elsewhere. bind resolves every
 * child by id in field-name order and calls the private constructor only when all of them are
 * found, so each public field of a returned instance is non-null. The root itself is exposed
 * twice, through getRoot and through midWidget.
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

public final class AppWidgetLargeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnRefresh;

  @NonNull
  public final LinearLayout calendar;

  @NonNull
  public final TextView exampleWidgetEmptyView;

  @NonNull
  public final ListView exampleWidgetStackViewLarge;

  @NonNull
  public final LinearLayout llOne;

  @NonNull
  public final LinearLayout llTwo;

  /**
   * Refers to the same LinearLayout as rootView. bind takes it from the root instead of finding it
   * by id, so no child lookup backs it.
   */
  @NonNull
  public final LinearLayout midWidget;

  @NonNull
  public final ImageView settingWidgetTwo;

  @NonNull
  public final TextView textKhmerFullDateMid;

  @NonNull
  public final TextView textLocationMid;

  @NonNull
  public final TextView textTemperatureMid;

  @NonNull
  public final TextView textViewEvents;

  @NonNull
  public final TextView textWeek;

  @NonNull
  public final ImageView weatherIconMid;

  private AppWidgetLargeBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnRefresh,
      @NonNull LinearLayout calendar, @NonNull TextView exampleWidgetEmptyView,
      @NonNull ListView exampleWidgetStackViewLarge, @NonNull LinearLayout llOne,
      @NonNull LinearLayout llTwo, @NonNull LinearLayout midWidget,
      @NonNull ImageView settingWidgetTwo, @NonNull TextView textKhmerFullDateMid,
      @NonNull TextView textLocationMid, @NonNull TextView textTemperatureMid,
      @NonNull TextView textViewEvents, @NonNull TextView textWeek,
      @NonNull ImageView weatherIconMid) {
    this.rootView = rootView;
    this.btnRefresh = btnRefresh;
    this.calendar = calendar;
    this.exampleWidgetEmptyView = exampleWidgetEmptyView;
    this.exampleWidgetStackViewLarge = exampleWidgetStackViewLarge;
    this.llOne = llOne;
    this.llTwo = llTwo;
    this.midWidget = midWidget;
    this.settingWidgetTwo = settingWidgetTwo;
    this.textKhmerFullDateMid = textKhmerFullDateMid;
    this.textLocationMid = textLocationMid;
    this.textTemperatureMid = textTemperatureMid;
    this.textViewEvents = textViewEvents;
    this.textWeek = textWeek;
    this.weatherIconMid = weatherIconMid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppWidgetLargeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the root have no container to produce layout
    // params from, and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppWidgetLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the returned view is the layout root that bind expects, not
    // parent. parent is still passed so layout params can be created, and it must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.app_widget_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppWidgetLargeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error can name the view that is missing.
    int id;
    missingId: {
      // Lookups follow field-name order, which decides the reported id when more than one view is
      // absent.
      id = R.id.btnRefresh;
      ImageView btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.calendar;
      LinearLayout calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.example_widget_empty_view;
      TextView exampleWidgetEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (exampleWidgetEmptyView == null) {
        break missingId;
      }

      id = R.id.example_widget_stack_view_large;
      ListView exampleWidgetStackViewLarge = ViewBindings.findChildViewById(rootView, id);
      if (exampleWidgetStackViewLarge == null) {
        break missingId;
      }

      id = R.id.llOne;
      LinearLayout llOne = ViewBindings.findChildViewById(rootView, id);
      if (llOne == null) {
        break missingId;
      }

      id = R.id.llTwo;
      LinearLayout llTwo = ViewBindings.findChildViewById(rootView, id);
      if (llTwo == null) {
        break missingId;
      }

      // No lookup happens here. ViewBindings.findChildViewById skips the view it is given, so the
      // root is cast and reused, and this step never reaches the missing-view exception. A root
      // that is not a LinearLayout fails this cast with a ClassCastException before the remaining
      // lookups run.
      LinearLayout midWidget = (LinearLayout) rootView;

      id = R.id.setting_widgetTwo;
      ImageView settingWidgetTwo = ViewBindings.findChildViewById(rootView, id);
      if (settingWidgetTwo == null) {
        break missingId;
      }

      id = R.id.textKhmerFullDateMid;
      TextView textKhmerFullDateMid = ViewBindings.findChildViewById(rootView, id);
      if (textKhmerFullDateMid == null) {
        break missingId;
      }

      id = R.id.textLocationMid;
      TextView textLocationMid = ViewBindings.findChildViewById(rootView, id);
      if (textLocationMid == null) {
        break missingId;
      }

      id = R.id.textTemperatureMid;
      TextView textTemperatureMid = ViewBindings.findChildViewById(rootView, id);
      if (textTemperatureMid == null) {
        break missingId;
      }

      id = R.id.textView_events;
      TextView textViewEvents = ViewBindings.findChildViewById(rootView, id);
      if (textViewEvents == null) {
        break missingId;
      }

      id = R.id.textWeek;
      TextView textWeek = ViewBindings.findChildViewById(rootView, id);
      if (textWeek == null) {
        break missingId;
      }

      id = R.id.weather_iconMid;
      ImageView weatherIconMid = ViewBindings.findChildViewById(rootView, id);
      if (weatherIconMid == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view; each break skips past this return
      // straight to the throw.
      return new AppWidgetLargeBinding((LinearLayout) rootView, btnRefresh, calendar,
          exampleWidgetEmptyView, exampleWidgetStackViewLarge, llOne, llTwo, midWidget,
          settingWidgetTwo, textKhmerFullDateMid, textLocationMid, textTemperatureMid,
          textViewEvents, textWeek, weatherIconMid);
    }
    // id still holds the value set just before the failed lookup. For example, if llOne and
    // textWeek are both absent, the block stops at llOne, and getResourceName yields a name in
    // package:type/entry form ending in id/llOne for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
