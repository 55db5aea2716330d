/*
 * Butter Knife binding for HomeOnlineLiveActivity: it fills the activity's recycleview,
 * refreshLayout and pageView fields from the layout, and unbind sets them back to null.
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

public class HomeOnlineLiveActivity_ViewBinding implements Unbinder {
  private HomeOnlineLiveActivity target;

  @UiThread
  public HomeOnlineLiveActivity_ViewBinding(HomeOnlineLiveActivity target) {
    // Without an explicit root view, binding searches the window's decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeOnlineLiveActivity_ViewBinding(HomeOnlineLiveActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is missing or the
    // view has a different type.
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.pageView = Utils.findRequiredViewAsType(source, R.id.pageView, "field 'pageView'", PageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeOnlineLiveActivity target = this.target;
    // Unbinding works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, which its refreshLayout null checks in
    // callbacks take into account.
    target.recycleview = null;
    target.refreshLayout = null;
    target.pageView = null;
  }
}
