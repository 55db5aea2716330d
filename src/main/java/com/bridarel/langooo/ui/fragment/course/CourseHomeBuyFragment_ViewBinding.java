/*
 * Connects CourseHomeBuyFragment's three view fields to the views in its layout by resource id,
 * and disconnects them again. The constructor fills the fields; unbind clears them and may be
 * called only once.
 */
package com.bridarel.langooo.ui.fragment.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridarel.langooo.R;
import com.bridarel.langooo.views.PageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CourseHomeBuyFragment_ViewBinding implements Unbinder {
    private CourseHomeBuyFragment target;

    /**
     * Each lookup fails if the id is missing or the view has the wrong type, so a layout without
     * these views cannot bind.
     */
    @UiThread
    public CourseHomeBuyFragment_ViewBinding(CourseHomeBuyFragment target, View source) {
        this.target = target;

        target.pageView = Utils.findRequiredViewAsType(source, R.id.pageView, "field 'pageView'", PageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recyclerView'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    /**
     * Clearing target first makes a second unbind throw IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        CourseHomeBuyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pageView = null;
        target.recyclerView = null;
        target.smartRefreshLayout = null;
    }
}
