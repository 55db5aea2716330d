/*
 * Butter Knife view binding for ListenerDetailsActivity. The constructor looks up each view by id
 * under the given root, which defaults to the window's decor view, and stores it in the activity's
 * matching package-visible field. unbind clears those fields again. The binding keeps its target
 * until unbind, and a second unbind throws.
 */
package com.bridarel.langooo.ui.activity.listen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridarel.langooo.R;

/**
 * 听说读写-听-详情
 */

public class ListenerDetailsActivity_ViewBinding implements Unbinder {

    private ListenerDetailsActivity target;
    @UiThread
    public ListenerDetailsActivity_ViewBinding(ListenerDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ListenerDetailsActivity_ViewBinding(ListenerDetailsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails, naming the quoted field, if the id is absent from the
        // layout or the view has another type, so the layout must contain all six ids.
        target.toolbar_left = Utils.findRequiredViewAsType(source, R.id.toolbar_left, "field 'toolbar_left'", ImageView.class);
        target.tv_tab_listen = Utils.findRequiredViewAsType(source, R.id.tv_tab_listen, "field 'tv_tab_listen'", TextView.class);
        target.tv_tab_content = Utils.findRequiredViewAsType(source, R.id.tv_tab_content, "field 'tv_tab_content'", TextView.class);
        target.toolbar_right = Utils.findRequiredViewAsType(source, R.id.toolbar_right, "field 'toolbar_right'", TextView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.ll_bg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'll_bg'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ListenerDetailsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields so that the null check above catches any repeat
        // call.
        this.target = null;

        target.toolbar_left = null;
        target.tv_tab_listen = null;
        target.tv_tab_content = null;
        target.toolbar_right = null;
        target.viewPager = null;
        target.ll_bg = null;
    }
}
