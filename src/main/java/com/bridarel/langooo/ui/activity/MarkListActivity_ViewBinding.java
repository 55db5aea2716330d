/*
 * Connects MarkListActivity's seven @BindView fields to views found by id under a root view; when
 * no root is given, the activity window's decor view is used. unbind later sets the same fields to
 * null. It can run only once, because it clears its target reference first.
 */
package com.bridarel.langooo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridarel.langooo.R;
import com.bridarel.langooo.views.PageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MarkListActivity_ViewBinding implements Unbinder {
    private MarkListActivity target;

    @UiThread
    public MarkListActivity_ViewBinding(MarkListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MarkListActivity_ViewBinding(MarkListActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has a different type. The
        // quoted field name is used in that error message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rv_deawer = Utils.findRequiredViewAsType(source, R.id.rv_deawer, "field 'rv_deawer'", RecyclerView.class);
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
        target.rl_all = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'rl_all'", RelativeLayout.class);
        target.tv_all_num = Utils.findRequiredViewAsType(source, R.id.tv_all_num, "field 'tv_all_num'", TextView.class);
        target.pageView = Utils.findRequiredViewAsType(source, R.id.pageView, "field 'pageView'", PageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MarkListActivity target = this.target;
        // A second call to unbind throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;
        target.rv_deawer = null;
        target.drawerLayout = null;
        target.rl_all = null;
        target.tv_all_num = null;
        target.pageView = null;
    }
}
