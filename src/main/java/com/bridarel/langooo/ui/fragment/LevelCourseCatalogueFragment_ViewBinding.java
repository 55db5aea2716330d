/*
 * Binds the catalogue fragment's recycler view, page state view, up button and refresh layout from
 * its inflated layout, and releases them again. The constructor stores each view found by id in
 * the fragment's package-visible fields. unbind sets them back to null and forgets the target, so
 * a repeated unbind throws. The fragment's null check on refreshLayout relies on this clearing.
 */
package com.bridarel.langooo.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridarel.langooo.R;
import com.bridarel.langooo.views.PageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LevelCourseCatalogueFragment_ViewBinding implements Unbinder {
    private LevelCourseCatalogueFragment target;

    @UiThread
    public LevelCourseCatalogueFragment_ViewBinding(LevelCourseCatalogueFragment target, View source) {
        this.target = target;

        // Each lookup throws when its id is missing from the layout or has the wrong view type;
        // the quoted field name identifies which one failed.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.pageView = Utils.findRequiredViewAsType(source, R.id.pageView, "field 'pageView'", PageView.class);
        target.imbtn_up = Utils.findRequiredViewAsType(source, R.id.imbtn_up, "field 'imbtn_up'", ImageButton.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LevelCourseCatalogueFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.pageView = null;
        target.imbtn_up = null;
        target.refreshLayout = null;
    }
}
