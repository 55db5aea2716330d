/*
 * Binds LivingMoreListActivity's grid list and its refresh layout by id, and clears both on
 * unbind. The one-argument constructor looks them up under the activity window's decor view, and
 * either missing id throws at bind time.
 */
package com.bridarel.langooo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridarel.langooo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LivingMoreListActivity_ViewBinding implements Unbinder {
    private LivingMoreListActivity target;

    @UiThread
    public LivingMoreListActivity_ViewBinding(LivingMoreListActivity target) {
        // Searches the whole window, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LivingMoreListActivity_ViewBinding(LivingMoreListActivity target, View source) {
        this.target = target;

        target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind finds target null and throws; target is cleared before the fields so the
        // binding reads as unbound from that point on.
        LivingMoreListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycleview = null;
        target.refreshLayout = null;
    }
}
