/*
 * Gives typed access to the views of the bottom_sheet_dialog_language_layout layout. Its
 * LinearLayout root holds an apply Button, two LinearLayouts named for English and Khmer, and an
 * ImageView named as a checkbox for each. Both inflate overloads pass the new root to bind, which
 * fetches each child by id and constructs the binding only after all are found. The class only
 * holds the views; it sets no listeners and keeps no selection state.
 */
package com.pr.khmersmartcalendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pr.khmersmartcalendar.R;

public final class BottomSheetDialogLanguageLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnApply;

  @NonNull
  public final LinearLayout btnEnglish;

  @NonNull
  public final LinearLayout btnKhmer;

  @NonNull
  public final ImageView checkboxEng;

  @NonNull
  public final ImageView checkboxKh;

  private BottomSheetDialogLanguageLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnApply, @NonNull LinearLayout btnEnglish, @NonNull LinearLayout btnKhmer,
      @NonNull ImageView checkboxEng, @NonNull ImageView checkboxKh) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.btnEnglish = btnEnglish;
    this.btnKhmer = btnKhmer;
    this.checkboxEng = checkboxEng;
    this.checkboxKh = checkboxKh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDialogLanguageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDialogLanguageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps the returned view the layout's root, which bind
    // requires. parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_dialog_language_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDialogLanguageLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error can name the view that is missing.
    int id;
    missingId: {
      // Children are checked in field-name order. When several ids are absent, the earliest here
      // is reported; for example, btnApply is reported before checkboxKh.
      id = R.id.btnApply;
      Button btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.btnEnglish;
      LinearLayout btnEnglish = ViewBindings.findChildViewById(rootView, id);
      if (btnEnglish == null) {
        break missingId;
      }

      id = R.id.btnKhmer;
      LinearLayout btnKhmer = ViewBindings.findChildViewById(rootView, id);
      if (btnKhmer == null) {
        break missingId;
      }

      id = R.id.checkboxEng;
      ImageView checkboxEng = ViewBindings.findChildViewById(rootView, id);
      if (checkboxEng == null) {
        break missingId;
      }

      id = R.id.checkboxKh;
      ImageView checkboxKh = ViewBindings.findChildViewById(rootView, id);
      if (checkboxKh == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all five lookups succeed. A root of
      // another type throws ClassCastException at this point.
      return new BottomSheetDialogLanguageLayoutBinding((LinearLayout) rootView, btnApply,
          btnEnglish, btnKhmer, checkboxEng, checkboxKh);
    }
    // id is still the one whose lookup failed; getResourceName converts it to a package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
