/*
 * Binds the four views of a TaskAdapter.ViewHolder by id at construction and nulls them in unbind;
 * the menu and checkbox are looked up as typed views.
 */
package com.pr.khmersmartcalendar.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pr.khmersmartcalendar.R;

public class TaskAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TaskAdapter.ViewHolder target;

  @UiThread
  public TaskAdapter$ViewHolder_ViewBinding(TaskAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or has the wrong type, naming
    // the field in the message.
    target.textHolidayText = Utils.findRequiredViewAsType(source, R.id.textHolidayText, "field 'textHolidayText'", TextView.class);
    target.textHint = Utils.findRequiredViewAsType(source, R.id.textHint, "field 'textHint'", TextView.class);
    target.llMenu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'llMenu'", LinearLayout.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    TaskAdapter.ViewHolder target = this.target;
    // Calling unbind a second time throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textHolidayText = null;
    target.textHint = null;
    target.llMenu = null;
    target.checkBox = null;
  }
}
