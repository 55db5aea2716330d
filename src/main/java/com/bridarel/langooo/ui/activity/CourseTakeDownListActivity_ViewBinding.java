/*
 * Binds the CourseTakeDownListActivity's refresh layout, list and page-state view to its fields,
 * and clears them in unbind, which may run only once per binding.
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

public class CourseTakeDownListActivity_ViewBinding implements Unbinder {
  private CourseTakeDownListActivity target;

  @UiThread
  public CourseTakeDownListActivity_ViewBinding(CourseTakeDownListActivity target) {
    // Looks views up across the activity's whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseTakeDownListActivity_ViewBinding(CourseTakeDownListActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The layout id is recycleview while the field is recyclerView. The quoted field name is what
    // appears in the error if the id is missing.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recyclerView'", RecyclerView.class);
    target.pageView = Utils.findRequiredViewAsType(source, R.id.pageView, "field 'pageView'", PageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseTakeDownListActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.pageView = null;
  }
}
