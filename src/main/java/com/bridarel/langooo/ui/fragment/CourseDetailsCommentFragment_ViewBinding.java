/*
 * Binds the comment fragment's recycler, refresh layout and page view from the inflated layout by
 * id, and clears them again on unbind.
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

public class CourseDetailsCommentFragment_ViewBinding implements Unbinder {
  private CourseDetailsCommentFragment target;

  @UiThread
  public CourseDetailsCommentFragment_ViewBinding(CourseDetailsCommentFragment target, View source) {
    this.target = target;

    // Each lookup needs a view of the given type under that id; the quoted text names the field in
    // the failure message.
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.pageView = Utils.findRequiredViewAsType(source, R.id.pageView, "field 'pageView'", PageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseDetailsCommentFragment target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleview = null;
    target.refreshLayout = null;
    target.pageView = null;
  }
}
