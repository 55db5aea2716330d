/*
 * Fills CouponListFragment's five annotated view fields from its inflated layout and clears them
 * again. couponNumLayout is looked up with findRequiredView and no type check, because its field
 * is a plain View; the other four are checked against their declared types. All five ids must be
 * present in the layout. unbind nulls every field and drops the target, so calling it a second
 * time throws IllegalStateException.
 */
package com.bridarel.langooo.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridarel.langooo.R;
import com.bridarel.langooo.views.PageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CouponListFragment_ViewBinding implements Unbinder {
  private CouponListFragment target;

  @UiThread
  public CouponListFragment_ViewBinding(CouponListFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.pageView = Utils.findRequiredViewAsType(source, R.id.pageView, "field 'pageView'", PageView.class);
    // A plain View lookup, so any view type with this id is accepted.
    target.couponNumLayout = Utils.findRequiredView(source, R.id.rl_coupon_num, "field 'couponNumLayout'");
    target.couponNumTv = Utils.findRequiredViewAsType(source, R.id.tv_coupon_num, "field 'couponNumTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponListFragment target = this.target;
    // Guard that makes a repeated unbind fail instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All five fields are nulled; the fragment's callbacks check refreshLayout and pageView for
    // null before using them.
    target.refreshLayout = null;
    target.recycleview = null;
    target.pageView = null;
    target.couponNumLayout = null;
    target.couponNumTv = null;
  }
}
