/*
 * Attaches TrainFoldActivity's three bound view fields by looking up their ids in a source view,
 * and clears them again on unbind. findRequiredViewAsType fails when an id is missing or the view
 * has another type.
 */
package com.bridarel.langooo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridarel.langooo.R;
import com.bridarel.langooo.views.PageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TrainFoldActivity_ViewBinding implements Unbinder {
    private TrainFoldActivity target;

    @UiThread
    public TrainFoldActivity_ViewBinding(TrainFoldActivity target) {
        // Uses the window's decor view as the source, so the content view must already be set for
        // the lookups to succeed.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TrainFoldActivity_ViewBinding(TrainFoldActivity target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
        target.pageView = Utils.findRequiredViewAsType(source, R.id.pageView, "field 'pageView'", PageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TrainFoldActivity target = this.target;
        // unbind may run only once; a second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.recycleview = null;
        target.pageView = null;
    }
}
