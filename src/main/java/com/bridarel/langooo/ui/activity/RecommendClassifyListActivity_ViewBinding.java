/*
 * Looks up the refresh layout, list and page view by id in a source view and stores them in a
 * RecommendClassifyListActivity's fields; unbind sets those fields back to null.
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

/**
 * Binds RecommendClassifyListActivity's page view, list and refresh layout. An instance can be unbound only
 * once.
 */
public class RecommendClassifyListActivity_ViewBinding implements Unbinder {

    private RecommendClassifyListActivity target;

    @UiThread
    public RecommendClassifyListActivity_ViewBinding(RecommendClassifyListActivity target) {
        // The decor view is the window's root, so the ids are searched across the whole activity
        // layout, which must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RecommendClassifyListActivity_ViewBinding(RecommendClassifyListActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view has another class; the
        // quoted field name goes into that message.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
        target.pageView = Utils.findRequiredViewAsType(source, R.id.pageView, "field 'pageView'", PageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        RecommendClassifyListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a repeated unbind hits the null check and throws.
        this.target = null;

        target.refreshLayout = null;
        target.recycleview = null;
        target.pageView = null;
    }
}
