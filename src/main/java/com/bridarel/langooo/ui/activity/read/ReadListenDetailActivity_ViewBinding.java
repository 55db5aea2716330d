/*
 * Butter Knife view binding for ReadListenDetailActivity. The constructor finds the list, the page
 * view and the audio controller by id under the given root, which defaults to the window's decor
 * view, and assigns them to the activity's package-visible fields. unbind nulls those fields and
 * throws if it is called twice.
 */
package com.bridarel.langooo.ui.activity.read;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridarel.langooo.R;
import com.bridarel.langooo.utils.cvideo.ReadListenAudioPlayerController;
import com.bridarel.langooo.views.PageView;

public class ReadListenDetailActivity_ViewBinding implements Unbinder {
    private ReadListenDetailActivity target;

    @UiThread
    public ReadListenDetailActivity_ViewBinding(ReadListenDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReadListenDetailActivity_ViewBinding(ReadListenDetailActivity target, View source) {
        this.target = target;

        // Each lookup fails, naming the quoted field, if the id is missing from the layout or the
        // view has another type, so the layout must provide all three.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recyclerView'", RecyclerView.class);
        target.pageView = Utils.findRequiredViewAsType(source, R.id.pageView, "field 'pageView'", PageView.class);
        target.audioPlayerController= Utils.findRequiredViewAsType(source, R.id.controller, "field 'audioPlayerController'", ReadListenAudioPlayerController.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReadListenDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared first so that any later unbind call hits the check above.
        this.target = null;

        target.recyclerView = null;
        target.pageView = null;
        target.audioPlayerController = null;
    }
}
