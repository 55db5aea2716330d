/*
 * ButterKnife binding for MsgCommentsFragment. The constructor looks up the refresh layout,
 * recycler view and PageView by id, casts each one to its declared type and stores it in the
 * fragment. unbind first drops its own target reference and then nulls the three fields, so a
 * repeated unbind throws IllegalStateException instead of running again on a cleared fragment.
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

public class MsgCommentsFragment_ViewBinding implements Unbinder {
  private MsgCommentsFragment target;

  @UiThread
  public MsgCommentsFragment_ViewBinding(MsgCommentsFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.pageView = Utils.findRequiredViewAsType(source, R.id.pageView, "field 'pageView'", PageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgCommentsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recycleview = null;
    target.pageView = null;
  }
}
