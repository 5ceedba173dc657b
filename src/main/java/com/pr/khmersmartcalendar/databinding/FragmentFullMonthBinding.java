/*
 * Connects the fragment_full_month layout to typed fields: a CalendarView, an app bar, a floating
 * add button, a week-legend section, a today label and a toolbar. inflate creates the views and
 * calls bind on the root. bind resolves six ids in a fixed order. It wraps the legend view in its
 * own WeekHeaderBinding, then passes everything to the private constructor. If any id is not
 * found, bind throws a NullPointerException naming the first absent id.
 */
package com.pr.khmersmartcalendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.kizitonwose.calendarview.CalendarView;
import com.pr.khmersmartcalendar.R;

public final class FragmentFullMonthBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CalendarView calendarViewFullMonth;

  @NonNull
  public final AppBarLayout exOneAppBarLayout;

  @NonNull
  public final FloatingActionButton fabAdd;

  /**
   * Holds a nested binding instead of a raw View, so callers reach the legend's inner views
   * through it.
   */
  @NonNull
  public final WeekHeaderBinding legendLayout;

  @NonNull
  public final TextView textToday;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentFullMonthBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CalendarView calendarViewFullMonth, @NonNull AppBarLayout exOneAppBarLayout,
      @NonNull FloatingActionButton fabAdd, @NonNull WeekHeaderBinding legendLayout,
      @NonNull TextView textToday, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.calendarViewFullMonth = calendarViewFullMonth;
    this.exOneAppBarLayout = exOneAppBarLayout;
    this.fabAdd = fabAdd;
    this.legendLayout = legendLayout;
    this.textToday = textToday;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFullMonthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFullMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching and is added manually only when attachToParent is
    // true. A null parent in that case throws at addView.
    View root = inflater.inflate(R.layout.fragment_full_month, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFullMonthBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it naming the view that was not found. For
    // example, if fabAdd is absent, the calendar and app bar have already been found, and the
    // message names fabAdd.
    missingId: {
      id = R.id.calendarViewFullMonth;
      CalendarView calendarViewFullMonth = ViewBindings.findChildViewById(rootView, id);
      if (calendarViewFullMonth == null) {
        break missingId;
      }

      id = R.id.exOneAppBarLayout;
      AppBarLayout exOneAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (exOneAppBarLayout == null) {
        break missingId;
      }

      id = R.id.fabAdd;
      FloatingActionButton fabAdd = ViewBindings.findChildViewById(rootView, id);
      if (fabAdd == null) {
        break missingId;
      }

      id = R.id.legendLayout;
      View legendLayout = ViewBindings.findChildViewById(rootView, id);
      if (legendLayout == null) {
        break missingId;
      }
      // The legend view found above is handed to WeekHeaderBinding.bind. Any exception it throws
      // propagates before textToday and toolbar are looked up.
      WeekHeaderBinding binding_legendLayout = WeekHeaderBinding.bind(legendLayout);

      id = R.id.textToday;
      TextView textToday = ViewBindings.findChildViewById(rootView, id);
      if (textToday == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout, so a layout with any other root type throws
      // ClassCastException.
      return new FragmentFullMonthBinding((CoordinatorLayout) rootView, calendarViewFullMonth,
          exOneAppBarLayout, fabAdd, binding_legendLayout, textToday, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
