/*
 * Binds the weather_app_widget_configure layout, which holds a Button and a ListView under a
 * LinearLayout root. The inflate overloads build the layout and call bind. bind looks up the
 * button first and then the list, throwing on the first one that is absent.
 */
package com.pr.khmersmartcalendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pr.khmersmartcalendar.R;

public final class WeatherAppWidgetConfigureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addButton;

  @NonNull
  public final ListView listCompleteCountry;

  private WeatherAppWidgetConfigureBinding(@NonNull LinearLayout rootView,
      @NonNull Button addButton, @NonNull ListView listCompleteCountry) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.listCompleteCountry = listCompleteCountry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherAppWidgetConfigureBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherAppWidgetConfigureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params; the manual addView needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.weather_app_widget_configure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherAppWidgetConfigureBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // The resource ids are add_button and listComplete_Country, which differ from the field
      // names. An error message will show the id form, such as add_button, not addButton.
      id = R.id.add_button;
      Button addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      // Only reached when the button was found, so a layout missing both views reports add_button
      // alone.
      id = R.id.listComplete_Country;
      ListView listCompleteCountry = ViewBindings.findChildViewById(rootView, id);
      if (listCompleteCountry == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout.
      return new WeatherAppWidgetConfigureBinding((LinearLayout) rootView, addButton,
          listCompleteCountry);
    }
    // Reached only through a break, with id still set to the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
