/*
 * Binds HomeOnlineFragment's refresh layout, list and PageView by id under `source` into the
 * fragment's fields, and `unbind` sets them back to null. Each lookup is required. It throws,
 * naming the field, if the id is missing or the view has another class.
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

public class HomeOnlineFragment_ViewBinding implements Unbinder {
  private HomeOnlineFragment target;

  @UiThread
  public HomeOnlineFragment_ViewBinding(HomeOnlineFragment target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.pageView = Utils.findRequiredViewAsType(source, R.id.pageView, "field 'pageView'", PageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeOnlineFragment target = this.target;
    // `unbind` works once; a second call finds `target` null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.pageView = null;
  }
}
