/*
 * Assigns DownloadChapterListActivity's six annotated view fields by finding their ids under the
 * window's decor view, or under a given root view, and sets them back to null on unbind.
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
import com.bridarel.langooo.views.PageView;

public class DownloadChapterListActivity_ViewBinding implements Unbinder {
  private DownloadChapterListActivity target;

  @UiThread
  public DownloadChapterListActivity_ViewBinding(DownloadChapterListActivity target) {
    // Uses the activity's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownloadChapterListActivity_ViewBinding(DownloadChapterListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if an id is missing or its view has another type; the quoted
    // field name appears in that error.
    target.toolbar_right = Utils.findRequiredViewAsType(source, R.id.toolbar_right, "field 'toolbar_right'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rl_bom = Utils.findRequiredViewAsType(source, R.id.rl_bom, "field 'rl_bom'", RelativeLayout.class);
    target.tv_all_sel = Utils.findRequiredViewAsType(source, R.id.tv_all_sel, "field 'tv_all_sel'", TextView.class);
    target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    target.pageView = Utils.findRequiredViewAsType(source, R.id.pageView, "field 'pageView'", PageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadChapterListActivity target = this.target;
    // A second unbind throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_right = null;
    target.recyclerView = null;
    target.rl_bom = null;
    target.tv_all_sel = null;
    target.tv_delete = null;
    target.pageView = null;
  }
}
