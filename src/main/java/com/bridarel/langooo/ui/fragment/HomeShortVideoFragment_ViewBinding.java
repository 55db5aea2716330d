/*
 * Binds HomeShortVideoFragment's PageView, RecyclerView and SmartRefreshLayout into the @BindView
 * fields the fragment declares, and `unbind` sets them back to null. Each lookup is required, so a
 * missing id or a view of another class throws an exception naming the field.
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

public class HomeShortVideoFragment_ViewBinding implements Unbinder {
  private HomeShortVideoFragment target;

  @UiThread
  public HomeShortVideoFragment_ViewBinding(HomeShortVideoFragment target, View source) {
    this.target = target;

    target.pageView = Utils.findRequiredViewAsType(source, R.id.pageView, "field 'pageView'", PageView.class);
    // Assigns the field under its declared spelling `recycleview`, the same as the layout id.
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeShortVideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling `target` first makes a repeat `unbind` throw at the guard above.
    this.target = null;

    target.pageView = null;
    target.recycleview = null;
    target.smartRefreshLayout = null;
  }
}
