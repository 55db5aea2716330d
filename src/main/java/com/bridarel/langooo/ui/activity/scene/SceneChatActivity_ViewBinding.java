/*
 * Connects SceneChatActivity's view fields to the views of its layout and clears them again later.
 * The one-argument constructor searches the window's decor view. The two-argument constructor
 * looks up each id under the given root, fails if a required id is absent, and casts the view to
 * the field's type. unbind may run only once and nulls every field, so the activity must not touch
 * these views afterwards.
 */
package com.bridarel.langooo.ui.activity.scene;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridarel.langooo.R;

public class SceneChatActivity_ViewBinding implements Unbinder {
  private SceneChatActivity target;

  @UiThread
  public SceneChatActivity_ViewBinding(SceneChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SceneChatActivity_ViewBinding(SceneChatActivity target, View source) {
    this.target = target;

    target.img_close = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'img_close'", ImageView.class);
    target.img_bg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'img_bg'", ImageView.class);
    target.tv_button = Utils.findRequiredViewAsType(source, R.id.tv_button, "field 'tv_button'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // view_line is bound as a plain View, so no type cast is checked for it.
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SceneChatActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_close = null;
    target.img_bg = null;
    target.tv_button = null;
    target.recyclerView = null;
    target.linear = null;
    target.tv_title = null;
    target.view_line = null;
  }
}
