/*
 * Butter Knife binding for HomeOnlineMoreActivity: it fills the refresh layout, list, page view
 * and search fields from the layout, and unbind clears them. The layout id refreshLayout is bound
 * to the field smartRefreshLayout, so the id and field names differ.
 */
package com.bridarel.langooo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridarel.langooo.R;
import com.bridarel.langooo.views.PageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeOnlineMoreActivity_ViewBinding implements Unbinder {
  private HomeOnlineMoreActivity target;

  @UiThread
  public HomeOnlineMoreActivity_ViewBinding(HomeOnlineMoreActivity target) {
    // Without an explicit root view, lookups run against the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeOnlineMoreActivity_ViewBinding(HomeOnlineMoreActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view type makes binding throw an exception that names the field,
    // instead of leaving the field null.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.pageView = Utils.findRequiredViewAsType(source, R.id.pageView, "field 'pageView'", PageView.class);
    // The search input and its button are required too, so the layout must contain both for
    // binding to succeed.
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeOnlineMoreActivity target = this.target;
    // Only the first unbind succeeds; a repeated call throws because the target has already been
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All five view fields become null, so the activity must not use them after unbind.
    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.pageView = null;
    target.et_search = null;
    target.tv_search = null;
  }
}
