/*
 * Butter Knife binding that finds magicIndicator and viewPager by id in the source view (the decor
 * view by default) and assigns them to StudentsActivity. unbind nulls both fields and throws
 * IllegalStateException if called twice.
 */
package com.bridarel.langooo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridarel.langooo.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class StudentsActivity_ViewBinding implements Unbinder {
    private StudentsActivity target;

    @UiThread
    public StudentsActivity_ViewBinding(StudentsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StudentsActivity_ViewBinding(StudentsActivity target, View source) {
        this.target = target;

        // Both lookups throw if the id is missing from act_my_students or if the view has a
        // different type.
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StudentsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.magicIndicator = null;
        target.viewPager = null;
    }
}
