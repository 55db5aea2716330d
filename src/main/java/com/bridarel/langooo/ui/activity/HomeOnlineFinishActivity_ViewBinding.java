/*
 * Links the finish screen's annotated view fields to views in its layout and clears them again.
 * The one-argument constructor searches the activity's decor view, while the two-argument one
 * accepts any root view and assigns each field by its id. A required view that is absent or of
 * another type makes the lookup throw during binding. unbind nulls every field and its own target
 * reference, so calling it a second time throws IllegalStateException.
 */
package com.bridarel.langooo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridarel.langooo.R;
import com.bridarel.langooo.views.PageView;

public class HomeOnlineFinishActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null marks the bindings as already cleared.
   */
  private HomeOnlineFinishActivity target;

  @UiThread
  public HomeOnlineFinishActivity_ViewBinding(HomeOnlineFinishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeOnlineFinishActivity_ViewBinding(HomeOnlineFinishActivity target, View source) {
    this.target = target;

    // The quoted field description is used in the exception message when a lookup fails.
    target.bgIv = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'bgIv'", ImageView.class);
    target.deleteIv = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'deleteIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.iconIv = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iconIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTv'", TextView.class);
    target.attentionTv = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'attentionTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'timeTv'", TextView.class);
    target.walletTv = Utils.findRequiredViewAsType(source, R.id.tv_wallet, "field 'walletTv'", TextView.class);
    target.commentTv = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'commentTv'", TextView.class);
    target.watchTv = Utils.findRequiredViewAsType(source, R.id.tv_watch, "field 'watchTv'", TextView.class);
    target.pageView = Utils.findRequiredViewAsType(source, R.id.pageView, "field 'pageView'", PageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeOnlineFinishActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any repeated unbind hits the guard above and throws.
    this.target = null;

    target.bgIv = null;
    target.deleteIv = null;
    target.titleTv = null;
    target.iconIv = null;
    target.nameTv = null;
    target.attentionTv = null;
    target.timeTv = null;
    target.walletTv = null;
    target.commentTv = null;
    target.watchTv = null;
    target.pageView = null;
  }
}
