/*
 * Connects the activity's four view fields to views in its layout and clears them again. The
 * one-argument constructor looks the views up in the activity window's decor view, while the
 * two-argument one takes any root view. Each lookup fails if the id is missing or the view has a
 * different type. unbind may run only once; a second call throws.
 */
package com.bridarel.langooo.ui.activity.conversation;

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

public class ConversationDetailActivity_ViewBinding implements Unbinder {
  private ConversationDetailActivity target;

  @UiThread
  public ConversationDetailActivity_ViewBinding(ConversationDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConversationDetailActivity_ViewBinding(ConversationDetailActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recyclerView'", RecyclerView.class);
    target.pageView = Utils.findRequiredViewAsType(source, R.id.pageView, "field 'pageView'", PageView.class);
    target.pushCommentTv = Utils.findRequiredViewAsType(source, R.id.tv_push_comment, "field 'pushCommentTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConversationDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated unbind hits the check above.
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.pageView = null;
    target.pushCommentTv = null;
  }
}
