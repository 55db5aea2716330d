/*
 * Binds the comment list activity's refresh layout and RecyclerView fields by id, looking them up
 * in the window's decor view when only the activity is given; unbind sets both back to null.
 */
package com.bridarel.langooo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridarel.langooo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CourseDetailsCommentsListActivity_ViewBinding implements Unbinder {
  private CourseDetailsCommentsListActivity target;

  @UiThread
  public CourseDetailsCommentsListActivity_ViewBinding(CourseDetailsCommentsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseDetailsCommentsListActivity_ViewBinding(CourseDetailsCommentsListActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseDetailsCommentsListActivity target = this.target;
    // Calling unbind a second time throws because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recycleview = null;
  }
}
