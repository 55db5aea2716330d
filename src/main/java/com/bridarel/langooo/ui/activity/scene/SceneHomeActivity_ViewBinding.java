/*
 * Assigns SceneHomeActivity's refresh layout, list and page view from its layout, throwing if a
 * required id is missing or has the wrong type, and nulls these fields again on unbind. The
 * one-argument constructor uses the window's decor view as the search root.
 */
package com.bridarel.langooo.ui.activity.scene;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridarel.langooo.R;
import com.bridarel.langooo.views.PageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SceneHomeActivity_ViewBinding implements Unbinder {
  private SceneHomeActivity target;

  @UiThread
  public SceneHomeActivity_ViewBinding(SceneHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SceneHomeActivity_ViewBinding(SceneHomeActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.pageView = Utils.findRequiredViewAsType(source, R.id.pageView, "field 'pageView'", PageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SceneHomeActivity target = this.target;
    // Unbinding twice throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recycleview = null;
    target.pageView = null;
  }
}
