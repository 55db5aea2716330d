/*
 * Binds DurationLeangthUnityActivity's refresh layout and list fields by id when constructed, and
 * clears both on unbind. A lookup throws if its id is missing from the layout or the view has
 * another class. unbind throws if called twice, since it nulls target on the first call.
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

public class DurationLeangthUnityActivity_ViewBinding implements Unbinder {
    private DurationLeangthUnityActivity target;

    @UiThread
    public DurationLeangthUnityActivity_ViewBinding(DurationLeangthUnityActivity target) {
        // The search root is the window's decor view, so the activity's layout must be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DurationLeangthUnityActivity_ViewBinding(DurationLeangthUnityActivity target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DurationLeangthUnityActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.recycleview = null;
    }
}
