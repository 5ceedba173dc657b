/*
 * Binds the four views of a HolidayMonthAdapter.ViewHolder by id when constructed and nulls them
 * again in unbind, in ButterKnife's generated view-binding form.
 */
package com.pr.khmersmartcalendar.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pr.khmersmartcalendar.R;

public class HolidayMonthAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HolidayMonthAdapter.ViewHolder target;

  @UiThread
  public HolidayMonthAdapter$ViewHolder_ViewBinding(HolidayMonthAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the row layout or has the wrong type,
    // naming the field in the message, so a renamed id fails at bind time.
    target.textHolidayDay = Utils.findRequiredViewAsType(source, R.id.textHolidayDay, "field 'textHolidayDay'", TextView.class);
    target.textHolidayText = Utils.findRequiredViewAsType(source, R.id.textHolidayText, "field 'textHolidayText'", TextView.class);
    target.viewStyle = Utils.findRequiredView(source, R.id.viewStyle, "field 'viewStyle'");
    target.viewLineBottom = Utils.findRequiredView(source, R.id.viewLineBottom, "field 'viewLineBottom'");
  }

  @Override
  public void unbind() {
    HolidayMonthAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textHolidayDay = null;
    target.textHolidayText = null;
    target.viewStyle = null;
    target.viewLineBottom = null;
  }
}
