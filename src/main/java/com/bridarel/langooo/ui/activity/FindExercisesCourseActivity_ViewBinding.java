/*
 * Looks up the refresh layout, recycler view and page view of FindExercisesCourseActivity by id
 * and assigns them to its @BindView fields. unbind sets those fields back to null. Binding against
 * the window's decor view needs the layout already set, or the required lookups throw with the
 * field name.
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

public class FindExercisesCourseActivity_ViewBinding implements Unbinder {
    private FindExercisesCourseActivity target;

    @UiThread
    public FindExercisesCourseActivity_ViewBinding(FindExercisesCourseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FindExercisesCourseActivity_ViewBinding(FindExercisesCourseActivity target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source,R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recycleview = Utils.findRequiredViewAsType(source,R.id.recycleview, "field 'recycleview'", RecyclerView.class);
        target.pageView = Utils.findRequiredViewAsType(source,R.id.pageView, "field 'pageView'", PageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        FindExercisesCourseActivity target = this.target;
        // A second unbind throws, since the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.recycleview = null;
        target.pageView = null;
    }
}
