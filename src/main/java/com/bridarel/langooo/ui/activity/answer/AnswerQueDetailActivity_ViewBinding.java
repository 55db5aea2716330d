/*
 * Binds the background container and the do button from the layout onto AnswerQueDetailActivity's
 * fields, on top of the base binding. unbind nulls them and throws if it is called a second time.
 */
package com.bridarel.langooo.ui.activity.answer;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.bridarel.langooo.R;

public class AnswerQueDetailActivity_ViewBinding extends BaseListActivity_ViewBinding {
    private AnswerQueDetailActivity target;

    @UiThread
    public AnswerQueDetailActivity_ViewBinding(AnswerQueDetailActivity target) {
        // With no root view given, views are looked up under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AnswerQueDetailActivity_ViewBinding(AnswerQueDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        // A missing view or a view of another type makes findRequiredViewAsType throw, so both ids
        // must exist in the layout used.
        target.bgLl = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'bgLl'", LinearLayout.class);
        target.doFl = Utils.findRequiredViewAsType(source, R.id.fl_do, "field 'doFl'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        AnswerQueDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bgLl = null;
        target.doFl = null;

        // Subclass fields are cleared first; the base binding then clears the fields it bound.
        super.unbind();
    }
}
