/*
 * Binds HomeShortVideoListFragment's three view fields from an inflated view and clears them
 * again. The constructor looks each one up by id and type and throws if a view is missing or of
 * the wrong class. unbind nulls the same fields and works only once, because it clears target and
 * a second call throws.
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

public class HomeShortVideoListFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; it also serves as the marker that unbinding has
   * already happened.
   */
  private HomeShortVideoListFragment target;

  @UiThread
  public HomeShortVideoListFragment_ViewBinding(HomeShortVideoListFragment target, View source) {
    this.target = target;

    target.pageView = Utils.findRequiredViewAsType(source, R.id.pageView, "field 'pageView'", PageView.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeShortVideoListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pageView = null;
    target.recycleview = null;
    target.smartRefreshLayout = null;
  }
}
