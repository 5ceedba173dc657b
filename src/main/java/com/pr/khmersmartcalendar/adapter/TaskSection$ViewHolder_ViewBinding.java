/*
 * Finds the text, hint, menu and checkbox views of a task-section row by resource id, stores them
 * in the holder's fields, and nulls those fields again on unbind.
 */
package com.pr.khmersmartcalendar.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pr.khmersmartcalendar.R;

public class TaskSection$ViewHolder_ViewBinding implements Unbinder {
  private TaskSection.ViewHolder target;

  public TaskSection$ViewHolder_ViewBinding(TaskSection.ViewHolder target, View source) {
    this.target = target;

    target.textHolidayText = Utils.findRequiredViewAsType(source, R.id.textHolidayText, "field 'textHolidayText'", TextView.class);
    target.textHint = Utils.findRequiredViewAsType(source, R.id.textHint, "field 'textHint'", TextView.class);
    target.llMenu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'llMenu'", LinearLayout.class);
    // A missing id or a view of another type makes the lookup fail while the holder is built.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    TaskSection.ViewHolder target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textHolidayText = null;
    target.textHint = null;
    target.llMenu = null;
    target.checkBox = null;
  }
}
