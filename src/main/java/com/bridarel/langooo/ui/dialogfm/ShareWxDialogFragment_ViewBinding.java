/*
 * Connects the WeChat share dialog's three buttons to its fragment. Each button gets a debounced
 * listener that forwards to the fragment's onClick. The views are kept in fields so that unbind
 * can later remove the listeners; a second unbind throws.
 */
package com.bridarel.langooo.ui.dialogfm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridarel.langooo.R;

/**
 * @ClassName: ShareWxDialogFragment_ViewBinding
 */

public class ShareWxDialogFragment_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind; a null here means the bindings are already gone.
     */
    private ShareWxDialogFragment target;

    private View viewShareWx;
    private View viewShareFc;
    private View viewCancel;

    /**
     * tv_share_wx, tv_share_fc and button_cancel must all exist in source, since the required-view
     * lookups throw when an id is missing.
     */
    @UiThread
    public ShareWxDialogFragment_ViewBinding(final ShareWxDialogFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_share_wx, "method 'onClick'");
        viewShareWx = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every button goes to the same onClick, which tells them apart by view id.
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
        view = Utils.findRequiredView(source, R.id.button_cancel, "method 'onClick'");
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareWxDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first turns any repeated unbind into the exception above.
        this.target = null;

        // Removing the listeners drops their captured references to the fragment.
        viewShareWx.setOnClickListener(null);
        viewShareWx = null;
        viewShareFc.setOnClickListener(null);
        viewShareFc = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
    }
}
