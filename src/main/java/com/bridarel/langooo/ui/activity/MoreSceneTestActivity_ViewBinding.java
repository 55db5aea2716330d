/*
 * Binds MoreSceneTestActivity's refresh layout, list and page view fields by id and clears them on
 * unbind. The one-argument constructor searches the window's decor view. Each lookup fails when
 * the view is missing or has another type, so the layout must contain all three ids.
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

public class MoreSceneTestActivity_ViewBinding implements Unbinder {
  private MoreSceneTestActivity target;

  @UiThread
  public MoreSceneTestActivity_ViewBinding(MoreSceneTestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreSceneTestActivity_ViewBinding(MoreSceneTestActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.pageView = Utils.findRequiredViewAsType(source, R.id.pageView, "field 'pageView'", PageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreSceneTestActivity target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recycleview = null;
    target.pageView = null;
  }
}
