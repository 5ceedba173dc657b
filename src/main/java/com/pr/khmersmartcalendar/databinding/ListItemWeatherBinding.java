/*
 * Binds the four views of the list_item_weather layout (three text views and one image) to typed
 * fields. The inflate overloads build the layout and hand its root to bind. bind looks up each
 * child by id in turn and builds the binding only when every one is found. Otherwise it throws and
 * names the first missing id.
 */
package com.pr.khmersmartcalendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pr.khmersmartcalendar.R;

public final class ListItemWeatherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textPercentage;

  @NonNull
  public final TextView textTemperature;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final ImageView weatherSymbolIV;

  private ListItemWeatherBinding(@NonNull LinearLayout rootView, @NonNull TextView textPercentage,
      @NonNull TextView textTemperature, @NonNull TextView textTime,
      @NonNull ImageView weatherSymbolIV) {
    this.rootView = rootView;
    this.textPercentage = textPercentage;
    this.textTemperature = textTemperature;
    this.textTime = textTime;
    this.weatherSymbolIV = weatherSymbolIV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root stays detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching; the manual addView below does the attaching
    // and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_weather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemWeatherBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // The order of lookups decides which id is reported. If textTime and weatherSymbolIV are both
    // missing, only textTime is named, because the first break ends the search.
    missingId: {
      id = R.id.textPercentage;
      TextView textPercentage = ViewBindings.findChildViewById(rootView, id);
      if (textPercentage == null) {
        break missingId;
      }

      id = R.id.textTemperature;
      TextView textTemperature = ViewBindings.findChildViewById(rootView, id);
      if (textTemperature == null) {
        break missingId;
      }

      id = R.id.textTime;
      TextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      id = R.id.weatherSymbolIV;
      ImageView weatherSymbolIV = ViewBindings.findChildViewById(rootView, id);
      if (weatherSymbolIV == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ListItemWeatherBinding((LinearLayout) rootView, textPercentage, textTemperature,
          textTime, weatherSymbolIV);
    }
    // Only reached after a break, so id holds the one lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
