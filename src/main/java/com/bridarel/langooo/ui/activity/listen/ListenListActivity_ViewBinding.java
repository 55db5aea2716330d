/*
 * Connects ListenListActivity's three annotated view fields to views found by id under a root
 * view, and sets them back to null on unbind. The one-argument constructor uses the window's decor
 * view as that root. findRequiredViewAsType fails at bind time if an id is missing or its view has
 * another type. unbind may run only once, and afterwards the activity's fields are null, which is
 * why the activity null-checks them in network callbacks.
 */
package com.bridarel.langooo.ui.activity.listen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridarel.langooo.R;
import com.bridarel.langooo.views.PageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ListenListActivity_ViewBinding implements Unbinder {
  private ListenListActivity target;

  @UiThread
  public ListenListActivity_ViewBinding(ListenListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ListenListActivity_ViewBinding(ListenListActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.pageView = Utils.findRequiredViewAsType(source, R.id.pageView, "field 'pageView'", PageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListenListActivity target = this.target;
    // A second unbind is rejected, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recycleview = null;
    target.pageView = null;
  }
}
