/*
 * Connects FocusonListFragment to its layout. The constructor finds the refresh layout, the
 * recycler view with id recycleview and the page view in the given root, and assigns them to the
 * fragment's fields; Utils.findRequiredViewAsType fails when a view is missing or of the wrong
 * type. unbind nulls those fields.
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

public class FocusonListFragment_ViewBinding implements Unbinder {
  private FocusonListFragment target;

  @UiThread
  public FocusonListFragment_ViewBinding(FocusonListFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.pageView = Utils.findRequiredViewAsType(source, R.id.pageView, "field 'pageView'", PageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FocusonListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what makes a second unbind call throw.
    this.target = null;

    target.refreshLayout = null;
    target.recycleview = null;
    target.pageView = null;
  }
}
