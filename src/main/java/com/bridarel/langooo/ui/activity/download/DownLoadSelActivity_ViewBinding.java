/*
 * Assigns DownLoadSelActivity's six annotated view fields by finding their ids under the window's
 * decor view, or under a given root view, and sets them back to null on unbind.
 */
package com.bridarel.langooo.ui.activity.download;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridarel.langooo.R;

public class DownLoadSelActivity_ViewBinding implements Unbinder {
  private DownLoadSelActivity target;

  @UiThread
  public DownLoadSelActivity_ViewBinding(DownLoadSelActivity target) {
    // Uses the activity's decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownLoadSelActivity_ViewBinding(DownLoadSelActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type; the quoted
    // field name appears in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rl_bom = Utils.findRequiredViewAsType(source, R.id.rl_bom, "field 'rl_bom'", RelativeLayout.class);
    target.tv_all_sel = Utils.findRequiredViewAsType(source, R.id.tv_all_sel, "field 'tv_all_sel'", TextView.class);
    target.tv_down = Utils.findRequiredViewAsType(source, R.id.tv_down, "field 'tv_down'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownLoadSelActivity target = this.target;
    // A second unbind throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.rl_bom = null;
    target.tv_all_sel = null;
    target.tv_down = null;
    target.tv_title = null;
    target.tv_empty = null;
  }
}
