/*
 * Butter Knife binding that finds et_input by id in the given source view (the decor view by
 * default) and assigns it to the activity. unbind nulls it, and a second unbind throws
 * IllegalStateException.
 */
package com.bridarel.langooo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridarel.langooo.R;

public class SingleEdittextActivity_ViewBinding implements Unbinder {
    private SingleEdittextActivity target;

    @UiThread
    public SingleEdittextActivity_ViewBinding(SingleEdittextActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SingleEdittextActivity_ViewBinding(SingleEdittextActivity target, View source) {
        this.target = target;

        // Throws if the layout has no et_input or if that view is not an EditText.
        target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SingleEdittextActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_input = null;
    }
}
