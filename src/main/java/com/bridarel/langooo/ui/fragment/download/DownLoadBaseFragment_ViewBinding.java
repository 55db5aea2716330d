/*
 * Binding glue that looks up the fragment's four shared views in the inflated layout, assigns them
 * to its fields, and clears them again on unbind.
 */
package com.bridarel.langooo.ui.fragment.download;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridarel.langooo.R;
import com.bridarel.langooo.views.PageView;

public class DownLoadBaseFragment_ViewBinding implements Unbinder {

    private DownLoadBaseFragment target;

    @UiThread
    public DownLoadBaseFragment_ViewBinding(DownLoadBaseFragment target, View source) {
        this.target = target;

        // Each lookup must find a view of the named type in source; the description string names
        // the field in the error raised when it is missing.
        target.pageView = Utils.findRequiredViewAsType(source, R.id.pageView, "field 'pageView'", PageView.class);
        target.rl_bom = Utils.findRequiredViewAsType(source, R.id.rl_bom, "field 'rl_bom'", RelativeLayout.class);
        target.tv_all_sel = Utils.findRequiredViewAsType(source, R.id.tv_all_sel, "field 'tv_all_sel'", TextView.class);
        target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        DownLoadBaseFragment target = this.target;
        // A second unbind finds target already null and throws, so each binding can be unbound
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pageView = null;
        target.rl_bom = null;
        target.tv_all_sel = null;
        target.tv_delete = null;

    }
}
