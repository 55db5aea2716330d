/*
 * Binds CutImagesActivity's single crop-view field by id when constructed, and clears it on
 * unbind. A missing or wrong-typed view throws during construction, and unbind throws if called a
 * second time.
 */
package com.bridarel.langooo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridarel.langooo.R;
import com.bridarel.langooo.views.headclip.ClipViewLayout;

public class CutImagesActivity_ViewBinding implements Unbinder {
    private CutImagesActivity target;

    @UiThread
    public CutImagesActivity_ViewBinding(CutImagesActivity target) {
        // Uses the window's decor view as the search root, which needs the content view to be set
        // already.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CutImagesActivity_ViewBinding(CutImagesActivity target, View source) {
        this.target = target;

        target.cvlRect = Utils.findRequiredViewAsType(source, R.id.cvl_rect, "field 'cvlRect'", ClipViewLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CutImagesActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cvlRect = null;
    }
}
