/*
 * Connects the refresh layout, recycler view and page view of UcCourseStudentListActivity to its
 * fields and clears them again. The two-argument constructor looks each view up by id in a source
 * view and assigns it, and unbind later nulls the same three fields. The one-argument constructor
 * uses the activity window's decor view as the source, so the content view must already be set
 * when it runs.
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

public class UcCourseStudentListActivity_ViewBinding implements Unbinder {
  private UcCourseStudentListActivity target;

  @UiThread
  public UcCourseStudentListActivity_ViewBinding(UcCourseStudentListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UcCourseStudentListActivity_ViewBinding(UcCourseStudentListActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleView'", RecyclerView.class);
    target.pageView = Utils.findRequiredViewAsType(source, R.id.pageView, "field 'pageView'", PageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UcCourseStudentListActivity target = this.target;
    // The first unbind nulls target, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recycleView = null;
    target.pageView = null;
  }
}
