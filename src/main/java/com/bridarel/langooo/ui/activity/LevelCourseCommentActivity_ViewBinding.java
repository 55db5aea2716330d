/*
 * Wires the activity's seven @BindView fields to views looked up by id, and releases them on
 * unbind. The one-argument constructor searches the window's decor view; the two-argument one
 * searches a given root. A missing view or a wrong type makes findRequiredViewAsType throw, naming
 * the field.
 */
package com.bridarel.langooo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridarel.langooo.R;
import com.bridarel.langooo.views.PageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LevelCourseCommentActivity_ViewBinding implements Unbinder {
    private LevelCourseCommentActivity target;

    @UiThread
    public LevelCourseCommentActivity_ViewBinding(LevelCourseCommentActivity target) {
        // Uses the whole window tree, so setContentView must already have run when this is
        // created.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LevelCourseCommentActivity_ViewBinding(LevelCourseCommentActivity target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
        target.pageView = Utils.findRequiredViewAsType(source, R.id.pageView, "field 'pageView'", PageView.class);
        target.rl_showet = Utils.findRequiredViewAsType(source, R.id.rl_showet, "field 'rl_showet'", RelativeLayout.class);
        target.rl_input = Utils.findRequiredViewAsType(source, R.id.rl_input, "field 'rl_input'", RelativeLayout.class);
        target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", EditText.class);
        target.tv_send = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tv_send'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LevelCourseCommentActivity target = this.target;
        // unbind works only once: the target is cleared first, so a second call throws instead of
        // nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the activity's refreshLayout is null, which is why finishRefresh checks it
        // before use.
        target.refreshLayout = null;
        target.recycleview = null;
        target.pageView = null;
        target.rl_showet = null;
        target.rl_input = null;
        target.et_input = null;
        target.tv_send = null;
    }
}
