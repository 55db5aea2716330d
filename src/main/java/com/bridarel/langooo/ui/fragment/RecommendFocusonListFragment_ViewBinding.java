/*
 * Finds the fragment's refresh layout, RecyclerView and page view by id in the given root and
 * stores them in its fields. unbind sets them back to null and drops the fragment reference.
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

public class RecommendFocusonListFragment_ViewBinding implements Unbinder {
  private RecommendFocusonListFragment target;

  @UiThread
  public RecommendFocusonListFragment_ViewBinding(RecommendFocusonListFragment target,
      View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.pageView = Utils.findRequiredViewAsType(source, R.id.pageView, "field 'pageView'", PageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendFocusonListFragment target = this.target;
    // Because target is cleared below, a second call to unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recycleview = null;
    target.pageView = null;
  }
}
