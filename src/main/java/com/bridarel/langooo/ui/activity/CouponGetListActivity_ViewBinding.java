/*
 * Links CouponGetListActivity's refresh layout, recycler view and page view fields to the views
 * with matching ids and clears those fields on unbind. Each lookup requires the view to exist and
 * to have the stated type.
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

public class CouponGetListActivity_ViewBinding implements Unbinder {
  private CouponGetListActivity target;

  @UiThread
  public CouponGetListActivity_ViewBinding(CouponGetListActivity target) {
    // With no explicit root, the activity's decor view is searched, which covers the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponGetListActivity_ViewBinding(CouponGetListActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.pageView = Utils.findRequiredViewAsType(source, R.id.pageView, "field 'pageView'", PageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponGetListActivity target = this.target;
    // Bindings can be cleared only once; a second unbind throws, and clearing the fields stops the
    // activity from holding views afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recycleview = null;
    target.pageView = null;
  }
}
