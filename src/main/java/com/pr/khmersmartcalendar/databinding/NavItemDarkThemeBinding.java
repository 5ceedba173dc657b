/*
 * Binds the nav_item_dark_theme layout, whose root is itself a SwitchCompat. The switch is
 * therefore exposed both as the root and as drawerSwitch. The inflate overloads build the layout
 * and defer to bind, which does no child lookups.
 */
package com.pr.khmersmartcalendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.pr.khmersmartcalendar.R;

public final class NavItemDarkThemeBinding implements ViewBinding {
  @NonNull
  private final SwitchCompat rootView;

  @NonNull
  public final SwitchCompat drawerSwitch;

  private NavItemDarkThemeBinding(@NonNull SwitchCompat rootView,
      @NonNull SwitchCompat drawerSwitch) {
    this.rootView = rootView;
    this.drawerSwitch = drawerSwitch;
  }

  @Override
  @NonNull
  public SwitchCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static NavItemDarkThemeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the switch is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavItemDarkThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nav_item_dark_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavItemDarkThemeBinding bind(@NonNull View rootView) {
    // No lookup is made, so this check is the only guard against a null root before the casts
    // below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // drawerSwitch is the root view itself, so drawerSwitch and rootView refer to the same object.
    // A root that is not a SwitchCompat throws ClassCastException here.
    SwitchCompat drawerSwitch = (SwitchCompat) rootView;

    return new NavItemDarkThemeBinding((SwitchCompat) rootView, drawerSwitch);
  }
}
