/*
 * Connects CourseSpokenFragment's bound fields to views in its inflated layout, and clears them
 * again. The constructor looks up each required view by id and assigns it to the matching field.
 * unbind sets those fields back to null and can run only once.
 */
package com.bridarel.langooo.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridarel.langooo.R;
import com.bridarel.langooo.views.PageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CourseSpokenFragment_ViewBinding implements Unbinder {
  private CourseSpokenFragment target;

  @UiThread
  public CourseSpokenFragment_ViewBinding(CourseSpokenFragment target, View source) {
    this.target = target;

    target.pageView = Utils.findRequiredViewAsType(source, R.id.pageView, "field 'pageView'", PageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseSpokenFragment target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pageView = null;
    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
