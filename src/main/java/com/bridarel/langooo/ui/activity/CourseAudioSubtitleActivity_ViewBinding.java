/*
 * Finds the subtitle TextView by id and assigns it to the activity's field, failing if it is
 * missing or of another type. unbind clears that field and the stored target.
 */
package com.bridarel.langooo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridarel.langooo.R;

public class CourseAudioSubtitleActivity_ViewBinding implements Unbinder {
  private CourseAudioSubtitleActivity target;

  @UiThread
  public CourseAudioSubtitleActivity_ViewBinding(CourseAudioSubtitleActivity target) {
    // Uses the decor view as the root, so the id is searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseAudioSubtitleActivity_ViewBinding(CourseAudioSubtitleActivity target, View source) {
    this.target = target;

    target.subtitleTv = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'subtitleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseAudioSubtitleActivity target = this.target;
    // A second unbind throws because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subtitleTv = null;
  }
}
