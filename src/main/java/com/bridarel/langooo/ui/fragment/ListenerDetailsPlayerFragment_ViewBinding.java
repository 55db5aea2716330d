/*
 * Connects each @BindView field of ListenerDetailsPlayerFragment, including the
 * ListenerAudioPlayerController, to the view with that id under the given root, and unbind sets
 * them back to null.
 */
package com.bridarel.langooo.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridarel.langooo.R;
import com.bridarel.langooo.utils.cvideo.ListenerAudioPlayerController;

public class ListenerDetailsPlayerFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; unbind clears it so a second call can be detected.
     */
    private ListenerDetailsPlayerFragment target;

    @UiThread
    public ListenerDetailsPlayerFragment_ViewBinding(ListenerDetailsPlayerFragment target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field when the id is missing or the view has
        // another type, so the layout must contain all seven ids with these view classes.
        target.audioPlayer = Utils.findRequiredViewAsType(source, R.id.audioPlayer, "field 'audioPlayer'", ListenerAudioPlayerController.class);
        target.img_title = Utils.findRequiredViewAsType(source, R.id.img_title, "field 'img_title'", ImageView.class);
        target.img_bg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'img_bg'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.imgbtn_up = Utils.findRequiredViewAsType(source, R.id.imgbtn_up, "field 'imgbtn_up'", ImageView.class);
        target.imgbtn_next = Utils.findRequiredViewAsType(source, R.id.imgbtn_next, "field 'imgbtn_next'", ImageView.class);
        target.imgbtn_puse = Utils.findRequiredViewAsType(source, R.id.imgbtn_puse, "field 'imgbtn_puse'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ListenerDetailsPlayerFragment target = this.target;
        // A repeated unbind throws IllegalStateException instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment's view fields are null, so fragment code that touches them after
        // unbind throws NullPointerException.
        target.audioPlayer = null;
        target.img_title = null;
        target.img_bg = null;
        target.tv_title = null;
        target.imgbtn_up = null;
        target.imgbtn_next = null;
        target.imgbtn_puse = null;
    }
}
