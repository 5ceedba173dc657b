/*
 * Fills TaskFragment's recycler view and toolbar fields from the inflated view, and clears them
 * again on unbind. After unbind the fragment no longer holds views from a view that is gone.
 */
package com.pr.khmersmartcalendar.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pr.khmersmartcalendar.R;

/**
 * Binds TaskFragment's @BindView fields to their views by id, as ButterKnife's generated bindings
 * do; ButterKnife.bind loads it by name.
 */
public class TaskFragment_ViewBinding implements Unbinder {
  private TaskFragment target;

  @UiThread
  public TaskFragment_ViewBinding(TaskFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the
    // description string names the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    TaskFragment target = this.target;
    // A second unbind is an error rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so this binding no longer
    // points at the fragment.
    this.target = null;

    target.mRecyclerView = null;
    target.toolbar = null;
  }
}
