/*
 * Binds the three view fields of SceneShortVideoActivity by id from a root view, and clears them
 * again on unbind. The one-argument constructor uses the window's decor view as that root. Each
 * lookup both finds and casts the view, failing with the named field in its message if the id is
 * absent.
 */
package com.bridarel.langooo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridarel.langooo.R;
import com.bridarel.langooo.views.PageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SceneShortVideoActivity_ViewBinding implements Unbinder {
  private SceneShortVideoActivity target;

  @UiThread
  public SceneShortVideoActivity_ViewBinding(SceneShortVideoActivity target) {
    // Delegates to the two-argument constructor, with the activity's whole window as the view tree
    // to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SceneShortVideoActivity_ViewBinding(SceneShortVideoActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.pageView = Utils.findRequiredViewAsType(source, R.id.pageView, "field 'pageView'", PageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SceneShortVideoActivity target = this.target;
    // Unbinding works only once: target is nulled right after this check, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recycleview = null;
    target.pageView = null;
  }
}
