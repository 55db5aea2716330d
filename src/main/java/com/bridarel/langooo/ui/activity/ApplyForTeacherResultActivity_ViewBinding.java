/*
 * Butter Knife binding for the application result page. It looks up the status icon, title,
 * description and edit link by id into the activity's fields, and unbind sets them back to null.
 */
package com.bridarel.langooo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridarel.langooo.R;

public class ApplyForTeacherResultActivity_ViewBinding implements Unbinder {
    private ApplyForTeacherResultActivity target;

    @UiThread
    public ApplyForTeacherResultActivity_ViewBinding(ApplyForTeacherResultActivity target) {
        // Binds against the window's decor view, so the four ids are searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ApplyForTeacherResultActivity_ViewBinding(ApplyForTeacherResultActivity target, View source) {
        this.target = target;

        // A missing id, or a view of another class, makes this throw during binding.
        target.statusIv = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'statusIv'", ImageView.class);
        target.statusTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_status_title, "field 'statusTitleTv'", TextView.class);
        target.statusDesTv = Utils.findRequiredViewAsType(source, R.id.tv_status_des, "field 'statusDesTv'", TextView.class);
        target.statusEditTv = Utils.findRequiredViewAsType(source, R.id.tv_status_edit, "field 'statusEditTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ApplyForTeacherResultActivity target = this.target;
        // A repeat unbind throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusIv = null;
        target.statusTitleTv = null;
        target.statusDesTv = null;
        target.statusEditTv = null;
    }
}
