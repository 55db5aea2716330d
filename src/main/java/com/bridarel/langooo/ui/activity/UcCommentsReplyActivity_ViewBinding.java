/*
 * Connects UcCommentsReplyActivity's view fields to views in its layout by id, and releases them
 * on unbind. Each lookup needs the view to exist with the given class, and unbind may run only
 * once.
 */
package com.bridarel.langooo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridarel.langooo.R;
import com.bridarel.langooo.views.PageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UcCommentsReplyActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled. It is set to null by unbind, which is how a repeated
     * unbind is detected.
     */
    private UcCommentsReplyActivity target;

    @UiThread
    public UcCommentsReplyActivity_ViewBinding(UcCommentsReplyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UcCommentsReplyActivity_ViewBinding(UcCommentsReplyActivity target, View source) {
        this.target = target;

        // Each lookup stops with an error naming the field if the id is missing or the view is of
        // another class.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
        target.pageView = Utils.findRequiredViewAsType(source, R.id.pageView, "field 'pageView'", PageView.class);
        target.ll_comment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'll_comment'", LinearLayout.class);
        target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", EditText.class);
        target.imgbtn_ok = Utils.findRequiredViewAsType(source, R.id.imgbtn_ok, "field 'imgbtn_ok'", ImageButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is read into a local and the field cleared first. A second unbind therefore
        // throws, while the fields below are still nulled so the activity drops its view
        // references.
        UcCommentsReplyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.recycleview = null;
        target.pageView = null;
        target.ll_comment = null;
        target.et_input = null;
        target.imgbtn_ok = null;
    }
}
