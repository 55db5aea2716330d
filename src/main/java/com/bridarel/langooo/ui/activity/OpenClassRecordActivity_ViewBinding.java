/*
 * Binds the single CcVideoPlayer field of OpenClassRecordActivity from a root view and clears it
 * on unbind(). The one-argument constructor searches the window's decor view. The lookup throws if
 * the id is absent or the view is of another type. unbind() clears the stored target, so a second
 * call throws IllegalStateException.
 */
package com.bridarel.langooo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridarel.langooo.R;
import com.bridarel.langooo.utils.cvideo.CcVideoPlayer;

public class OpenClassRecordActivity_ViewBinding implements Unbinder {
  private OpenClassRecordActivity target;

  @UiThread
  public OpenClassRecordActivity_ViewBinding(OpenClassRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenClassRecordActivity_ViewBinding(OpenClassRecordActivity target, View source) {
    this.target = target;

    target.ccVideoPlayer = Utils.findRequiredViewAsType(source, R.id.ccVideoPlayer, "field 'ccVideoPlayer'", CcVideoPlayer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenClassRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's player field is null from here on.
    target.ccVideoPlayer = null;
  }
}
