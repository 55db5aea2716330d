/*
 * Binds SelectRoleActivity's role grid, confirm text, close button and background image fields to
 * views found by id, and nulls them on unbind. The one-argument constructor uses the window's
 * decor view as the search root, and the two-argument one searches any root it is given.
 */
package com.bridarel.langooo.ui.activity.scene;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridarel.langooo.R;

public class SelectRoleActivity_ViewBinding implements Unbinder {
    private SelectRoleActivity target;

    @UiThread
    public SelectRoleActivity_ViewBinding(SelectRoleActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectRoleActivity_ViewBinding(SelectRoleActivity target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field if the id is missing or the view has
        // another type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tv_ok = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tv_ok'", TextView.class);
        target.imgbtn_close = Utils.findRequiredViewAsType(source, R.id.imgbtn_close, "field 'imgbtn_close'", ImageButton.class);
        target.img_bg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'img_bg'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectRoleActivity target = this.target;
        // Unbinding twice throws, because the first call has already cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this, the activity's view fields are null, so any later use must check them first.
        target.recyclerView = null;
        target.tv_ok = null;
        target.imgbtn_close = null;
        target.img_bg = null;
    }
}
