/*
 * Connects the fragment_month layout to typed fields for fifteen child views. These are a
 * CalendarView, two RecyclerViews (eventList and holidayList), month, year, count and today
 * labels, holiday and note LinearLayouts, a FAB, app bar pieces and a toolbar, plus a nested
 * WeekHeaderBinding for the legend. inflate builds the tree from the resource and calls bind on
 * its root. bind resolves each id in a fixed order under that root. It builds the holder through
 * the private constructor only after every lookup succeeds. The first null lookup throws a
 * NullPointerException whose message carries that view's resource name.
 */
package com.pr.khmersmartcalendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.kizitonwose.calendarview.CalendarView;
import com.pr.khmersmartcalendar.R;

public final class FragmentMonthBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final RecyclerView eventList;

  @NonNull
  public final AppBarLayout exOneAppBarLayout;

  @NonNull
  public final TextView exOneMonthText;

  @NonNull
  public final TextView exOneYearText;

  @NonNull
  public final FloatingActionButton fabAdd;

  @NonNull
  public final RecyclerView holidayList;

  /**
   * Holds a WeekHeaderBinding, not a View, because bind wraps the legend section in its own
   * binding before storing it.
   */
  @NonNull
  public final WeekHeaderBinding legendLayout;

  @NonNull
  public final LinearLayout llHolidayView;

  @NonNull
  public final LinearLayout llNoteView;

  @NonNull
  public final TextView textHolidayCount;

  @NonNull
  public final TextView textNoteCount;

  @NonNull
  public final TextView textToday;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Arguments are matched by position, and several neighbours share a type: two RecyclerViews, two
   * LinearLayouts and five TextViews. Swapping two of the same type still compiles but points
   * fields at the wrong views, so the order must match the call in bind.
   */
  private FragmentMonthBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CalendarView calendarView, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull RecyclerView eventList, @NonNull AppBarLayout exOneAppBarLayout,
      @NonNull TextView exOneMonthText, @NonNull TextView exOneYearText,
      @NonNull FloatingActionButton fabAdd, @NonNull RecyclerView holidayList,
      @NonNull WeekHeaderBinding legendLayout, @NonNull LinearLayout llHolidayView,
      @NonNull LinearLayout llNoteView, @NonNull TextView textHolidayCount,
      @NonNull TextView textNoteCount, @NonNull TextView textToday,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.collapsingToolbar = collapsingToolbar;
    this.eventList = eventList;
    this.exOneAppBarLayout = exOneAppBarLayout;
    this.exOneMonthText = exOneMonthText;
    this.exOneYearText = exOneYearText;
    this.fabAdd = fabAdd;
    this.holidayList = holidayList;
    this.legendLayout = legendLayout;
    this.llHolidayView = llHolidayView;
    this.llNoteView = llNoteView;
    this.textHolidayCount = textHolidayCount;
    this.textNoteCount = textNoteCount;
    this.textToday = textToday;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMonthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand only when attachToParent is true. A null
    // parent in that case throws at addView.
    View root = inflater.inflate(R.layout.fragment_month, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMonthBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each of the fifteen lookups, so the break path always reports the
    // earliest absent one. For example, if eventList is missing, calendarView and
    // collapsingToolbar have been found, id equals R.id.eventList, and the message names
    // eventList.
    missingId: {
      id = R.id.calendarView;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.eventList;
      RecyclerView eventList = ViewBindings.findChildViewById(rootView, id);
      if (eventList == null) {
        break missingId;
      }

      id = R.id.exOneAppBarLayout;
      AppBarLayout exOneAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (exOneAppBarLayout == null) {
        break missingId;
      }

      id = R.id.exOneMonthText;
      TextView exOneMonthText = ViewBindings.findChildViewById(rootView, id);
      if (exOneMonthText == null) {
        break missingId;
      }

      id = R.id.exOneYearText;
      TextView exOneYearText = ViewBindings.findChildViewById(rootView, id);
      if (exOneYearText == null) {
        break missingId;
      }

      id = R.id.fabAdd;
      FloatingActionButton fabAdd = ViewBindings.findChildViewById(rootView, id);
      if (fabAdd == null) {
        break missingId;
      }

      id = R.id.holidayList;
      RecyclerView holidayList = ViewBindings.findChildViewById(rootView, id);
      if (holidayList == null) {
        break missingId;
      }

      // The legend is first found as a plain View and checked for null like the others. Only then
      // is it handed to WeekHeaderBinding.bind.
      id = R.id.legendLayout;
      View legendLayout = ViewBindings.findChildViewById(rootView, id);
      if (legendLayout == null) {
        break missingId;
      }
      // An exception thrown here propagates before llHolidayView and the views after it are looked
      // up.
      WeekHeaderBinding binding_legendLayout = WeekHeaderBinding.bind(legendLayout);

      id = R.id.llHolidayView;
      LinearLayout llHolidayView = ViewBindings.findChildViewById(rootView, id);
      if (llHolidayView == null) {
        break missingId;
      }

      id = R.id.llNoteView;
      LinearLayout llNoteView = ViewBindings.findChildViewById(rootView, id);
      if (llNoteView == null) {
        break missingId;
      }

      id = R.id.textHolidayCount;
      TextView textHolidayCount = ViewBindings.findChildViewById(rootView, id);
      if (textHolidayCount == null) {
        break missingId;
      }

      id = R.id.textNoteCount;
      TextView textNoteCount = ViewBindings.findChildViewById(rootView, id);
      if (textNoteCount == null) {
        break missingId;
      }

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

      // Reached only when all lookups returned non-null. The cast requires a CoordinatorLayout
      // root, and the argument order follows the constructor exactly.
      return new FragmentMonthBinding((CoordinatorLayout) rootView, calendarView, collapsingToolbar,
          eventList, exOneAppBarLayout, exOneMonthText, exOneYearText, fabAdd, holidayList,
          binding_legendLayout, llHolidayView, llNoteView, textHolidayCount, textNoteCount,
          textToday, toolbar);
    }
    // getResourceName converts the numeric id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
