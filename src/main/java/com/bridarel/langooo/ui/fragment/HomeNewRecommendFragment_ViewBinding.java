/*
 * Binds seven views of HomeNewRecommendFragment. The constructor resolves each id under `source`
 * into the fragment's fields, and `unbind` nulls those same fields so the fragment no longer holds
 * the views. Every lookup is required: a missing id, or a view of the wrong class, throws an
 * exception whose message names the field.
 */
package com.bridarel.langooo.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridarel.langooo.R;
import com.bridarel.langooo.views.PageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeNewRecommendFragment_ViewBinding implements Unbinder {
  private HomeNewRecommendFragment target;

  @UiThread
  public HomeNewRecommendFragment_ViewBinding(HomeNewRecommendFragment target, View source) {
    this.target = target;

    target.pageView = Utils.findRequiredViewAsType(source, R.id.pageView, "field 'pageView'", PageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // Kept as a plain View, with no cast.
    target.searchRl = Utils.findRequiredView(source, R.id.rl_search, "field 'searchRl'");
    // Cast to ImageView, not ImageButton, unlike `imageButton2` below.
    target.imageButton1 = Utils.findRequiredViewAsType(source, R.id.ib_home_1, "field 'imageButton1'", ImageView.class);
    target.imageButton2 = Utils.findRequiredViewAsType(source, R.id.ib_home_2, "field 'imageButton2'", ImageButton.class);
    target.msgPointTv = Utils.findRequiredViewAsType(source, R.id.tv_msg_point, "field 'msgPointTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeNewRecommendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later `unbind` call hits the guard above and throws.
    this.target = null;

    target.pageView = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.searchRl = null;
    target.imageButton1 = null;
    target.imageButton2 = null;
    target.msgPointTv = null;
  }
}
