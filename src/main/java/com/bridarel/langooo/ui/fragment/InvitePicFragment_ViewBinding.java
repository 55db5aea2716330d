/*
 * Binds four views of an InvitePicFragment (two images and two text views) from an inflated layout
 * and releases them again. The constructor looks each view up by id in the source view and stores
 * it in the fragment's fields. unbind nulls those fields and drops the target, so a second unbind
 * call throws instead of clearing twice.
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

public class InvitePicFragment_ViewBinding implements Unbinder {
    private InvitePicFragment target;

    @UiThread
    public InvitePicFragment_ViewBinding(InvitePicFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails at once when the id is absent or the view has another type,
        // and the quoted field name goes into that error message.
        target.picIv = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'picIv'", ImageView.class);
        target.qrIv = Utils.findRequiredViewAsType(source, R.id.iv_qr, "field 'qrIv'", ImageView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
        target.desTv = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'desTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InvitePicFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.picIv = null;
        target.qrIv = null;
        target.titleTv = null;
        target.desTv = null;
    }
}
