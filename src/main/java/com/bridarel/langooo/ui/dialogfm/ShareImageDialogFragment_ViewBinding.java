/*
 * Connects the image-share dialog's layout to its fragment. The constructor looks up the bottom
 * container and nine clickable views in the inflated layout. It gives each clickable view a
 * debounced listener that forwards to the fragment's onClick. Every bound view is kept in a field
 * so that unbind can later remove its listener and release it. The constructor must run once after
 * inflation and unbind at most once after it; a second unbind throws.
 */
package com.bridarel.langooo.ui.dialogfm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridarel.langooo.R;

/**
 * @ClassName: ShareImageDialogFragment_ViewBinding
 */

public class ShareImageDialogFragment_ViewBinding implements Unbinder {
    /**
     * Fragment receiving the views and clicks; it is set to null in unbind, which is how a
     * repeated unbind is detected.
     */
    private ShareImageDialogFragment target;

    /**
     * These fields exist only so unbind can detach each listener; nine views are bound even though
     * onClick acts on only four platforms plus cancel.
     */
    private View viewCancel;
    private View viewShareWx;
    private View viewShareFc;
    private View viewShareQq;
    private View viewShareQzone;
    private View viewShareWb;
    private View viewShareMsg;
    private View viewShareEmail;
    private View viewShareCopy;

    /**
     * The layout must contain all ten ids below, because the required-view lookups throw when one
     * is missing.
     */
    @UiThread
    public ShareImageDialogFragment_ViewBinding(final ShareImageDialogFragment target, View source) {
        this.target = target;

        View view;
        // Filled here so setupViews can hide the container, which means initViews has to run after
        // this binding.
        target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.button_cancel, "method 'onClick'");
        viewCancel = view;
        // Debouncing drops a click that arrives while another is still being handled, so one tap
        // cannot share or dismiss twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Each listener funnels into the same onClick, which branches on the view id.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_share_wx, "method 'onClick'");
        viewShareWx = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_share_fc, "method 'onClick'");
        viewShareFc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_share_qq, "method 'onClick'");
        viewShareQq = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_share_qzone, "method 'onClick'");
        viewShareQzone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_share_wb, "method 'onClick'");
        viewShareWb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_share_msg, "method 'onClick'");
        viewShareMsg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_share_email, "method 'onClick'");
        viewShareEmail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_share_copy, "method 'onClick'");
        viewShareCopy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * CallSuper keeps subclasses from skipping this cleanup.
     */
    @Override
    @CallSuper
    public void unbind() {
        ShareImageDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before the rest makes any later call fail fast at the check.
        this.target = null;

        // Releases the fragment's only bound field so it does not keep views after its layout is
        // destroyed.
        target.ll_bottom = null;

        // Removing each listener drops its captured reference to the fragment as well as the view
        // reference.
        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewShareWx.setOnClickListener(null);
        viewShareWx = null;
        viewShareFc.setOnClickListener(null);
        viewShareFc = null;
        viewShareQq.setOnClickListener(null);
        viewShareQq = null;
        viewShareQzone.setOnClickListener(null);
        viewShareQzone = null;
        viewShareWb.setOnClickListener(null);
        viewShareWb = null;
        viewShareMsg.setOnClickListener(null);
        viewShareMsg = null;
        viewShareEmail.setOnClickListener(null);
        viewShareEmail = null;
        viewShareCopy.setOnClickListener(null);
        viewShareCopy = null;
    }
}
