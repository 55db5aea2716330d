/*
 * Fills the fragment's refresh layout, list, page view and background container fields from the
 * inflated layout by id and expected type. The constructor fails if any of the four is absent or
 * of another type. unbind sets all four fields and the stored target to null. Because the target
 * is gone after that, a second unbind throws IllegalStateException.
 */
package com.bridarel.langooo.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridarel.langooo.R;
import com.bridarel.langooo.views.PageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TrainListFragment_ViewBinding implements Unbinder {
    private TrainListFragment target;

    @UiThread
    public TrainListFragment_ViewBinding(TrainListFragment target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
        target.pageView = Utils.findRequiredViewAsType(source, R.id.pageView, "field 'pageView'", PageView.class);
        target.ll_bg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'll_bg'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TrainListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.recycleview = null;
        target.pageView = null;
        target.ll_bg = null;
    }
}
