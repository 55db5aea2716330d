/*
 * Connects CreateCourseActivity's eleven view fields to the views of its layout, and later clears
 * them again. Building the object looks up every field at once by resource id, and each lookup is
 * checked against the expected class. unbind nulls the same fields, so the activity keeps no view
 * references after it runs. One instance serves one binding, so unbind may be called only once.
 */
package com.bridarel.langooo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridarel.langooo.R;
import com.bridarel.langooo.views.ScrollEdittext;

public class CreateCourseActivity_ViewBinding implements Unbinder {
    private CreateCourseActivity target;

    @UiThread
    public CreateCourseActivity_ViewBinding(CreateCourseActivity target) {
        // With only the activity given, views are searched from its window's decor view. The
        // activity's layout must therefore already be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CreateCourseActivity_ViewBinding(CreateCourseActivity target, View source) {
        this.target = target;

        // Each lookup is required: a missing id, or a view of another class, throws at once. The
        // quoted field name goes into that error message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
        target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
        target.et_timelength = Utils.findRequiredViewAsType(source, R.id.et_timelength, "field 'et_timelength'", EditText.class);
        target.et_price = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'et_price'", EditText.class);
        target.et_intro = Utils.findRequiredViewAsType(source, R.id.et_intro, "field 'et_intro'", ScrollEdittext.class);
        target.tv_intro_num = Utils.findRequiredViewAsType(source, R.id.tv_intro_num, "field 'tv_intro_num'", TextView.class);
        target.img_cover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'img_cover'", ImageView.class);
        target.img_head_cover = Utils.findRequiredViewAsType(source, R.id.img_head_cover, "field 'img_head_cover'", ImageView.class);
        target.btn_push = Utils.findRequiredViewAsType(source, R.id.btn_push, "field 'btn_push'", Button.class);
        target.tv_courseware = Utils.findRequiredViewAsType(source, R.id.tv_courseware, "field 'tv_courseware'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CreateCourseActivity target = this.target;
        // target also serves as the bound flag. A second unbind finds null and throws instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.et_name = null;
        target.tv_num = null;
        target.et_timelength = null;
        target.et_price = null;
        target.et_intro = null;
        target.tv_intro_num = null;
        target.img_cover = null;
        target.img_head_cover = null;
        target.btn_push = null;
        target.tv_courseware = null;
    }
}
