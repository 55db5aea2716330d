/*
 * Connects the nine annotated view fields of ListenPlayerActivity (the page placeholder, the
 * previous, next and pause buttons, the cover, the title, the label heading, the audio controller
 * and the label container) to views found by id under a root view. The one-argument constructor
 * uses the window's decor view as that root. findRequiredViewAsType fails at bind time if an id is
 * missing or its view has another type, so the layout must contain all nine views. unbind may run
 * only once; it clears the stored target and sets every field back to null, so later code that
 * touches those fields gets null.
 */
package com.bridarel.langooo.ui.activity.listen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridarel.langooo.R;
import com.bridarel.langooo.utils.cvideo.ListenerAudioPlayerController;
import com.bridarel.langooo.views.FlowGroupView;
import com.bridarel.langooo.views.PageView;

public class ListenPlayerActivity_ViewBinding implements Unbinder {
  private ListenPlayerActivity target;

  @UiThread
  public ListenPlayerActivity_ViewBinding(ListenPlayerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ListenPlayerActivity_ViewBinding(ListenPlayerActivity target, View source) {
    this.target = target;

    // The audio controller field is found with its own view class, so the view at R.id.audioPlayer
    // must be of that type.
    target.pageView = Utils.findRequiredViewAsType(source, R.id.pageView, "field 'pageView'", PageView.class);
    target.imgbtn_up = Utils.findRequiredViewAsType(source, R.id.imgbtn_up, "field 'imgbtn_up'", ImageView.class);
    target.imgbtn_next = Utils.findRequiredViewAsType(source, R.id.imgbtn_next, "field 'imgbtn_next'", ImageView.class);
    target.imgbtn_puse = Utils.findRequiredViewAsType(source, R.id.imgbtn_puse, "field 'imgbtn_puse'", ImageView.class);
    target.img_title = Utils.findRequiredViewAsType(source, R.id.img_title, "field 'img_title'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_list = Utils.findRequiredViewAsType(source, R.id.tv_list, "field 'tv_list'", TextView.class);
    target.audioPlayer = Utils.findRequiredViewAsType(source, R.id.audioPlayer, "field 'audioPlayer'", ListenerAudioPlayerController.class);
    target.flowGroupView = Utils.findRequiredViewAsType(source, R.id.flowGroupView, "field 'flowGroupView'", FlowGroupView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListenPlayerActivity target = this.target;
    // A second unbind is rejected, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pageView = null;
    target.imgbtn_up = null;
    target.imgbtn_next = null;
    target.imgbtn_puse = null;
    target.img_title = null;
    target.tv_title = null;
    target.tv_list = null;
    target.audioPlayer = null;
    target.flowGroupView = null;
  }
}
