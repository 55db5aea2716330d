/*
 * Wires five views of FindExercisesCompositionActivity into its fields by id, and clears them
 * again on unbind. The one-argument constructor searches the activity's whole window decor view.
 * The two-argument constructor searches any root view passed in. Each findRequiredViewAsType call
 * throws when its id is missing or the view has another class, and the message names the field.
 */
package com.bridarel.langooo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridarel.langooo.R;

public class FindExercisesCompositionActivity_ViewBinding implements Unbinder {
    private FindExercisesCompositionActivity target;

    @UiThread
    public FindExercisesCompositionActivity_ViewBinding(FindExercisesCompositionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FindExercisesCompositionActivity_ViewBinding(FindExercisesCompositionActivity target, View source) {
        this.target = target;

        target.et_input = Utils.findRequiredViewAsType(source,R.id.et_input,"field 'et_input'", EditText.class);
        target.tv_shownum = Utils.findRequiredViewAsType(source,R.id.tv_shownum,"field 'tv_shownum'", TextView.class);
        target.tv_noty = Utils.findRequiredViewAsType(source,R.id.tv_noty, "field 'tv_noty'", TextView.class);
        target.tv_show = Utils.findRequiredViewAsType(source,R.id.tv_show,"field 'tv_show'", TextView.class);
        target.tv_original = Utils.findRequiredViewAsType(source,R.id.tv_original,"field 'tv_original'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        FindExercisesCompositionActivity target = this.target;
        // Unbinding twice throws here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_input = null;
        target.tv_shownum = null;
        target.tv_noty = null;
        target.tv_show = null;
        target.tv_original = null;
    }
}
