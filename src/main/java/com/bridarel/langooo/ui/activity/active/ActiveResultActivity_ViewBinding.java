/*
 * Butter Knife binding for ActiveResultActivity. The constructor finds six views by id in the
 * given source view, or in the window's decor view by default, and casts each one to its field
 * type. It then loads the acive_array strings from the source's resources. unbind sets the view
 * fields back to null and clears the target, so a second call throws IllegalStateException.
 */
package com.bridarel.langooo.ui.activity.active;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridarel.langooo.R;
import com.bridarel.langooo.views.SimpleRatingBar;

public class ActiveResultActivity_ViewBinding implements Unbinder {

    private ActiveResultActivity target;

    @UiThread
    public ActiveResultActivity_ViewBinding(ActiveResultActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActiveResultActivity_ViewBinding(ActiveResultActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws when the id is missing or the view has a different class;
        // the quoted field name goes into that message.
        target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
        target.btn_again = Utils.findRequiredViewAsType(source, R.id.btn_again, "field 'btn_again'", Button.class);
        target.tv_show_notify = Utils.findRequiredViewAsType(source, R.id.tv_show_notify, "field 'tv_show_notify'", TextView.class);
        target.tv_show_score = Utils.findRequiredViewAsType(source, R.id.tv_show_score, "field 'tv_show_score'", TextView.class);
        target.simpleRatingBar = Utils.findRequiredViewAsType(source, R.id.simpleRatingBar, "field 'simpleRatingBar'", SimpleRatingBar.class);
        target.img_active_level = Utils.findRequiredViewAsType(source, R.id.img_active_level, "field 'img_active_level'", ImageView.class);
        Context context = source.getContext();
        // The string array is read once here, which is why @BindArray fields need no lookup in
        // initViews.
        target.acive_array = context.getResources().getStringArray(R.array.acive_array);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActiveResultActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the view references are dropped; acive_array keeps its strings after unbind.
        target.btn_submit = null;
        target.btn_again = null;
        target.tv_show_notify = null;
        target.tv_show_score = null;
        target.simpleRatingBar = null;
        target.img_active_level = null;
    }
}
