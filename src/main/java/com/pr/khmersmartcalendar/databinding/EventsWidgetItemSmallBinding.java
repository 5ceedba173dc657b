/*
 * Connects the events_widget_item_small layout to typed fields. inflate builds the view tree from
 * the layout resource and hands its root to bind. bind finds the text view and the inner
 * LinearLayout by id and wraps them, together with the root, in an object whose fields never
 * change. The constructor is private, so an instance exists only after every lookup has succeeded.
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

public final class EventsWidgetItemSmallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView exampleWidgetItemTextSmall;

  @NonNull
  public final LinearLayout lineColorSmall;

  private EventsWidgetItemSmallBinding(@NonNull LinearLayout rootView,
      @NonNull TextView exampleWidgetItemTextSmall, @NonNull LinearLayout lineColorSmall) {
    this.rootView = rootView;
    this.exampleWidgetItemTextSmall = exampleWidgetItemTextSmall;
    this.lineColorSmall = lineColorSmall;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventsWidgetItemSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventsWidgetItemSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. A non-null parent only supplies layout
    // parameters, and addView below does the attaching. Passing attachToParent true with a null
    // parent therefore fails at addView.
    View root = inflater.inflate(R.layout.events_widget_item_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventsWidgetItemSmallBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup. When a lookup returns null and the break leaves this
    // block, id still holds the first absent view's id for the message below.
    missingId: {
      id = R.id.example_widget_item_text_small;
      TextView exampleWidgetItemTextSmall = ViewBindings.findChildViewById(rootView, id);
      if (exampleWidgetItemTextSmall == null) {
        break missingId;
      }

      id = R.id.lineColorSmall;
      LinearLayout lineColorSmall = ViewBindings.findChildViewById(rootView, id);
      if (lineColorSmall == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new EventsWidgetItemSmallBinding((LinearLayout) rootView, exampleWidgetItemTextSmall,
          lineColorSmall);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
