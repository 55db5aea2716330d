/*
 * Butterknife view binding for SceneChatDialogFragment: the constructor looks up each annotated
 * view in the inflated layout by id and assigns it to the fragment's fields, and unbind sets the
 * target reference and every field back to null. The required lookups throw when a view is
 * missing, so the layout must contain all seven ids.
 */
package com.bridarel.langooo.ui.dialogfm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridarel.langooo.R;

public class SceneChatDialogFragment_ViewBinding implements Unbinder {
    private SceneChatDialogFragment target;

    @UiThread
    public SceneChatDialogFragment_ViewBinding(SceneChatDialogFragment target, View source) {
        this.target = target;

        target.img_close = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'img_close'", ImageView.class);
        target.img_bg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'img_bg'", ImageView.class);
        target.tv_button = Utils.findRequiredViewAsType(source, R.id.tv_button, "field 'tv_button'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        // view_line is bound as a plain View, with no type cast.
        target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
    }

    @Override
    @CallSuper
    public void unbind() {
        SceneChatDialogFragment target = this.target;
        // A second call fails here, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img_close = null;
        target.img_bg = null;
        target.tv_button = null;
        target.recyclerView = null;
        target.linear = null;
        target.tv_title = null;
        target.view_line = null;
    }
}
