/*
 * Binds the list activity's refresh layout, recycler view and page view from its layout, and
 * clears them on unbind. The one-argument constructor searches the window's decor view. unbind may
 * run once; a second call throws.
 */
package com.bridarel.langooo.ui.activity.read;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridarel.langooo.R;
import com.bridarel.langooo.views.PageView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class ReadListenListActivity_ViewBinding implements Unbinder {
    private ReadListenListActivity target;

    @UiThread
    public ReadListenListActivity_ViewBinding(ReadListenListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReadListenListActivity_ViewBinding(ReadListenListActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, so a
        // layout change shows up here at bind time.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recyclerView'", RecyclerView.class);
        target.pageView = Utils.findRequiredViewAsType(source, R.id.pageView, "field 'pageView'", PageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReadListenListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields is what makes a repeated unbind fail at the check
        // above.
        this.target = null;

        target.refreshLayout = null;
        target.recyclerView = null;
        target.pageView = null;
    }
}
