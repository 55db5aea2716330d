/*
 * Binds the activity's single video player view by id and clears it on unbind. Unbinding twice
 * throws, because target is nulled first.
 */
package com.bridarel.langooo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridarel.langooo.R;
import com.bridarel.langooo.utils.cvideo.CcVideoPlayer;

public class VideoPreActivity_ViewBinding implements Unbinder {
  private VideoPreActivity target;

  @UiThread
  public VideoPreActivity_ViewBinding(VideoPreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoPreActivity_ViewBinding(VideoPreActivity target, View source) {
    this.target = target;

    // Fails with an exception naming the field if the id is missing or the view is not a
    // CcVideoPlayer.
    target.ccVideoPlayer = Utils.findRequiredViewAsType(source, R.id.ccVideoPlayer, "field 'ccVideoPlayer'", CcVideoPlayer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ccVideoPlayer = null;
  }
}
