/*
 * Butter Knife binding for SceneDetailsStudyFragment. The constructor finds the recycler, refresh
 * layout and page view inside the root view and stores them in the fragment's package-private
 * fields, and unbind sets them back to null. Those fields hold views only between the two calls.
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

public class SceneDetailsStudyFragment_ViewBinding implements Unbinder {
  private SceneDetailsStudyFragment target;

  @UiThread
  public SceneDetailsStudyFragment_ViewBinding(SceneDetailsStudyFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if no view has this id or the view has another type. The quoted
    // text names the field in that failure.
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.pageView = Utils.findRequiredViewAsType(source, R.id.pageView, "field 'pageView'", PageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SceneDetailsStudyFragment target = this.target;
    // A second unbind throws, because the first one already cleared target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleview = null;
    target.refreshLayout = null;
    target.pageView = null;
  }
}
