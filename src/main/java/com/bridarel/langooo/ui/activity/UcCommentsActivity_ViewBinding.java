/*
 * Attaches UcCommentsActivity's refresh layout, list and add-comment text by id from a source
 * view, and clears them on unbind. The header text views are not part of this binding.
 */
package com.bridarel.langooo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridarel.langooo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UcCommentsActivity_ViewBinding implements Unbinder {
    private UcCommentsActivity target;

    @UiThread
    public UcCommentsActivity_ViewBinding(UcCommentsActivity target) {
        // The lookups search the window's decor view, which must already hold the content layout
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UcCommentsActivity_ViewBinding(UcCommentsActivity target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tv_add_comment = Utils.findRequiredViewAsType(source, R.id.tv_add_comment, "field 'tv_add_comment'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UcCommentsActivity target = this.target;
        // A second unbind finds target already null and throws, so callers must unbind exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.recyclerView = null;
        target.tv_add_comment = null;
    }
}
