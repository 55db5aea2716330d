/*
 * Butter Knife binder for CommentCommonListActivity. It fills the refresh layout, recycler, page
 * view and post button fields from a root view. Each view is required, so a layout missing any of
 * these ids fails at binding time instead of leaving a null field. unbind nulls all four fields
 * and drops the target, so it can run only once.
 */
package com.bridarel.langooo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridarel.langooo.R;
import com.bridarel.langooo.views.PageView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class CommentCommonListActivity_ViewBinding implements Unbinder {
  private CommentCommonListActivity target;

  @UiThread
  public CommentCommonListActivity_ViewBinding(CommentCommonListActivity target) {
    // With no explicit root, the window's decor view is searched for all four ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentCommonListActivity_ViewBinding(CommentCommonListActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recyclerView'", RecyclerView.class);
    target.pageView = Utils.findRequiredViewAsType(source, R.id.pageView, "field 'pageView'", PageView.class);
    target.addCommentTv = Utils.findRequiredViewAsType(source, R.id.tv_push_comment, "field 'addCommentTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentCommonListActivity target = this.target;
    // The target is cleared on the first unbind, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.pageView = null;
    target.addCommentTv = null;
  }
}
