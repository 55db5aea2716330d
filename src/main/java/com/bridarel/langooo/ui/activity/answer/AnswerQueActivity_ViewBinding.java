/*
 * Binds the publish button container and its label from the layout onto AnswerQueActivity's
 * fields, after the base binding has bound its own views. unbind clears them again and throws if
 * it is called twice.
 */
package com.bridarel.langooo.ui.activity.answer;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.bridarel.langooo.R;

public class AnswerQueActivity_ViewBinding extends BaseListActivity_ViewBinding {
    private AnswerQueActivity target;

    @UiThread
    public AnswerQueActivity_ViewBinding(AnswerQueActivity target) {
        // With no root view given, the window's decor view is the root for the view lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AnswerQueActivity_ViewBinding(AnswerQueActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, so the
        // layout must contain both views.
        target.pushLl = Utils.findRequiredViewAsType(source, R.id.ll_push, "field 'pushLl'", LinearLayout.class);
        target.pushTv = Utils.findRequiredViewAsType(source, R.id.tv_push, "field 'pushTv'", TextView.class);
    }

    @Override
    public void unbind() {
        AnswerQueActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pushLl = null;
        target.pushTv = null;

        // This class's fields are cleared before the base class clears its own fields.
        super.unbind();
    }
}
