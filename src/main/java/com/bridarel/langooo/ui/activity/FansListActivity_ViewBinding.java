/*
 * Connects the three views FansListActivity marks with @BindView: it looks each one up by id under
 * a source view and writes it into the activity's fields, then clears them on unbind. The
 * one-argument constructor uses the window's decor view as the source, so any id in the activity
 * layout can be found. unbind works once, because it empties the stored target first and a second
 * call finds it null and throws IllegalStateException.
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

public class FansListActivity_ViewBinding implements Unbinder {
  private FansListActivity target;

  @UiThread
  public FansListActivity_ViewBinding(FansListActivity target) {
    // The decor view is the root of the whole window, so the search covers the layout that
    // getLayoutId supplies.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FansListActivity_ViewBinding(FansListActivity target, View source) {
    this.target = target;

    // Each lookup is mandatory. ButterKnife's findRequiredViewAsType fails when the id is missing
    // or the view has another type, and the quoted field name appears in that error.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.pageView = Utils.findRequiredViewAsType(source, R.id.pageView, "field 'pageView'", PageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FansListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields is what makes a repeated unbind hit the check above.
    this.target = null;

    // After this, the activity's view fields are null, which is why its callbacks test
    // refreshLayout before using it.
    target.refreshLayout = null;
    target.recycleview = null;
    target.pageView = null;
  }
}
