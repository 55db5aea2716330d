/*
 * Binds SignShareDialogFragment's share-target views, the cancel button, the poster view and the
 * QR image to its fields, and clears them in unbind(). The constructor must run on the UI thread,
 * and unbind() may run only once.
 */
package com.bridarel.langooo.ui.dialogfm.sign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridarel.langooo.R;

public class SignShareDialogFragment_ViewBinding implements Unbinder {
    private SignShareDialogFragment target;

    @UiThread
    public SignShareDialogFragment_ViewBinding(SignShareDialogFragment target, View source) {
        this.target = target;

        // Optional lookup: if iv_code is absent, codeIv is set to null instead of throwing, unlike
        // the five required lookups below, which throw when their id is missing.
        target.codeIv = Utils.findOptionalViewAsType(source, R.id.iv_code, "field 'codeIv'", ImageView.class);

        target.wxView = Utils.findRequiredView(source, R.id.ll1, "field 'wxView'");
        target.wxCircleView = Utils.findRequiredView(source, R.id.ll2, "field 'wxCircleView'");
        target.qqView = Utils.findRequiredView(source, R.id.ll3, "field 'qqView'");
        target.qqCircleView = Utils.findRequiredView(source, R.id.ll4, "field 'qqCircleView'");
        target.picCopyView = Utils.findRequiredView(source, R.id.layout2, "field 'picCopyView'");
        target.cancelButton = Utils.findRequiredView(source, R.id.button_cancel, "field 'cancelButton'");
    }

    /**
     * Nulls exactly the fields set in the constructor; target is cleared first so a second call
     * fails with IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        SignShareDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.codeIv = null;

        target.wxView = null;
        target.wxCircleView = null;
        target.qqView = null;
        target.qqCircleView = null;
        target.picCopyView = null;
        target.cancelButton = null;
    }
}
