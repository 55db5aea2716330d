/*
 * Connects a share dialog's layout to its fragment. The constructor looks up the bottom container
 * and nine clickable views in the inflated layout. It gives each clickable view a debounced
 * listener that forwards to the fragment's single onClick, and gathers the eight share TextViews
 * into the fragment's tvList. Every bound view is kept in a field so that unbind can later detach
 * its listener and clear the fragment's references. The constructor must run once after inflation
 * and unbind at most once after it; a second unbind throws.
 */
package com.bridarel.langooo.ui.dialogfm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridarel.langooo.R;

/**
 * @ClassName: ShareDialogFragment_ViewBinding
 */

public class ShareDialogFragment_ViewBinding implements Unbinder {
    /**
     * Fragment that receives the views and clicks; it is non-null from construction until unbind,
     * and unbind uses null to detect a repeated call.
     */
    private ShareDialogFragment target;

    /**
     * Each clicked view is held here only so unbind can remove its listener; the fragment itself
     * never sees these fields.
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
     * Every id looked up here must exist in source, because Utils.findRequiredView and
     * findRequiredViewAsType throw instead of returning null when a view is missing.
     */
    @UiThread
    public ShareDialogFragment_ViewBinding(final ShareDialogFragment target, View source) {
        this.target = target;

        View view;
        // Writes straight into the fragment's package-visible field, which is why this class lives
        // in the fragment's package.
        target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.button_cancel, "method 'onClick'");
        viewCancel = view;
        // The debouncing listener ignores a click that arrives while a previous one is still being
        // handled, so a double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All nine listeners call the same target.onClick, which must tell the buttons
                // apart by view id.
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
        // Holds the same eight share views that got listeners above, in the order wx, fc, qq,
        // qzone, wb, msg, email, copy, so index 0 is tv_share_wx; button_cancel is not in the
        // list.
        target.tvList = Utils.listOf(
                Utils.findRequiredViewAsType(source, R.id.tv_share_wx, "field 'tvList'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_share_fc, "field 'tvList'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_share_qq, "field 'tvList'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_share_qzone, "field 'tvList'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_share_wb, "field 'tvList'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_share_msg, "field 'tvList'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_share_email, "field 'tvList'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_share_copy, "field 'tvList'", TextView.class));
    }

    /**
     * Marked CallSuper so that any subclass adding bindings still runs this cleanup.
     */
    @Override
    @CallSuper
    public void unbind() {
        ShareDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means a second call fails at the check above instead of clearing
        // views twice.
        this.target = null;

        // Releases the fragment's view fields so it holds no views once its layout is gone.
        target.ll_bottom = null;
        target.tvList = null;

        // Removing each listener also drops the anonymous listener's captured reference to the
        // fragment.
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
