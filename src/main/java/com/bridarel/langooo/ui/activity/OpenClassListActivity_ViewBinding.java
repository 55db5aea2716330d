/*
 * Binds OpenClassListActivity's refresh layout, list and page view fields from a root view and
 * clears them on unbind(). The one-argument constructor uses the window's decor view as the root.
 * Each lookup throws if its id is missing or the view has the wrong type. The stored target
 * becomes null on unbind(), so a second call throws.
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

public class OpenClassListActivity_ViewBinding implements Unbinder {
  private OpenClassListActivity target;

  @UiThread
  public OpenClassListActivity_ViewBinding(OpenClassListActivity target) {
    // The activity's content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenClassListActivity_ViewBinding(OpenClassListActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.pageView = Utils.findRequiredViewAsType(source, R.id.pageView, "field 'pageView'", PageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenClassListActivity target = this.target;
    // Reached on a repeated unbind(), because the previous call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields read as null.
    target.refreshLayout = null;
    target.recycleview = null;
    target.pageView = null;
  }
}
