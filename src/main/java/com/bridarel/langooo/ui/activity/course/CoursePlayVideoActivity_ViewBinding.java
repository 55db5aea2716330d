/*
 * Binds the video player and page view from the layout into the playback activity's fields, and
 * clears both fields when unbound. The lookups fail fast when an id is missing or has the wrong
 * view type. A second unbind throws.
 */
package com.bridarel.langooo.ui.activity.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridarel.langooo.R;
import com.bridarel.langooo.utils.cvideo.CcVideoPlayer;
import com.bridarel.langooo.views.PageView;

public class CoursePlayVideoActivity_ViewBinding implements Unbinder {
  private CoursePlayVideoActivity target;

  @UiThread
  public CoursePlayVideoActivity_ViewBinding(CoursePlayVideoActivity target) {
    // With no view given, the lookup starts at the decor view, so this needs the content view to
    // be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoursePlayVideoActivity_ViewBinding(CoursePlayVideoActivity target, View source) {
    this.target = target;

    target.ccVideoPlayer = Utils.findRequiredViewAsType(source, R.id.ccVideoPlayer, "field 'ccVideoPlayer'", CcVideoPlayer.class);
    target.pageView = Utils.findRequiredViewAsType(source, R.id.pageView, "field 'pageView'", PageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoursePlayVideoActivity target = this.target;
    // The target is nulled right after this check, so only the first unbind clears the fields and
    // any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ccVideoPlayer = null;
    target.pageView = null;
  }
}
