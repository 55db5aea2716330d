/*
 * Binds two views of CourseMoreVideoActivity to its fields and clears them again. The one-argument
 * constructor uses the window's decor view as the root. The lookups fail when a view id is missing
 * or has the wrong type. unbind nulls both fields, and a second call throws.
 */
package com.bridarel.langooo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridarel.langooo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CourseMoreVideoActivity_ViewBinding implements Unbinder {
  private CourseMoreVideoActivity target;

  @UiThread
  public CourseMoreVideoActivity_ViewBinding(CourseMoreVideoActivity target) {
    // Delegates with the decor view, so views are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseMoreVideoActivity_ViewBinding(CourseMoreVideoActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseMoreVideoActivity target = this.target;
    // The stored target is nulled on the first unbind, so a repeated call reaches this exception
    // instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recycleview = null;
  }
}
