/*
 * Connects the views of a CourseOutlineDetailActivity layout to the activity's fields, and later
 * clears them, through ButterKnife's Unbinder contract. The constructor looks up each view by id
 * under a root view and stores it on the target. unbind then nulls those same fields and drops the
 * target reference, so it may run only once per binding.
 */
package com.bridarel.langooo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridarel.langooo.R;
import com.bridarel.langooo.utils.cvideo.CcAudioPlayerController;
import com.bridarel.langooo.utils.cvideo.CcVideoPlayer;
import com.bridarel.langooo.views.PageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CourseOutlineDetailActivity_ViewBinding implements Unbinder {
  private CourseOutlineDetailActivity target;

  @UiThread
  public CourseOutlineDetailActivity_ViewBinding(CourseOutlineDetailActivity target) {
    // Uses the window's decor view as the search root, so every id may sit anywhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseOutlineDetailActivity_ViewBinding(CourseOutlineDetailActivity target, View source) {
    this.target = target;

    // findRequiredView throws an IllegalStateException that names the quoted field when the id is
    // missing. The typed variant below also fails when the view is not of the given class.
    target.titleView = Utils.findRequiredView(source, R.id.title, "field 'titleView'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.ccVideoPlayer = Utils.findRequiredViewAsType(source, R.id.ccVideoPlayer, "field 'ccVideoPlayer'", CcVideoPlayer.class);
    target.ccAudioController = Utils.findRequiredViewAsType(source, R.id.ccAudioController, "field 'ccAudioController'", CcAudioPlayerController.class);
    target.videoLl = Utils.findRequiredView(source, R.id.rl_video, "field 'videoLl'");
    target.pageView = Utils.findRequiredViewAsType(source, R.id.pageView, "field 'pageView'", PageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseOutlineDetailActivity target = this.target;
    // A second call finds target already null and throws, so unbind cannot be repeated.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.ccVideoPlayer = null;
    target.ccAudioController = null;
    target.videoLl = null;
    target.pageView = null;
  }
}
