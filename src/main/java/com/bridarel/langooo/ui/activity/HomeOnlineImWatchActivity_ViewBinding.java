/*
 * Links the chat-record screen's mark button, list and page view fields to their layout views by
 * id, searching the decor view when no root is given, and clears them on unbind. A missing or
 * mistyped view throws during binding, and a second unbind throws IllegalStateException.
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

public class HomeOnlineImWatchActivity_ViewBinding implements Unbinder {
  private HomeOnlineImWatchActivity target;

  @UiThread
  public HomeOnlineImWatchActivity_ViewBinding(HomeOnlineImWatchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeOnlineImWatchActivity_ViewBinding(HomeOnlineImWatchActivity target, View source) {
    this.target = target;

    target.markTv = Utils.findRequiredViewAsType(source, R.id.tv_mark, "field 'markTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.pageView = Utils.findRequiredViewAsType(source, R.id.pageView, "field 'pageView'", PageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeOnlineImWatchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes the guard above reject any later call.
    this.target = null;

    target.markTv = null;
    target.recyclerView = null;
    target.pageView = null;
  }
}
