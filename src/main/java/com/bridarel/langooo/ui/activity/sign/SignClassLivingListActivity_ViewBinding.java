/*
 * Binds the refresh layout, list and page view that SignClassLivingListActivity reads, by looking
 * each one up by id in a root view and writing it into the activity's field, and nulls those
 * fields again on unbind.
 */
package com.bridarel.langooo.ui.activity.sign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridarel.langooo.R;
import com.bridarel.langooo.views.PageView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class SignClassLivingListActivity_ViewBinding implements Unbinder {
    private SignClassLivingListActivity target;

    @UiThread
    public SignClassLivingListActivity_ViewBinding(SignClassLivingListActivity target) {
        // With no root given, lookups run against the window's decor view, so the activity's
        // layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SignClassLivingListActivity_ViewBinding(SignClassLivingListActivity target, View source) {
        this.target = target;

        // A missing id or a view of another type raises an exception whose message names the
        // field.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recyclerView'", RecyclerView.class);
        target.pageView = Utils.findRequiredViewAsType(source, R.id.pageView, "field 'pageView'", PageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SignClassLivingListActivity target = this.target;
        // unbind works once: it drops its target first, so a second call throws instead of
        // clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.recyclerView = null;
        target.pageView = null;
    }
}
