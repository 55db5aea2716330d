/*
 * Binds the tab indicator and the ViewPager onto AnswerQueMyActivity's fields. It implements
 * Unbinder directly because the activity's base class has no binding here. unbind nulls both
 * fields and throws if it is called after the bindings are already cleared.
 */
package com.bridarel.langooo.ui.activity.answer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridarel.langooo.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class AnswerQueMyActivity_ViewBinding implements Unbinder {
    private AnswerQueMyActivity target;

    @UiThread
    public AnswerQueMyActivity_ViewBinding(AnswerQueMyActivity target) {
        // Without an explicit root, views are looked up under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AnswerQueMyActivity_ViewBinding(AnswerQueMyActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view is not a MagicIndicator
        // or ViewPager respectively.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", MagicIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AnswerQueMyActivity target = this.target;
        // target is nulled first, so a second unbind call hits this check and throws instead of
        // clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
    }
}
