/*
 * Binds the schedule and content text views of FindExercisesDetailsActivity from a root view, by
 * default the activity's decor view, and nulls both on unbind. A missing id or a wrong view type
 * makes the lookup throw with the field name.
 */
package com.bridarel.langooo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridarel.langooo.R;

public class FindExercisesDetailsActivity_ViewBinding implements Unbinder {
    private FindExercisesDetailsActivity target;

    @UiThread
    public FindExercisesDetailsActivity_ViewBinding(FindExercisesDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FindExercisesDetailsActivity_ViewBinding(FindExercisesDetailsActivity target, View source) {
        this.target = target;

        // Both ids must exist in act_exercises_details, the layout the activity returns from
        // getLayoutId.
        target.tv_schedule = Utils.findRequiredViewAsType(source,R.id.tv_schedule, "field 'tv_schedule'", TextView.class);
        target.tv_content = Utils.findRequiredViewAsType(source,R.id.tv_content, "field 'tv_content'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        FindExercisesDetailsActivity target = this.target;
        // Guards against a second unbind after target was cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_schedule = null;
        target.tv_content = null;
    }
}
