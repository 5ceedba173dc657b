/*
 * Gives typed access to the views of the app_widget_medium layout, a RelativeLayout root holding
 * images, text and nested LinearLayouts. Each inflate overload builds the hierarchy and passes its
 * root to bind, and bind also accepts a view inflated elsewhere. bind fetches the children by id
 * one after another and constructs the binding only once all are found; the first absent id ends
 * the process with an exception. The llWidget field and getRoot return the same RelativeLayout.
 */
package com.pr.khmersmartcalendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pr.khmersmartcalendar.R;

public final class AppWidgetMediumBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnRefreshMid;

  @NonNull
  public final ImageView imgSeilAppWidgetOne;

  @NonNull
  public final LinearLayout llOne;

  @NonNull
  public final LinearLayout llTwo;

  /**
   * Alias of rootView: bind assigns the cast root here rather than searching for a child, so no
   * child lookup backs it.
   */
  @NonNull
  public final RelativeLayout llWidget;

  @NonNull
  public final ImageView settingMid;

  @NonNull
  public final TextView textKhmerFullDate;

  @NonNull
  public final TextView textLocation;

  @NonNull
  public final TextView textNormalDate;

  @NonNull
  public final TextView textTemperature;

  @NonNull
  public final TextView textWeek;

  @NonNull
  public final LinearLayout titleBottom;

  @NonNull
  public final LinearLayout titleTop;

  @NonNull
  public final ImageView weatherIcon;

  private AppWidgetMediumBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnRefreshMid,
      @NonNull ImageView imgSeilAppWidgetOne, @NonNull LinearLayout llOne,
      @NonNull LinearLayout llTwo, @NonNull RelativeLayout llWidget,
      @NonNull ImageView settingMid, @NonNull TextView textKhmerFullDate,
      @NonNull TextView textLocation, @NonNull TextView textNormalDate,
      @NonNull TextView textTemperature, @NonNull TextView textWeek,
      @NonNull LinearLayout titleBottom, @NonNull LinearLayout titleTop,
      @NonNull ImageView weatherIcon) {
    this.rootView = rootView;
    this.btnRefreshMid = btnRefreshMid;
    this.imgSeilAppWidgetOne = imgSeilAppWidgetOne;
    this.llOne = llOne;
    this.llTwo = llTwo;
    this.llWidget = llWidget;
    this.settingMid = settingMid;
    this.textKhmerFullDate = textKhmerFullDate;
    this.textLocation = textLocation;
    this.textNormalDate = textNormalDate;
    this.textTemperature = textTemperature;
    this.textWeek = textWeek;
    this.titleBottom = titleBottom;
    this.titleTop = titleTop;
    this.weatherIcon = weatherIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppWidgetMediumBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false; the result is detached, and its root has no
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppWidgetMediumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root rather than parent. parent
    // is passed only for layout params, and addView below needs it non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.app_widget_medium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppWidgetMediumBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error can name the view that is missing.
    int id;
    missingId: {
      // Fields are checked in name order, so when several views are absent, the one earliest in
      // this sequence is the one reported.
      id = R.id.btnRefreshMid;
      ImageView btnRefreshMid = ViewBindings.findChildViewById(rootView, id);
      if (btnRefreshMid == null) {
        break missingId;
      }

      id = R.id.imgSeil_AppWidgetOne;
      ImageView imgSeilAppWidgetOne = ViewBindings.findChildViewById(rootView, id);
      if (imgSeilAppWidgetOne == null) {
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

      // The root is cast and reused because findChildViewById looks only below the given view. A
      // root that is not a RelativeLayout throws ClassCastException here, before the remaining
      // lookups run.
      RelativeLayout llWidget = (RelativeLayout) rootView;

      id = R.id.setting_Mid;
      ImageView settingMid = ViewBindings.findChildViewById(rootView, id);
      if (settingMid == null) {
        break missingId;
      }

      id = R.id.textKhmerFullDate;
      TextView textKhmerFullDate = ViewBindings.findChildViewById(rootView, id);
      if (textKhmerFullDate == null) {
        break missingId;
      }

      id = R.id.textLocation;
      TextView textLocation = ViewBindings.findChildViewById(rootView, id);
      if (textLocation == null) {
        break missingId;
      }

      id = R.id.textNormalDate;
      TextView textNormalDate = ViewBindings.findChildViewById(rootView, id);
      if (textNormalDate == null) {
        break missingId;
      }

      id = R.id.textTemperature;
      TextView textTemperature = ViewBindings.findChildViewById(rootView, id);
      if (textTemperature == null) {
        break missingId;
      }

      id = R.id.textWeek;
      TextView textWeek = ViewBindings.findChildViewById(rootView, id);
      if (textWeek == null) {
        break missingId;
      }

      id = R.id.title_bottom;
      LinearLayout titleBottom = ViewBindings.findChildViewById(rootView, id);
      if (titleBottom == null) {
        break missingId;
      }

      id = R.id.title_top;
      LinearLayout titleTop = ViewBindings.findChildViewById(rootView, id);
      if (titleTop == null) {
        break missingId;
      }

      id = R.id.weather_icon;
      ImageView weatherIcon = ViewBindings.findChildViewById(rootView, id);
      if (weatherIcon == null) {
        break missingId;
      }

      // Reachable only after all thirteen child lookups succeed. rootView is cast again here, and
      // this cannot fail once the cast for llWidget has succeeded.
      return new AppWidgetMediumBinding((RelativeLayout) rootView, btnRefreshMid, imgSeilAppWidgetOne,
          llOne, llTwo, llWidget, settingMid, textKhmerFullDate, textLocation, textNormalDate,
          textTemperature, textWeek, titleBottom, titleTop, weatherIcon);
    }
    // id holds the id whose lookup returned null. For example, a layout lacking title_top but not
    // title_bottom reaches this point with id equal to R.id.title_top, and the message ends with a
    // resource name ending in id/title_top.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
