/*
 * Binds SceneListActivity's refresh layout, recycler view and page view fields to views found by
 * id, and clears them again on unbind. The one-argument constructor searches the window's decor
 * view, and the two-argument one searches any root it is given.
 */
package com.bridarel.langooo.ui.activity.scene;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridarel.langooo.R;
import com.bridarel.langooo.views.PageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SceneListActivity_ViewBinding implements Unbinder {
    private SceneListActivity target;

    @UiThread
    public SceneListActivity_ViewBinding(SceneListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SceneListActivity_ViewBinding(SceneListActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType looks the view up by id and casts it to the given class; the
        // quoted field name labels the error if the view is missing or of another type.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
        target.pageView = Utils.findRequiredViewAsType(source, R.id.pageView, "field 'pageView'", PageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SceneListActivity target = this.target;
        // A second unbind throws, because the first one has already set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.refreshLayout = null;
        target.recycleview = null;
        target.pageView = null;
    }
}
