/*
 * Binds the four @BindView fields of FindExercisesListActivity to views found by id, and sets them
 * back to null on unbind.
 */
package com.bridarel.langooo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridarel.langooo.R;
import com.bridarel.langooo.views.PageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FindExercisesListActivity_ViewBinding implements Unbinder {

    private FindExercisesListActivity target;

    @UiThread
    public FindExercisesListActivity_ViewBinding(FindExercisesListActivity target) {
        // Uses the window's decor view as the root in which the ids are looked up.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FindExercisesListActivity_ViewBinding(FindExercisesListActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
        // another type.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
        target.pageView = Utils.findRequiredViewAsType(source, R.id.pageView, "field 'pageView'", PageView.class);
        target.rl_bg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rl_bg'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FindExercisesListActivity target = this.target;
        // Bindings can be cleared once; a second unbind throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is dropped before the fields are cleared, so later calls hit the check above.
        this.target = null;

        target.refreshLayout = null;
        target.recycleview = null;
        target.pageView = null;
        target.rl_bg = null;
    }
}
