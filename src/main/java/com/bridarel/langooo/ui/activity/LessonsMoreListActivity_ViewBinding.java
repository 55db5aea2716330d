/*
 * Butter Knife binding for LessonsMoreListActivity. The constructor looks up the refresh layout,
 * the recycler view and the page view by id in the source view and writes them into the activity's
 * fields, and unbind sets them back to null. Each lookup is a required one, so a layout missing
 * any of the three ids fails when binding.
 */
package com.bridarel.langooo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridarel.langooo.R;
import com.bridarel.langooo.views.PageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LessonsMoreListActivity_ViewBinding implements Unbinder {
  private LessonsMoreListActivity target;

  @UiThread
  public LessonsMoreListActivity_ViewBinding(LessonsMoreListActivity target) {
    // The one-argument form binds against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LessonsMoreListActivity_ViewBinding(LessonsMoreListActivity target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recyclerView'", RecyclerView.class);
    target.pageView = Utils.findRequiredViewAsType(source, R.id.pageView, "field 'pageView'", PageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LessonsMoreListActivity target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.pageView = null;
  }
}
