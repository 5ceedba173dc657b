/*
 * Looks up each view the task-month row holder needs in the inflated row by resource id and stores
 * it in the holder's fields, then nulls them all on unbind; unbind can run only once per binding,
 * since the cleared target makes a second call throw.
 */
package com.pr.khmersmartcalendar.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pr.khmersmartcalendar.R;

public class TaskMonthAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TaskMonthAdapter.ViewHolder target;

  public TaskMonthAdapter$ViewHolder_ViewBinding(TaskMonthAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each required lookup fails while the holder is being built when the id is absent from the
    // row or the view is not of the given type, so the layout and the holder fields must stay in
    // step.
    target.textHolidayDay = Utils.findRequiredViewAsType(source, R.id.textHolidayDay, "field 'textHolidayDay'", TextView.class);
    target.textHolidayText = Utils.findRequiredViewAsType(source, R.id.textHolidayText, "field 'textHolidayText'", TextView.class);
    target.viewStyle = Utils.findRequiredView(source, R.id.viewStyle, "field 'viewStyle'");
    target.textHint = Utils.findRequiredViewAsType(source, R.id.textHint, "field 'textHint'", TextView.class);
    target.viewLineBottom = Utils.findRequiredView(source, R.id.viewLineBottom, "field 'viewLineBottom'");
    target.llMenu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'llMenu'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TaskMonthAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textHolidayDay = null;
    target.textHolidayText = null;
    target.viewStyle = null;
    target.textHint = null;
    target.viewLineBottom = null;
    target.llMenu = null;
  }
}
