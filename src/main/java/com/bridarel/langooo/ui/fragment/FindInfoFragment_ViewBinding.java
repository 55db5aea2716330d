/*
 * Binds the refresh layout, list and page view of FindInfoFragment by id, and clears them on
 * unbind.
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

public class FindInfoFragment_ViewBinding implements Unbinder {
  private FindInfoFragment target;

  @UiThread
  public FindInfoFragment_ViewBinding(FindInfoFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.pageView = Utils.findRequiredViewAsType(source, R.id.pageView, "field 'pageView'", PageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindInfoFragment target = this.target;
    // Calling unbind twice throws; the target reference is dropped first, so this binding stops
    // keeping the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are cleared, the fragment's finishRefresh sees a null refreshLayout and skips it.
    target.refreshLayout = null;
    target.recycleview = null;
    target.pageView = null;
  }
}
