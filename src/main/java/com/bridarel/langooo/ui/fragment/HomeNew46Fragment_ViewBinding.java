/*
 * Binds the lesson list fragment's page view, recycler and refresh layout to views found by id in
 * the given root view, and sets those fields back to null on unbind. Each lookup throws when its
 * view is absent or not of the expected class.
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

public class HomeNew46Fragment_ViewBinding implements Unbinder {
  private HomeNew46Fragment target;

  @UiThread
  public HomeNew46Fragment_ViewBinding(HomeNew46Fragment target, View source) {
    this.target = target;

    target.pageView = Utils.findRequiredViewAsType(source, R.id.pageView, "field 'pageView'", PageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeNew46Fragment target = this.target;
    // Unbinding twice throws here, because the first call nulls target just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pageView = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
  }
}
